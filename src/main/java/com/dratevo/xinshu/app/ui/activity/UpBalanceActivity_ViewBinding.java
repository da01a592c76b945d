/*
 * Connects UpBalanceActivity's view fields and click handler to its layout, and disconnects them
 * again. The constructor looks up each of the eight annotated views by id and assigns them to the
 * activity. It then attaches a debouncing listener to four clickable views that forwards every
 * click to the single onClick method, and keeps those views in fields so unbind can detach them.
 * unbind clears every reference and listener, and throws on a second call.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratevo.xinshu.R;

public class UpBalanceActivity_ViewBinding implements Unbinder {
  private UpBalanceActivity target;

  private View viewBack;

  private View viewPayWechat;

  private View viewPayBao;

  private View viewBottomFour;

  /**
   * Uses the activity's decor view as the search root, so the content layout must already be set.
   */
  @UiThread
  public UpBalanceActivity_ViewBinding(UpBalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpBalanceActivity_ViewBinding(final UpBalanceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an IllegalStateException naming the field if the id is absent or
    // the view has another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_check_wechat = Utils.findRequiredViewAsType(source, R.id.iv_check_wechat, "field 'iv_check_wechat'", ImageView.class);
    target.iv_check_bao = Utils.findRequiredViewAsType(source, R.id.iv_check_bao, "field 'iv_check_bao'", ImageView.class);
    target.tv_bottom_two = Utils.findRequiredViewAsType(source, R.id.tv_bottom_two, "field 'tv_bottom_two'", TextView.class);
    target.tv_bottom_three = Utils.findRequiredViewAsType(source, R.id.tv_bottom_three, "field 'tv_bottom_three'", TextView.class);
    target.con_edit_num = Utils.findRequiredViewAsType(source, R.id.con_edit_num, "field 'con_edit_num'", ConstraintLayout.class);
    target.edit_num = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'edit_num'", EditText.class);
    target.tip_content = Utils.findRequiredViewAsType(source, R.id.tip_content, "field 'tip_content'", RecyclerView.class);
    // Click targets are looked up without a cast and saved, because unbind needs them to remove
    // the listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    viewBack = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled,
    // which keeps a quick double tap on a row or the submit button from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayout_pay_wechat, "method 'onClick'");
    viewPayWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.relativeLayout_pay_bao, "method 'onClick'");
    viewPayBao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_four, "method 'onClick'");
    viewBottomFour = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpBalanceActivity target = this.target;
    // The target is nulled right after this check, so any later call to unbind trips it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Any use of these activity fields after unbind will find null.
    target.recyclerView = null;
    target.iv_check_wechat = null;
    target.iv_check_bao = null;
    target.tv_bottom_two = null;
    target.tv_bottom_three = null;
    target.con_edit_num = null;
    target.edit_num = null;
    target.tip_content = null;

    // Removing the listeners breaks the link from each view back to the activity held by the
    // anonymous listener.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPayWechat.setOnClickListener(null);
    viewPayWechat = null;
    viewPayBao.setOnClickListener(null);
    viewPayBao = null;
    viewBottomFour.setOnClickListener(null);
    viewBottomFour = null;
  }
}
