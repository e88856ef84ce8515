/*
 * Shows the preference screen from R.xml.preferences through the older PreferenceActivity API,
 * whose addPreferencesFromResource is deprecated, hence the suppressed warning.
 */
package se.pelnoto.chalmerslunch;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Writes lunch_language into the default SharedPreferences: "0" Swedish, "1" English.
 */
public class SettingsActivity extends PreferenceActivity {

    @Override
    @SuppressWarnings("deprecation")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
