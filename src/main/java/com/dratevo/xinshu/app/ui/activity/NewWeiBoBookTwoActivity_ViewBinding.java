/*
 * Wires NewWeiBoBookTwoActivity to its layout with Butter Knife. Six views are looked up and cast
 * into the activity's fields, and four clickable views get listeners that send the tapped view to
 * target.onClick. unbind reverses this by nulling those fields and removing the listeners, and it
 * may run only once. Because the lookup happens in the constructor, the activity's view fields are
 * usable only after the binding is created and until unbind runs.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratevo.xinshu.R;

public class NewWeiBoBookTwoActivity_ViewBinding implements Unbinder {
  private NewWeiBoBookTwoActivity target;

  private View view7f0800d7;

  private View view7f080156;

  private View view7f080151;

  private View view7f0800ed;

  @UiThread
  public NewWeiBoBookTwoActivity_ViewBinding(NewWeiBoBookTwoActivity target) {
    // Uses the decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewWeiBoBookTwoActivity_ViewBinding(final NewWeiBoBookTwoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, and its
    // message names the field.
    target.linearLayout_sarch = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'linearLayout_sarch'", LinearLayout.class);
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.tv_top_two, "field 'edit_name'", EditText.class);
    target.constraintLayout_result = Utils.findRequiredViewAsType(source, R.id.line_result, "field 'constraintLayout_result'", ConstraintLayout.class);
    target.iv_fans_head = Utils.findRequiredViewAsType(source, R.id.iv_fans_head, "field 'iv_fans_head'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The view with id tv_date fills the field named tv_fans_num.
    target.tv_fans_num = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_fans_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f0800d7 = view;
    // The debouncing listener ignores a click that comes right after another one, so a fast double
    // tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_under_two, "method 'onClick'");
    view7f080156 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_use, "method 'onClick'");
    view7f080151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view7f0800ed = view;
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
    // Copies target to a local so its fields can still be cleared after this.target is set to
    // null; a second call finds null and throws.
    NewWeiBoBookTwoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout_sarch = null;
    target.edit_name = null;
    target.constraintLayout_result = null;
    target.iv_fans_head = null;
    target.tv_name = null;
    target.tv_fans_num = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners that captured target.
    view7f0800d7.setOnClickListener(null);
    view7f0800d7 = null;
    view7f080156.setOnClickListener(null);
    view7f080156 = null;
    view7f080151.setOnClickListener(null);
    view7f080151 = null;
    view7f0800ed.setOnClickListener(null);
    view7f0800ed = null;
  }
}
