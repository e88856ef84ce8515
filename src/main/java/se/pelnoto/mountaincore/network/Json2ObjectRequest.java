/*
 * Volley request that sends an optional JSON object as its body and parses the response body into
 * a JSONObject. The body is decoded with the charset named in the response headers. A decoding or
 * JSON failure becomes a ParseError for the error listener, while success also carries a cache
 * entry built from the headers.
 */
package se.pelnoto.mountaincore.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;

import org.json2.JSONException;
import org.json2.JSONObject;

/**
 * The JSON twin of XMLRequest: the response body is parsed as a JSON object.
 */
public class Json2ObjectRequest extends JsonRequest<JSONObject> {
	public Json2ObjectRequest(int method, String url, JSONObject jsonRequest,
	                          Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		// A null jsonRequest sends no body, as for the GET requests that Connections declares.
		super(method, url, (jsonRequest == null) ? null : jsonRequest.toString(), listener, errorListener);
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		try {
			// parseCharset takes the charset from the Content-Type header and falls back to
			// PROTOCOL_CHARSET when the header names none.
			String jsonString = new String(response.data,
				HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
			// The cache entry from the response headers lets the queue's disk cache keep or expire
			// the menu as the server directs.
			return Response.success(new JSONObject(jsonString),
				HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JSONException je) {
			return Response.error(new ParseError(je));
		}
	}
}
