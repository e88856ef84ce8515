/*
 * A first-run setup page that inflates a radio-button layout and records the chosen campus as an
 * int for getSelectedId to read. Johanneberg is 0 and Lindholmen is 1; the binding class calls the
 * two checked handlers.
 */
package se.pelnoto.chalmerslunch.fragments;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import se.pelnoto.chalmerslunch.R;

public class FirstRunSetupFragment extends Fragment
{

	/**
	 * Starts at 0, so getSelectedId reports Johanneberg when no button has been toggled yet.
	 */
	private int id = 0;

	@BindView(R.id.setup_radio_group) protected RadioGroup radioGroup;

	@Override
	@Nullable
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.first_run_setup_view, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@OnCheckedChanged(R.id.setup_johanneberg)
	void checkedJohanneberg(boolean checked)
	{
		// Uncheck events are ignored. A radio switch fires an uncheck on the old button and a
		// check on the new one, and only the check may change id.
		if (checked)
		{
			id = 0;
		}
	}

	@OnCheckedChanged(R.id.setup_lindholmen)
	void checkedLindholmen(boolean checked)
	{
		if (checked)
		{
			id = 1;
		}
	}

	public int getSelectedId()
	{
		return id;
	}

}
