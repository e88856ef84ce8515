/*
 * Supplies five weekday pages, Monday to Friday, each a LunchListFragment filled from a menu feed
 * that arrives either as RSS-shaped XML already turned into JSON or as JSON with dated menus.
 * Fragments are cached per position the first time the pager asks for them. setJsonData stores the
 * days array and pushes each day into every cached fragment, while getItem passes the day through
 * the fragment's argument Bundle. For XML, item n is weekday n; for JSON, a menu is matched by
 * parsing menuDate and mapping its weekday to a position. A weekday with no match gets a single
 * placeholder dish.
 */
package se.pelnoto.chalmerslunch.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.ArrayMap;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

import org.json2.JSONArray;
import org.json2.JSONObject;

import se.pelnoto.chalmerslunch.Connections;
import se.pelnoto.chalmerslunch.R;
import se.pelnoto.chalmerslunch.fragments.LunchListFragment;
import se.pelnoto.chalmerslunch.widgets.items.LunchItem;
import se.pelnoto.mountaincore.network.Connection;

public class LunchFragmentAdapter extends FragmentStatePagerAdapter {
    /**
     * Must equal the length of weekDaysIds, because getPageTitle indexes that array directly with
     * the page position.
     */
    private static final int NUMBER_OF_TABS = 5;
    private int[] weekDaysIds = new int[]{
            R.string.monday,
            R.string.tuesday,
            R.string.wednesday,
            R.string.thursday,
            R.string.friday
    };
    private JSONArray days;
    private ArrayMap<Integer, LunchListFragment> fragmentArrayMap = new ArrayMap<>();
    /**
     * Records which feed format days came from, so getItem maps positions the same way setJsonData
     * did.
     */
    private boolean xml;
    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    private Context context;

    public LunchFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
        fragmentArrayMap.clear();
        this.context = context;
    }

    public void setJsonData(JSONObject data, Connections connection) {
        // The feed format is taken from the connection's response type, not from the shape of
        // data.
        xml = connection.getResponse() == Connection.Response.XML;
        if (xml) {
            // XML feed: items sit under rss, channel, item, and the item at index n is taken as
            // weekday n.
            days = data.getJSONObject("rss").getJSONObject("channel").getJSONArray("item");
            // Only fragments that getItem has already created are updated here; fragments created
            // later receive their day through getItem's Bundle.
            for (Map.Entry<Integer, LunchListFragment> fragment : fragmentArrayMap.entrySet()) {
                fragment.getValue().setDay(days.getJSONObject(fragment.getKey()), true);
            }
        } else {
            days = data.getJSONArray("menus");
            // One calendar is reused for every menu entry; only DAY_OF_WEEK is read from it.
            Calendar calendar = Calendar.getInstance();
            calendar.setFirstDayOfWeek(Calendar.MONDAY);
            for (Map.Entry<Integer, LunchListFragment> fragment : fragmentArrayMap.entrySet()) {
                boolean foundFood = false;
                //This sets:
                // Monday = 0
                // Tuesday = 1
                // Wednesday = 2
                // Thursday = 3
                // Friday = 4

                for (int i = 0; i < days.length(); i++) {
                    // On a parse failure the stack trace is printed and the calendar keeps its
                    // previous time, so that entry is matched against that earlier weekday.
                    try {
                        Date date = dateFormat.parse(days.getJSONObject(i).getString("menuDate"));
                        calendar.setTime(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    // DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so subtracting 2 gives
                    // Monday=0 through Friday=4; Saturday becomes 5 and Sunday -1, which match no
                    // page.
                    int day = calendar.get(Calendar.DAY_OF_WEEK) - 2;
                    // There is no break, so when several menus fall on the same weekday each one
                    // is passed to setDay in turn.
                    if (fragment.getKey() == day) {
                        fragment.getValue().setDay(days.getJSONObject(i), false);
                        foundFood = true;
                    }
                }
                // The placeholder is added only when no menu matched, and reloadItems refreshes
                // the list the fragment already shows.
                if (!foundFood) {
                    addNoDishes(fragment.getValue());
                    fragment.getValue().reloadItems();
                }
            }
        }
    }

    @Override
    public Fragment getItem(int position) {
        // A cached fragment is reused for this position so that setJsonData can later update the
        // same instance.
        LunchListFragment fragment = fragmentArrayMap.get(position);
        Bundle bundle = new Bundle();
        if (fragment == null) {
            fragment = new LunchListFragment();
            fragmentArrayMap.put(position, fragment);
        }
        // Before any data has arrived, the fragment gets an empty Bundle.
        if (days != null) {
            if (!xml) {
                Calendar calendar = Calendar.getInstance();
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
                boolean foundFood = false;
                for (int i = 0; i < days.length(); i++) {
                    try {
                        Date date = dateFormat.parse(days.getJSONObject(i).getString("menuDate"));
                        calendar.setTime(date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    int day = calendar.get(Calendar.DAY_OF_WEEK) - 2;
                    // The first menu on this weekday wins and the loop stops, unlike setJsonData,
                    // which applies every match.
                    if (position == day) {
                        bundle.putSerializable("day", days.getJSONObject(i));
                        bundle.putSerializable("xml", false);
                        foundFood = true;
                        break;
                    }
                }
                if (!foundFood) {
                    addNoDishes(fragment);
                }
            } else {
                // XML: the position indexes the item array directly.
                bundle.putSerializable("day", days.getJSONObject(position));
                bundle.putSerializable("xml", true);
            }
        }
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Replaces the fragment's dishes with one heading and one entry, choosing English or Swedish
     * text from LunchListFragment.isEnglish.
     */
    private void addNoDishes(LunchListFragment fragment) {
        fragment.clearDishes();
        boolean en = LunchListFragment.isEnglish(context);
        fragment.addDish(en ? "No Dishes" : "Inga rätter", new LunchItem(en ? "There's no dishes for this day" : "Det finns inga rätter för denna dagen"));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return context.getString(weekDaysIds[position]);
    }

    @Override
    public int getCount() {
        return NUMBER_OF_TABS;
    }
}
