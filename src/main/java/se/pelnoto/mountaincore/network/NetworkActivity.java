/*
 * Gives an activity a load view that shows until a network response arrives and then swaps to the
 * data view. onCreate sets the layout, shows the load view and sends one loadData request per
 * Connection. Each success comes back through doneLoading, which shows the data view and then
 * defers finishLoading, while loadMore results go straight to loadedMore. The doneLoading flag
 * tracks which view is showing.
 */
package se.pelnoto.mountaincore.network;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.android.volley.VolleyError;

import java.util.List;
import java.util.Map;

import org.json2.JSONObject;

public abstract class NetworkActivity extends AppCompatActivity {
	protected boolean doneLoading = false;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before the findViewById calls below, because those views exist only after
		// the layout is set.
		bindData();
		findViewById(getViewDataId()).setVisibility(View.GONE);
		findViewById(getLoadView()).setVisibility(View.VISIBLE);
		doneLoading = false;
		startLoading();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Resets the flag without touching the views, so the next doneLoading toggles again and
		// shows the data view.
		doneLoading = false;
	}

	@IdRes
	public abstract int getViewDataId();

	@IdRes
	protected abstract int getLoadView();

	protected void bindData() {
		setContentView(getViewLayout());
	}

	@LayoutRes
	public abstract int getViewLayout();

	protected void doneLoading(final JSONObject dataJson) {
		// Only toggles while the load view shows, so every response leaves the data view showing.
		if(!doneLoading) {
			toggleLoadingScreen();
		}

		// Posting with a 1 ms delay runs finishLoading in a later message on this thread's looper,
		// after doneLoading returns. With two connections, finishLoading runs twice, once for each
		// response.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				finishLoading(dataJson);
			}
		}, 1);
	}

	protected void startLoading() {
		// Each connection gets its own request, and their responses come back separately.
		for(Connection connection : getConnections()) {
			Network.loadData(this, connection, getRequestJson(), getBaseUrlKeyValue());
		}
	}

	@NonNull
	public abstract List<? extends Connection> getConnections();

	@Nullable
	public abstract JSONObject getRequestJson();

	@Nullable
	public abstract Map<String, String> getBaseUrlKeyValue();

	@Nullable
	public abstract Map<String, String> getLoadMoreUrlKeyValue();

	public abstract void finishLoading(JSONObject jsonObject);

	public void loadMore(@NonNull Connection connection, @NonNull String url) {
		Network.loadMoreData(this, connection, getRequestJson(), url);
	}

	public void loadMore(@NonNull Connection connection) {
		Network.loadMoreData(this, connection, getRequestJson(), getLoadMoreUrlKeyValue());
	}

	public abstract void loadedMore(JSONObject jsonObject);

	/**
	 * Flips rather than sets. Each call swaps the visible view.
	 */
	protected void toggleLoadingScreen() {
		doneLoading = !doneLoading;
		if(doneLoading) {
			findViewById(getViewDataId()).setVisibility(View.VISIBLE);
			findViewById(getLoadView()).setVisibility(View.GONE);
		}
		else {
			findViewById(getViewDataId()).setVisibility(View.GONE);
			findViewById(getLoadView()).setVisibility(View.VISIBLE);
		}
	}

	public void connectionError(VolleyError error) {
	}
}
