/*
 * Wires the four views a restaurant card holder needs: the image, the favourite container and its
 * on and off icons. Each lookup fails if the id is missing or the view is of another class. unbind
 * clears all four fields and the target reference, and it throws IllegalStateException on a second
 * call.
 */
package se.pelnoto.chalmerslunch.widgets.items;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikepenz.iconics.view.IconicsImageView;

import se.pelnoto.chalmerslunch.R;

public class RestaurantItem$ViewHolder_ViewBinding implements Unbinder {
  private RestaurantItem.ViewHolder target;

  @UiThread
  public RestaurantItem$ViewHolder_ViewBinding(RestaurantItem.ViewHolder target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.restaurant_image, "field 'imageView'", ImageView.class);
    // The container is the view that RestaurantItem.RestaurantFavClickEvent attaches its click
    // listener to.
    target.imageFavContainer = Utils.findRequiredViewAsType(source, R.id.restaurant_favourite_container, "field 'imageFavContainer'", RelativeLayout.class);
    target.imageFavOn = Utils.findRequiredViewAsType(source, R.id.restaurant_favourite_yes, "field 'imageFavOn'", IconicsImageView.class);
    target.imageFavOff = Utils.findRequiredViewAsType(source, R.id.restaurant_favourite_no, "field 'imageFavOff'", IconicsImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RestaurantItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.imageFavContainer = null;
    target.imageFavOn = null;
    target.imageFavOff = null;
  }
}
