/*
 * Saves the xml flag and day of a LunchListFragment into a Bundle and restores them from it. Both
 * use the keys "xml" and "day".
 */
package se.pelnoto.chalmerslunch.fragments;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

import org.json2.JSONObject;

public class LunchListFragment$$StateSaver<T extends LunchListFragment> extends Injector.Object<T> {
  private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<>();

  private static final InjectionHelper HELPER = new InjectionHelper("se.pelnoto.chalmerslunch.fragments.LunchListFragment$$StateSaver", BUNDLERS);

  @Override
  public void save(T target, Bundle state) {
    HELPER.putBoolean(state, "xml", target.xml);
    // day goes in as a Serializable, so restore has to cast it back to JSONObject.
    HELPER.putSerializable(state, "day", target.day);
  }

  @Override
  public void restore(T target, Bundle state) {
    // The keys must match the ones save used, or the values come back as defaults.
    target.xml = HELPER.getBoolean(state, "xml");
    target.day = (JSONObject)HELPER.getSerializable(state, "day");
  }
}
