/*
 * Uses ButterKnife to bind MyFansOrderActivity's views. The constructor looks up the RecyclerView,
 * the title ConstraintLayout and the SwipeRefreshLayout, and routes clicks on both iv_back and
 * iv_tip to the same onClick, which tells them apart by view id. unbind clears the fields and
 * detaches both listeners. Given only the activity, the views are searched under its window's
 * decor view.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratevo.xinshu.R;

public class MyFansOrderActivity_ViewBinding implements Unbinder {
  private MyFansOrderActivity target;

  /**
   * The iv_back view is kept so that unbind can detach its click listener.
   */
  private View view7f1100e7;

  /**
   * The iv_tip view is kept for the same reason.
   */
  private View view7f110111;

  @UiThread
  public MyFansOrderActivity_ViewBinding(MyFansOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFansOrderActivity_ViewBinding(final MyFansOrderActivity target, View source) {
    this.target = target;

    View view;
    target.view_main = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'view_main'", RecyclerView.class);
    // con_title must be bound here because onClick uses it as the anchor for the tip popup.
    target.con_title = Utils.findRequiredViewAsType(source, R.id.con_title, "field 'con_title'", ConstraintLayout.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    // findRequiredView throws if the id is missing from the layout, and the quoted text names the
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f1100e7 = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The local variable view is reused for the second clickable view once the first listener is
    // attached.
    view = Utils.findRequiredView(source, R.id.iv_tip, "method 'onClick'");
    view7f110111 = view;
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
    MyFansOrderActivity target = this.target;
    // Unbinding works only once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_main = null;
    target.con_title = null;
    target.swipe_refresh = null;

    // Removing the listeners stops a later click from reaching an activity that has already been
    // unbound.
    view7f1100e7.setOnClickListener(null);
    view7f1100e7 = null;
    view7f110111.setOnClickListener(null);
    view7f110111 = null;
  }
}
