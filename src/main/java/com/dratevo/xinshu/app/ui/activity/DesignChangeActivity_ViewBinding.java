/*
 * Wires DesignChangeActivity's update, new-book and back views to its onClick through debouncing
 * listeners, and keeps each view so unbind can detach it. No views are stored in the activity, so
 * unbind only clears the listeners and this class's own references.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratevo.xinshu.R;

public class DesignChangeActivity_ViewBinding implements Unbinder {
  private DesignChangeActivity target;

  private View view2131820864;

  private View view2131820866;

  private View view2131820775;

  @UiThread
  public DesignChangeActivity_ViewBinding(DesignChangeActivity target) {
    // Searches from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DesignChangeActivity_ViewBinding(final DesignChangeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.con_update, "method 'onClick'");
    view2131820864 = view;
    // A second tap that arrives before the first click is handled is dropped, so the presenter
    // request is not sent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.con_new_book, "method 'onClick'");
    view2131820866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131820775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DesignChangeActivity target = this.target;
    // A second unbind fails because the first one has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131820864.setOnClickListener(null);
    view2131820864 = null;
    view2131820866.setOnClickListener(null);
    view2131820866 = null;
    view2131820775.setOnClickListener(null);
    view2131820775 = null;
  }
}
