/*
 * Looks up the five views that WeekMenuActivity uses by id and assigns them to its fields, and
 * clears those fields again on unbind. The one-argument constructor searches the window's decor
 * view, so the content view must already be set. Each lookup is required, so a missing id or a
 * view of the wrong type fails construction.
 */
package se.pelnoto.chalmerslunch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikepenz.iconics.view.IconicsImageView;

public class WeekMenuActivity_ViewBinding implements Unbinder {
  private WeekMenuActivity target;

  @UiThread
  public WeekMenuActivity_ViewBinding(WeekMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeekMenuActivity_ViewBinding(WeekMenuActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.imageFavOn = Utils.findRequiredViewAsType(source, R.id.restaurant_favourite_yes, "field 'imageFavOn'", IconicsImageView.class);
    target.imageFavOff = Utils.findRequiredViewAsType(source, R.id.restaurant_favourite_no, "field 'imageFavOff'", IconicsImageView.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fragmentContainer'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeekMenuActivity target = this.target;
    // unbind works once per instance: the first call clears target, and a second call throws.
    // Target is cleared before the view fields, so this object no longer references the activity
    // afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.imageFavOn = null;
    target.imageFavOff = null;
    target.fragmentContainer = null;
    target.toolbar = null;
  }
}
