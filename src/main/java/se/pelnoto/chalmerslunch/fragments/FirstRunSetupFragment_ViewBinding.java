/*
 * Ties a FirstRunSetupFragment to its inflated view. The constructor looks up the radio group and
 * puts checked-change listeners on the two campus buttons, and each listener forwards the new
 * state to the matching fragment method. unbind undoes all of this once: it clears the field,
 * removes both listeners and drops the held views.
 */
package se.pelnoto.chalmerslunch.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.pelnoto.chalmerslunch.R;

public class FirstRunSetupFragment_ViewBinding implements Unbinder
{
	private FirstRunSetupFragment target;

	/**
	 * The Johanneberg button is kept so unbind can detach its listener; view2131296473 holds the
	 * Lindholmen button in the same way.
	 */
	private View view2131296472;

	private View view2131296473;

	@UiThread
	public FirstRunSetupFragment_ViewBinding(final FirstRunSetupFragment target, View source)
	{
		this.target = target;

		View view;
		// findRequiredView and findRequiredViewAsType throw if the id is absent from source, so a
		// layout without any of these three views fails here.
		target.radioGroup = Utils.findRequiredViewAsType(source, R.id.setup_radio_group, "field 'radioGroup'", RadioGroup.class);
		view = Utils.findRequiredView(source, R.id.setup_johanneberg, "method 'checkedJohanneberg'");
		((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				target.checkedJohanneberg(isChecked);
			}
		});
		view2131296472 = view;
		view = Utils.findRequiredView(source, R.id.setup_lindholmen, "method 'checkedLindholmen'");
		((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				target.checkedLindholmen(isChecked);
			}
		});
		view2131296473 = view;
	}

	@Override
	@CallSuper
	public void unbind()
	{
		FirstRunSetupFragment target = this.target;
		// target doubles as the bound flag. After the first unbind it is null, so a second call
		// throws instead of touching cleared views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.radioGroup = null;

		((CompoundButton) view2131296472).setOnCheckedChangeListener(null);
		// Listeners are removed before the references are dropped, so the buttons no longer call
		// into the fragment.
		view2131296472 = null;
		((CompoundButton) view2131296473).setOnCheckedChangeListener(null);
		view2131296473 = null;
	}
}
