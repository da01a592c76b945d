/*
 * Wires a payment-result screen's views to the activity's fields and sends clicks on two of them
 * to the activity's onClick, then undoes that in unbind. The constructor looks up each required
 * view under the source view, which defaults to the window's decor view. It casts a view where a
 * field needs it and keeps the clickable views so their listeners can be detached later. unbind
 * clears the target first, so a second call throws.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratevo.xinshu.R;

public class PaySucessActivity_ViewBinding implements Unbinder {
  private PaySucessActivity target;

  /**
   * Kept only so unbind can detach the tv_button click listener; view2131624250 does the same for
   * iv_back.
   */
  private View view2131624249;

  private View view2131624250;

  @UiThread
  public PaySucessActivity_ViewBinding(PaySucessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySucessActivity_ViewBinding(final PaySucessActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tv_button' and method 'onClick'");
    target.tv_button = Utils.castView(view, R.id.tv_button, "field 'tv_button'", TextView.class);
    view2131624249 = view;
    // The debouncing listener forwards to doClick, which hands the clicked view to onClick so the
    // activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_order_one = Utils.findRequiredViewAsType(source, R.id.tv_order_one, "field 'tv_order_one'", TextView.class);
    target.tv_order_two = Utils.findRequiredViewAsType(source, R.id.tv_order_two, "field 'tv_order_two'", TextView.class);
    target.tv_order_three = Utils.findRequiredViewAsType(source, R.id.tv_order_three, "field 'tv_order_three'", TextView.class);
    target.tv_pay_status = Utils.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'tv_pay_status'", TextView.class);
    // iv_back has no field on the activity, only a click handler, so it is looked up but never
    // cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131624250 = view;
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
    PaySucessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_button = null;
    target.tv_order_one = null;
    target.tv_order_two = null;
    target.tv_order_three = null;
    target.tv_pay_status = null;

    view2131624249.setOnClickListener(null);
    view2131624249 = null;
    view2131624250.setOnClickListener(null);
    view2131624250 = null;
  }
}
