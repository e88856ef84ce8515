/*
 * Binds the lunch_description TextView of a LunchItem.ViewHolder and clears it again. The lookup
 * fails if the view is missing or is not a TextView.
 */
package se.pelnoto.chalmerslunch.widgets.items;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.pelnoto.chalmerslunch.R;

public class LunchItem$ViewHolder_ViewBinding implements Unbinder {
  private LunchItem.ViewHolder target;

  @UiThread
  public LunchItem$ViewHolder_ViewBinding(LunchItem.ViewHolder target, View source) {
    this.target = target;

    target.description = Utils.findRequiredViewAsType(source, R.id.lunch_description, "field 'description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LunchItem.ViewHolder target = this.target;
    // unbind may run only once; after the first call target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.description = null;
  }
}
