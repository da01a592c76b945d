/*
 * Connects VipShowActivity's annotated fields to views in its layout and sends back-button clicks
 * to its onClick. The one-argument constructor searches the window's decor view, so the content
 * view must already be set. Each required lookup throws at bind time if its id is missing or the
 * view has a different type. unbind reverses every assignment and detaches the click listener.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratevo.xinshu.R;

public class VipShowActivity_ViewBinding implements Unbinder {
  private VipShowActivity target;

  /**
   * Back button view, kept so unbind can remove the listener set on it.
   */
  private View view2131820775;

  @UiThread
  public VipShowActivity_ViewBinding(VipShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipShowActivity_ViewBinding(final VipShowActivity target, View source) {
    this.target = target;

    View view;
    target.view_main = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'view_main'", RecyclerView.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.tv_vip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tv_vip'", TextView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131820775 = view;
    // The debouncing listener drops clicks that arrive in immediate succession, so a quick double
    // tap does not call onClick twice.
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
    VipShowActivity target = this.target;
    // Unbinding is allowed only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields so the guard above also catches a later
    // call.
    this.target = null;

    target.view_main = null;
    target.tv_discount = null;
    target.tv_vip = null;
    target.tv_add = null;
    target.tv_count = null;

    view2131820775.setOnClickListener(null);
    view2131820775 = null;
  }
}
