/*
 * Stand-in for the org.json2 library, which no served artifact holds: a Serializable JSON array
 * over the platform's org.json, with the members the app calls.
 */
package org.json2;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class JSONArray implements Serializable {
	private transient org.json.JSONArray json;

	JSONArray(org.json.JSONArray json) {
		this.json = json;
	}

	public int length() {
		return json.length();
	}

	public Object get(int index) {
		try {
			return JSONObject.wrap(json.get(index));
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
	}

	public JSONObject getJSONObject(int index) {
		return JSONObject.as(JSONObject.class, get(index));
	}

	@Override
	public String toString() {
		return json.toString();
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeObject(json.toString());
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		try {
			json = new org.json.JSONArray((String) in.readObject());
		} catch (org.json.JSONException e) {
			throw new IOException(e);
		}
	}
}
