/*
 * Connects MyOrderActivity to its layout. The one-argument constructor uses the window's decor
 * view as the source. The main constructor finds the required order list and back button, and
 * sends debounced back-button clicks to onclick. unbind clears these references and throws if it
 * is called a second time.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratevo.xinshu.R;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  private View view2131820775;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView_order_list = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'recyclerView_order_list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onclick'");
    view2131820775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView_order_list = null;

    // Removing the listener drops the anonymous class's hold on the activity along with the view
    // reference.
    view2131820775.setOnClickListener(null);
    view2131820775 = null;
  }
}
