package se.pelnoto.mountaincore.network;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

/**
 * The one Volley queue of the app, made from the application context.
 */
public class RequestSingleton {
	private static RequestSingleton instance;

	private final RequestQueue requestQueue;

	private RequestSingleton(Context context) {
		// What Volley.newRequestQueue builds on API 9 and later, without its reference to the
		// removed Apache HTTP client.
		File cacheDir = new File(context.getApplicationContext().getCacheDir(), "volley");
		requestQueue = new RequestQueue(new DiskBasedCache(cacheDir), new BasicNetwork(new HurlStack()));
		requestQueue.start();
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
