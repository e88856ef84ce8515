/*
 * Butter Knife's binding for LibUiListenerSerializable: the constructor fills progressBar from the
 * given view and unbind clears it again. unbind may run once per binding.
 */
package se.pelnoto.chalmerslunch.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import se.pelnoto.chalmerslunch.R;

public class LibUiListenerSerializable_ViewBinding implements Unbinder {
  private LibUiListenerSerializable target;

  @UiThread
  public LibUiListenerSerializable_ViewBinding(LibUiListenerSerializable target, View source) {
    this.target = target;

    // Throws if the source view has no progress_bar of type ProgressBar, so the bound layout must
    // contain one.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LibUiListenerSerializable target = this.target;
    // target is cleared on the first unbind, so a second call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
