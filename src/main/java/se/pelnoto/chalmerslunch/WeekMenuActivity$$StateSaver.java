/*
 * Saves the activity's jsonData into a Bundle under the key "jsonData" and reads it back under the
 * same key, so a loaded week menu survives recreation of the activity.
 */
package se.pelnoto.chalmerslunch;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

import org.json2.JSONObject;

public class WeekMenuActivity$$StateSaver<T extends WeekMenuActivity> extends Injector.Object<T> {
    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

    private static final InjectionHelper HELPER = new InjectionHelper(WeekMenuActivity$$StateSaver.class.getName(), BUNDLERS);
    @Override
    public void save(final T target, Bundle state) {
        HELPER.putSerializable(state, "jsonData", target.jsonData);
    }
    @Override
    public void restore(final T target, Bundle state) {
        // Overwrites jsonData whatever it held, so any value set before restore runs is replaced.
        target.jsonData = (JSONObject) HELPER.getSerializable(state, "jsonData");
    }
}
