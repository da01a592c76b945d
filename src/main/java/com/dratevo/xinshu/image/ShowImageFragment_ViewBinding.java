/*
 * Butter Knife binding that sets ShowImageFragment's photoView from the given view, failing if the
 * id is missing or is not a PhotoView, and clears it on unbind.
 */
package com.dratevo.xinshu.image;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.dratevo.xinshu.R;

public class ShowImageFragment_ViewBinding implements Unbinder {
  private ShowImageFragment target;

  @UiThread
  public ShowImageFragment_ViewBinding(ShowImageFragment target, View source) {
    this.target = target;

    target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", PhotoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowImageFragment target = this.target;
    // Unbinding twice throws, as the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoView = null;
  }
}
