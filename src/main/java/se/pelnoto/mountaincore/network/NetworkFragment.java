/*
 * Gives a fragment the same load-then-show flow. onCreateView inflates through the abstract
 * getView overload, shows the load view and starts one request per Connection, using the host
 * activity as the Context. Responses reach doneLoading, which swaps to the data view once and
 * defers finishLoading, and loadMore results go to loadedMore.
 */
package se.pelnoto.mountaincore.network;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;

import java.util.List;
import java.util.Map;

import org.json2.JSONObject;

public abstract class NetworkFragment extends Fragment {
	protected boolean doneLoading = false;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// This is the abstract three-argument getView, not the no-argument Fragment.getView() that
		// toggleLoadingScreen uses.
		View view = getView(inflater, container, savedInstanceState);

		view.findViewById(getViewDataId()).setVisibility(View.GONE);
		view.findViewById(getLoadView()).setVisibility(View.VISIBLE);
		doneLoading = false;
		startLoading();

		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		doneLoading = false;
	}

	@NonNull
	public abstract View getView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	@IdRes
	protected abstract int getLoadView();

	protected void doneLoading(final JSONObject dataJson) {
		// Only toggles while the load view shows, so every response leaves the data view showing.
		if(!doneLoading) {
			toggleLoadingScreen();
		}

		// Defers finishLoading to a later message on the calling thread's looper, so it runs after
		// the view swap.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				finishLoading(dataJson);
			}
		}, 1);
	}

	protected void startLoading() {
		for(Connection connection : getConnections()) {
			// getActivity() provides the Context for the URL resource and the request queue.
			Network.loadData(getActivity(), this, connection, getRequestJson(), getBaseUrlKeyValue());
		}
	}

	@NonNull
	public abstract List<Connection> getConnections();

	@Nullable
	public abstract JSONObject getRequestJson();

	@Nullable
	public abstract Map<String, String> getBaseUrlKeyValue();

	public abstract void finishLoading(JSONObject jsonObject);

	@Nullable
	public abstract Map<String, String> getLoadMoreUrlKeyValue();

	public void loadMore(@NonNull Connection connection, @NonNull String url) {
		Network.loadMoreData(getActivity(), this, connection, getRequestJson(), url);
	}

	public void loadMore(@NonNull Connection connection) {
		Network.loadMoreData(getActivity(), this, connection, getRequestJson(), getLoadMoreUrlKeyValue());
	}

	public abstract void loadedMore(JSONObject jsonObject);

	protected void toggleLoadingScreen() {
		View view = getView();

		// The flag flips even when getView() returns null; in that case only the visibility change
		// is skipped.
		doneLoading = !doneLoading;
		if(view != null) {
			if(doneLoading) {
				view.findViewById(getViewDataId()).setVisibility(View.VISIBLE);
				view.findViewById(getLoadView()).setVisibility(View.GONE);
			}
			else {
				view.findViewById(getViewDataId()).setVisibility(View.GONE);
				view.findViewById(getLoadView()).setVisibility(View.VISIBLE);
			}
		}
	}

	@IdRes
	public abstract int getViewDataId();

	/**
	 * Empty by default, so after a failure the load view stays visible unless a subclass handles
	 * it.
	 */
	protected void connectionError(VolleyError error) {
	}
}
