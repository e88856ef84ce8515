/*
 * Backs a restaurant pager with Johanneberg at position 0 and Lindholmen at 1. Each page fragment
 * is created by reflection the first time it is asked for and handed back as the same instance
 * afterwards. Titles come from string resources keyed by the same positions.
 */
package se.pelnoto.chalmerslunch.widgets;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.ArrayMap;

import se.pelnoto.chalmerslunch.R;
import se.pelnoto.chalmerslunch.fragments.FavouriteRestaurantsFragment;
import se.pelnoto.chalmerslunch.fragments.JohannebergRestaurantsFragment;
import se.pelnoto.chalmerslunch.fragments.LindholmenRestaurantsFragment;

public class RestaurantFragmentAdapter extends FragmentPagerAdapter {
    /**
     * With a count of 2 the pager asks only for positions 0 and 1.
     */
    static final int NUMBER_OF_TABS = 2;
    private Context context;
    /**
     * Caches one fragment per page position, filled lazily by getOrNew.
     */
    private ArrayMap<Integer, Fragment> fragments;

    public RestaurantFragmentAdapter(FragmentManager manager, Context context) {
        super(manager);
        this.context = context;
        fragments = new ArrayMap<>();
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return getOrNew(position, JohannebergRestaurantsFragment.class);
            case 1:
                return getOrNew(position, LindholmenRestaurantsFragment.class);
            default:
                return getOrNew(position, FavouriteRestaurantsFragment.class);
        }
    }

    /**
     * Instantiates cls through its public no-argument constructor once per position. If that
     * fails, the error is printed, nothing is stored and null is returned. The cache is keyed by
     * position only, so a different class requested for a filled position still gets the first
     * fragment.
     */
    private Fragment getOrNew(int pos, Class<? extends Fragment> cls) {
        if (!fragments.containsKey(pos)) {
            try {
                fragments.put(pos, cls.newInstance());
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }
        return fragments.get(pos);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.location_johanneberg);
            case 1:
                return context.getString(R.string.location_lindholmen);
            default:
                return context.getString(R.string.tab_favourites);
        }
    }

    @Override
    public int getCount() {
        return NUMBER_OF_TABS;
    }
}
