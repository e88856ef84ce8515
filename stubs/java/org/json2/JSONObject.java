/*
 * Stand-in for the org.json2 library, which no served artifact holds: a Serializable JSON object
 * over the platform's org.json, with the members the app calls.
 */
package org.json2;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class JSONObject implements Serializable {
	private transient org.json.JSONObject json;

	public JSONObject(String source) {
		json = parse(source);
	}

	JSONObject(org.json.JSONObject json) {
		this.json = json;
	}

	/** Objects and arrays come back as this package's types, JSON null as null. */
	public Object get(String key) {
		try {
			return wrap(json.get(key));
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
	}

	public JSONObject getJSONObject(String key) {
		return as(JSONObject.class, get(key));
	}

	public JSONArray getJSONArray(String key) {
		return as(JSONArray.class, get(key));
	}

	public String getString(String key) {
		return as(String.class, get(key));
	}

	public int getInt(String key) {
		return as(Number.class, get(key)).intValue();
	}

	public boolean isNull(String key) {
		return json.isNull(key);
	}

	@Override
	public String toString() {
		return json.toString();
	}

	static Object wrap(Object value) {
		if (value instanceof org.json.JSONObject) {
			return new JSONObject((org.json.JSONObject) value);
		}
		if (value instanceof org.json.JSONArray) {
			return new JSONArray((org.json.JSONArray) value);
		}
		return value == org.json.JSONObject.NULL ? null : value;
	}

	static <T> T as(Class<T> type, Object value) {
		if (!type.isInstance(value)) {
			throw new JSONException(new ClassCastException(value + " is not a " + type.getSimpleName()));
		}
		return type.cast(value);
	}

	private static org.json.JSONObject parse(String source) {
		try {
			return new org.json.JSONObject(source);
		} catch (org.json.JSONException e) {
			throw new JSONException(e);
		}
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeObject(json.toString());
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		json = parse((String) in.readObject());
	}
}
