/*
 * Builds Volley requests for a Connection and sends their results back to a NetworkFragment or
 * NetworkActivity. Each load method makes a success listener and an error listener and works out
 * the URL. It then hands off to addToRequestQueue, which picks a JSON or XML request class and
 * queues it through RequestSingleton. loadData passes a success to the owner's doneLoading, while
 * both loadMoreData forms pass it to loadedMore; every error goes to connectionError and is
 * logged. The same paths exist once for fragments, which need a Context passed in, and once for
 * activities, which are their own Context.
 */
package se.pelnoto.mountaincore.network;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json2.JSONObject;

import se.pelnoto.mountaincore.R;
import se.pelnoto.mountaincore.utils.Util;

public class Network {
	/**
	 * Both request classes get the same method, URL, body and listeners, so the listeners receive
	 * a JSONObject either way; XMLRequest converts the XML body into one. Every caller here passes
	 * shouldCache false, so these loads skip Volley's response cache.
	 */
	public static void addToRequestQueue(@NonNull Context context, @NonNull String urlString, @NonNull Connection connection, @Nullable JSONObject requestJson, @NonNull Response.Listener<JSONObject> listener, @NonNull Response.ErrorListener errorListener, boolean shouldCache) {
		Request<JSONObject> request;

		// Only JSON takes this branch; any other Response value, which with the current enum means
		// XML, gets an XMLRequest.
		if(connection.getResponse().equals(Connection.Response.JSON)) {
			request = new Json2ObjectRequest(connection.getMethod(), urlString, requestJson, listener, errorListener);
		}
		else {
			request = new XMLRequest(connection.getMethod(), urlString, requestJson, listener, errorListener);
		}

		request.setShouldCache(shouldCache);
		RequestSingleton.getInstance(context).addToRequestQueue(request);
	}

	/**
	 * Handles the first load for a fragment's connection. The Context comes in separately because
	 * a fragment is not one; NetworkFragment passes getActivity() here.
	 */
	public static void loadData(@NonNull final Context context, @NonNull final NetworkFragment fragment, @NonNull final Connection connection, @Nullable final JSONObject requestJson, @Nullable final Map<String, String> keyValues) {
		Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				fragment.doneLoading(response);
			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				fragment.connectionError(error);
				// The app name is the tag, and the Load prefix separates these lines from the
				// LoadMore lines below. networkResponse is joined in as text, so it prints as null
				// when Volley got no response.
				Log.e(context.getString(R.string.app_name), "Load: " + error.getMessage() + ":" + error.networkResponse + ":" + error.getNetworkTimeMs() + ":" + error);
			}
		};

		// The base URL is the string resource the Connection names, with keyValues handed to Util
		// to add as parameters.
		String urlString = Util.createUrlWithParameters(context.getString(connection.getUrl()), keyValues);

		addToRequestQueue(context, urlString, connection, requestJson, responseListener, errorListener, false);
	}

	/**
	 * Queues nextUrl exactly as given, with no base resource lookup and no parameters added.
	 */
	public static void loadMoreData(@NonNull final Context context, @NonNull final NetworkFragment fragment, @NonNull final Connection connection, @Nullable JSONObject requestJson, @NonNull String nextUrl) {
		Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				fragment.loadedMore(response);
			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				fragment.connectionError(error);
				Log.e(context.getString(R.string.app_name), "LoadMore: " + error.getMessage() + ":" + error.networkResponse + ":" + error.getNetworkTimeMs() + ":" + error);
			}
		};

		addToRequestQueue(context, nextUrl, connection, requestJson, responseListener, errorListener, false);
	}

	/**
	 * Unlike the nextUrl overload, this rebuilds the URL from the Connection's base resource on
	 * every call, so any paging state has to travel in keyValues.
	 */
	public static void loadMoreData(@NonNull final Context context, @NonNull final NetworkFragment fragment, @NonNull final Connection connection, @Nullable JSONObject requestJson, @Nullable final Map<String, String> keyValues) {
		Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				fragment.loadedMore(response);
			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				fragment.connectionError(error);
				Log.e(context.getString(R.string.app_name), "LoadMore: " + error.getMessage() + ":" + error.networkResponse + ":" + error.getNetworkTimeMs() + ":" + error);
			}
		};

		String urlString = Util.createUrlWithParameters(context.getString(connection.getUrl()), keyValues);

		addToRequestQueue(context, urlString, connection, requestJson, responseListener, errorListener, false);
	}

	/**
	 * Activity counterpart of the fragment loadData: the activity is both the Context and the
	 * callback target, and it resolves the URL resource and the log tag.
	 */
	public static void loadData(@NonNull final NetworkActivity activity, @NonNull final Connection connection, @Nullable final JSONObject requestJson, @Nullable final Map<String, String> keyValues) {
		Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				activity.doneLoading(response);
			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				activity.connectionError(error);
				Log.e(activity.getString(R.string.app_name), "Load: " + error.getMessage() + ":" + error.networkResponse + ":" + error.getNetworkTimeMs() + ":" + error);
			}
		};

		String urlString = Util.createUrlWithParameters(activity.getString(connection.getUrl()), keyValues);

		addToRequestQueue(activity, urlString, connection, requestJson, responseListener, errorListener, false);
	}

	public static void loadMoreData(@NonNull final NetworkActivity activity, @NonNull final Connection connection, @Nullable JSONObject requestJson, @NonNull String nextUrl) {
		Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				activity.loadedMore(response);
			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				activity.connectionError(error);
				Log.e(activity.getString(R.string.app_name), "LoadMore: " + error.getMessage() + ":" + error.networkResponse + ":" + error.getNetworkTimeMs() + ":" + error);
			}
		};

		addToRequestQueue(activity, nextUrl, connection, requestJson, responseListener, errorListener, false);
	}

	public static void loadMoreData(@NonNull final NetworkActivity activity, @NonNull final Connection connection, @Nullable JSONObject requestJson, @Nullable final Map<String, String> keyValues) {
		Response.Listener<JSONObject> responseListener = new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				activity.loadedMore(response);
			}
		};

		Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				activity.connectionError(error);
				Log.e(activity.getString(R.string.app_name), "LoadMore: " + error.getMessage() + ":" + error.networkResponse + ":" + error.getNetworkTimeMs() + ":" + error);
			}
		};

		String urlString = Util.createUrlWithParameters(activity.getString(connection.getUrl()), keyValues);

		addToRequestQueue(activity, urlString, connection, requestJson, responseListener, errorListener, false);
	}
}
