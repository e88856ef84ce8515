/*
 * Stand-in for Crashlytics Answers, an analytics service that is not rebuilt here: an event with
 * its attributes, which Answers writes to the log.
 */
package com.crashlytics.android.answers;

import java.util.LinkedHashMap;
import java.util.Map;

public class CustomEvent {
	final String name;
	final Map<String, String> attributes = new LinkedHashMap<>();

	public CustomEvent(String name) {
		this.name = name;
	}

	public CustomEvent putCustomAttribute(String key, String value) {
		attributes.put(key, value);
		return this;
	}
}
