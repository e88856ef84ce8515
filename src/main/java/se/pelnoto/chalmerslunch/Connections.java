/*
 * Each constant pairs the string resource that holds a menu feed's URL with the format its body is
 * parsed as. Every connection is fetched with GET, so the order of constants only sets their
 * ordinal.
 */
package se.pelnoto.chalmerslunch;

import com.android.volley.Request;

import se.pelnoto.mountaincore.network.Connection;

/**
 * The restaurants' menu feeds: Johanneberg's serve JSON, Lindholmen's RSS-XML.
 */
public enum Connections implements Connection {
	KARRESTAURANGEN(R.string.url_karrestaurangen, Response.JSON),
	JAPRIPPS(R.string.url_ja_pripps, Response.JSON),
	HYLLAN(R.string.url_hyllan, Response.JSON),
	EXPRESS(R.string.url_express, Response.JSON),
	LINSEN(R.string.url_linsen, Response.JSON),
	KOKBOKEN(R.string.url_kokboken, Response.XML),
	LSKITCHEN(R.string.url_lskitchen, Response.XML),
	LSRESTO(R.string.url_lsresto, Response.XML);

	/**
	 * A string resource id, not the URL text; the address comes from resolving it against the
	 * app's resources.
	 */
	private final int url;
	private final Response response;

	Connections(int url, Response response) {
		this.url = url;
		this.response = response;
	}

	@Override
	public int getUrl() {
		return url;
	}

	@Override
	public Response getResponse() {
		return response;
	}

	@Override
	public int getMethod() {
		return Request.Method.GET;
	}
}
