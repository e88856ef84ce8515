package se.pelnoto.mountaincore.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;

import org.json2.JSONException;
import org.json2.JSONObject;
import org.json2.XML;

/**
 * Sends like a JsonRequest but parses the response body as XML into a JSONObject, so XML endpoints
 * feed the same JSONObject listeners.
 */
public class XMLRequest extends JsonRequest<JSONObject> {
	/**
	 * Make a request and return a JSON object parsed from the XML response.
	 *
	 * @param method      the HTTP method to use
	 * @param url         URL to fetch the XML at
	 * @param jsonRequest A {@link JSONObject} to post with the request. Null is allowed and
	 *                    indicates no parameters will be posted along with request.
	 * @param listener    Listener to receive the JSON response
	 * @param errorListener Error listener, or null to ignore errors
	 */
	public XMLRequest(int method, String url, JSONObject jsonRequest,
	                  Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		// A null jsonRequest sends no body.
		super(method, url, (jsonRequest == null) ? null : jsonRequest.toString(), listener, errorListener);
	}

	/**
	 * Make a request and return a JSON object parsed from the XML response.
	 * Uses GET without a body and POST otherwise.
	 *
	 * @param url URL of the request to make
	 * @param jsonRequest A {@link JSONObject} to post with the request. Null is allowed and
	 *   indicates no parameters will be posted along with request.
	 * @param listener Listener to receive the JSON response
	 * @param errorListener Error listener, or null to ignore errors.
	 */
	public XMLRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
	                  Response.ErrorListener errorListener) {
		// GET when there is nothing to post, POST when there is.
		this(jsonRequest == null ? Method.GET : Method.POST, url, jsonRequest,
			listener, errorListener);
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		try {
			// Decoded with the charset from the Content-Type header, falling back to
			// PROTOCOL_CHARSET when none is given.
			String xmlString = new String(response.data,
				HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
			JSONObject result = XML.toJSONObject(xmlString);
			// Keeps the server's cache headers so the entry can be cached when caching is on.
			return Response.success(result,
				HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			// Both failures become a ParseError, which reaches the error listener instead of
			// throwing.
			return Response.error(new ParseError(e));
		} catch (JSONException je) {
			return Response.error(new ParseError(je));
		}
	}
}
