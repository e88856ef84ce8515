/*
 * Resolves a layout id or a root view's tag to one of the app's two generated binding classes, and
 * names the BR ids used in bindings. An unknown layout id gives null, an unknown tag gives 0 and
 * an unknown BR id gives null, so callers must read these as "no binding".
 */
package android.databinding;

import android.view.View;

import se.pelnoto.chalmerslunch.R;
import se.pelnoto.chalmerslunch.databinding.ActivityWeekBinding;
import se.pelnoto.chalmerslunch.databinding.RestaurantCardViewBinding;

/**
 * What the data-binding compiler generates for the app: maps the two bound layouts to their
 * binding classes, their root tags to the layout ids and the BR ids to names.
 */
class DataBinderMapper {
    static final int TARGET_MIN_SDK = 16;

    public DataBinderMapper() {
    }

    /**
     * The view is taken as the single root of the layout; any layout id other than the two listed
     * returns null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == R.layout.activity_week) {
            return ActivityWeekBinding.bind(view, bindingComponent);
        }
        if (layoutId == R.layout.restaurant_card_view) {
            return RestaurantCardViewBinding.bind(view, bindingComponent);
        }
        return null;
    }

    /**
     * Returns null for every layout id, whatever views are passed.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * A tag of the form "layout/<name>_0" marks the root of that layout; an unmatched tag gives 0,
     * which no Android resource id takes.
     */
    int getLayoutId(String tag) {
        if ("layout/activity_week_0".equals(tag)) {
            return R.layout.activity_week;
        }
        if ("layout/restaurant_card_view_0".equals(tag)) {
            return R.layout.restaurant_card_view;
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        switch (id) {
            case se.pelnoto.mountaincore.BR._all:
                return "_all";
            case se.pelnoto.mountaincore.BR.data:
                return "data";
            case se.pelnoto.mountaincore.BR.sharedData:
                return "sharedData";
        }
        return null;
    }
}
