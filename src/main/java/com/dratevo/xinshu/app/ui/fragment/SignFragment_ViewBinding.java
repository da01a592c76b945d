/*
 * Connects a SignFragment to its inflated layout: the constructor looks up the phone and password
 * fields and the register button, stores them on the fragment, and routes clicks from four views
 * to the fragment's single onClick. The clicked views are also kept in fields so that unbind can
 * detach their listeners before it clears the fragment's fields. The constructor runs first, and
 * unbind may run only once, because a second call throws.
 */
package com.dratevo.xinshu.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratevo.xinshu.R;

public class SignFragment_ViewBinding implements Unbinder {
  private SignFragment target;

  /**
   * Kept so that unbind can remove the click listener; the same view is also stored in
   * target.register_btn.
   */
  private View registerBtnView;

  private View tvRegisterView;

  private View tvResetPwdView;

  private View ivWechatLoginView;

  @UiThread
  public SignFragment_ViewBinding(final SignFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws instead of returning null when the id is absent or the view has
    // another type, so a layout that lacks any of these ids cannot be bound.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.register_btn, "field 'register_btn' and method 'onClick'");
    target.register_btn = Utils.castView(view, R.id.register_btn, "field 'register_btn'", Button.class);
    registerBtnView = view;
    // Clicks go through DebouncingOnClickListener, which ignores further clicks until the current
    // one has been posted back to the main thread, so rapid taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the next two have no field on the fragment, so onClick can tell them apart
    // only from the view it is given.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_pwd, "method 'onClick'");
    tvResetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechat_login, "method 'onClick'");
    ivWechatLoginView = view;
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
    SignFragment target = this.target;
    // Reading target into a local and nulling the field before anything else makes a repeated
    // unbind fail at once with this exception instead of clearing everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_phone = null;
    target.et_pwd = null;
    target.register_btn = null;

    // Removing the listeners means these views stop holding the anonymous listeners, each of which
    // refers to the fragment.
    registerBtnView.setOnClickListener(null);
    registerBtnView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvResetPwdView.setOnClickListener(null);
    tvResetPwdView = null;
    ivWechatLoginView.setOnClickListener(null);
    ivWechatLoginView = null;
  }
}
