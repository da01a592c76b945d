/*
 * Binds a CouponsShowActivity to its layout. The constructor finds the list, the "no coupon" row,
 * the tip, the check icon and the refresh layout, stores them in the activity, and sends clicks on
 * the row and on the back button to onClick. unbind nulls those fields and detaches both
 * listeners, so the activity must not touch its views afterwards.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratevo.xinshu.R;

public class CouponsShowActivity_ViewBinding implements Unbinder {
  private CouponsShowActivity target;

  private View view2131820775;

  private View view2131820805;

  @UiThread
  public CouponsShowActivity_ViewBinding(CouponsShowActivity target) {
    // Searches from the window's decor view, so setContentView must have run before this.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponsShowActivity_ViewBinding(final CouponsShowActivity target, View source) {
    this.target = target;

    View view;
    // A missing required id makes Utils throw an exception naming the field, instead of leaving
    // the field null.
    target.view_main = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'view_main'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.con_book_invoice, "field 'con_book_invoice' and method 'onClick'");
    target.con_book_invoice = Utils.castView(view, R.id.con_book_invoice, "field 'con_book_invoice'", RelativeLayout.class);
    view2131820805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.iv_invoice_check = Utils.findRequiredViewAsType(source, R.id.iv_invoice_check, "field 'iv_invoice_check'", ImageView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    // The back button is only clicked and never stored in an activity field, so its View is kept
    // here just so unbind can detach the listener.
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
    CouponsShowActivity target = this.target;
    // Unbinding twice is rejected because the first call has already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_main = null;
    target.con_book_invoice = null;
    target.tv_tip = null;
    target.iv_invoice_check = null;
    target.swipe_refresh = null;

    view2131820805.setOnClickListener(null);
    view2131820805 = null;
    view2131820775.setOnClickListener(null);
    view2131820775 = null;
  }
}
