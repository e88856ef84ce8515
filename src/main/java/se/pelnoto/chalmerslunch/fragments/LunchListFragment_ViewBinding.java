/*
 * Assigns the fragment's required RecyclerView from the inflated view and clears it on unbind; a
 * second unbind throws because target is already null.
 */
package se.pelnoto.chalmerslunch.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.pelnoto.chalmerslunch.R;

public class LunchListFragment_ViewBinding implements Unbinder
{
	private LunchListFragment target;

	@UiThread
	public LunchListFragment_ViewBinding(LunchListFragment target, View source)
	{
		this.target = target;

		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lunch_list_view, "field 'mRecyclerView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind()
	{
		LunchListFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRecyclerView = null;
	}
}
