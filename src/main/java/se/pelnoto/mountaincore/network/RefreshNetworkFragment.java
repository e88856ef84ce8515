/*
 * Adds pull-to-refresh to NetworkFragment. onStart attaches the SwipeRefreshLayout to this
 * fragment, and a pull reruns startLoading with isRefreshing set. While that flag is set, the next
 * response skips the load-view swap and only stops the spinner before calling finishLoading.
 */
package se.pelnoto.mountaincore.network;

import android.support.annotation.ColorRes;
import android.support.annotation.IdRes;
import android.support.v4.widget.SwipeRefreshLayout;

import org.json2.JSONObject;

public abstract class RefreshNetworkFragment extends NetworkFragment implements SwipeRefreshLayout.OnRefreshListener {
	protected SwipeRefreshLayout refreshLayout;

	private boolean isRefreshing = false;

	@IdRes
	protected abstract int getRefreshView();

	@Override
	public void onStart() {
		super.onStart();
		// This needs the view built in onCreateView, so it runs in onStart.
		refreshLayout = getView().findViewById(getRefreshView());
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorSchemeResources(getPrimaryColor());
	}

	@ColorRes
	protected abstract int getPrimaryColor();

	@Override
	public void doneLoading(JSONObject jsonObject) {
		// The first response of a refresh clears the flag and skips the screen toggle. Responses
		// from other connections after that go through NetworkFragment.doneLoading.
		if(isRefreshing) {
			isRefreshing = false;
			refreshLayout.setRefreshing(false);
			finishLoading(jsonObject);
		}
		else {
			super.doneLoading(jsonObject);
		}
	}

	@Override
	public void onRefresh() {
		isRefreshing = true;
		startLoading();
	}

	public boolean isRefreshing() {
		return isRefreshing;
	}
}
