/*
 * Stand-in for Crashlytics Answers, an analytics service that is not rebuilt here: each event is
 * written to the log instead of being sent.
 */
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {
	private static final Answers INSTANCE = new Answers();

	public static Answers getInstance() {
		return INSTANCE;
	}

	public void logCustom(CustomEvent event) {
		Log.i("Answers", event.name + " " + event.attributes);
	}
}
