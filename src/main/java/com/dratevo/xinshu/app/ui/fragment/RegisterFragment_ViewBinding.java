/*
 * Binds the register form's six views to the fragment's fields. It also attaches debounced click
 * listeners to the back, send-code and register views, and each of these forwards to the
 * fragment's single onClick, which branches on view id. unbind nulls the fields and detaches the
 * three listeners. The clickable views are kept in separate fields because the target's fields are
 * cleared first.
 */
package com.dratevo.xinshu.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratevo.xinshu.R;

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  /**
   * Keeps a reference to the back view so unbind can remove its listener after iv_back has been
   * nulled.
   */
  private View view2131821140;

  private View view2131821152;

  private View view2131821151;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView then checks that the view is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.icon_back, "field 'iv_back' and method 'onClick'");
    target.iv_back = Utils.castView(view, R.id.icon_back, "field 'iv_back'", ImageView.class);
    view2131821140 = view;
    // The debouncing listener ignores a click that follows too quickly after one already handled,
    // so a double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'onClick'");
    target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
    view2131821152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'register_btn' and method 'onClick'");
    target.register_btn = Utils.castView(view, R.id.register_btn, "field 'register_btn'", TextView.class);
    view2131821151 = view;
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
    RegisterFragment target = this.target;
    // A second unbind throws rather than detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.et_phone = null;
    target.et_code = null;
    target.et_pwd = null;
    target.tv_send_code = null;
    target.register_btn = null;

    // Removing the listeners stops them from holding the fragment after unbinding.
    view2131821140.setOnClickListener(null);
    view2131821140 = null;
    view2131821152.setOnClickListener(null);
    view2131821152 = null;
    view2131821151.setOnClickListener(null);
    view2131821151 = null;
  }
}
