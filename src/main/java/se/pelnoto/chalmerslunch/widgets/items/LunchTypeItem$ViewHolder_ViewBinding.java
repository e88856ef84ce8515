/*
 * Binds the lunch_type TextView of a LunchTypeItem.ViewHolder, failing if it is missing or of
 * another view class. unbind nulls the field and the target, and it throws IllegalStateException
 * if it is called again.
 */
package se.pelnoto.chalmerslunch.widgets.items;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.pelnoto.chalmerslunch.R;

public class LunchTypeItem$ViewHolder_ViewBinding implements Unbinder {
  private LunchTypeItem.ViewHolder target;

  @UiThread
  public LunchTypeItem$ViewHolder_ViewBinding(LunchTypeItem.ViewHolder target, View source) {
    this.target = target;

    target.type = Utils.findRequiredViewAsType(source, R.id.lunch_type, "field 'type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LunchTypeItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
  }
}
