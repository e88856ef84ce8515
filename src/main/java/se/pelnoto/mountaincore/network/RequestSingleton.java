package se.pelnoto.mountaincore.network;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley queue of the app, made from the application context.
 */
public class RequestSingleton {
	private static RequestSingleton instance;

	private final RequestQueue requestQueue;

	private RequestSingleton(Context context) {
		requestQueue = Volley.newRequestQueue(context.getApplicationContext());
	}

	public static synchronized RequestSingleton getInstance(@NonNull Context context) {
		if(instance == null) {
			instance = new RequestSingleton(context);
		}
		return instance;
	}

	public <T> void addToRequestQueue(Request<T> request) {
		requestQueue.add(request);
	}
}
