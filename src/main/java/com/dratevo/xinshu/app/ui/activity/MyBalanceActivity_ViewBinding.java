/*
 * Binds MyBalanceActivity's views and clicks: the constructor looks up five fields and four
 * clickable views under the given root, routing every click to the activity's onClick through a
 * debouncing listener, and unbind() clears the fields and listeners exactly once.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratevo.xinshu.R;

public class MyBalanceActivity_ViewBinding implements Unbinder {
  private MyBalanceActivity target;

  private View tvTipOneView;
  private View ivBackView;
  private View topUpButtonView;
  private View buttonView;

  @UiThread
  public MyBalanceActivity_ViewBinding(MyBalanceActivity target) {
    // The decor view is the lookup root, so each bound id must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBalanceActivity_ViewBinding(final MyBalanceActivity target, View source) {
    this.target = target;

    View view;
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
    // tv_tip_one is both the constraintLayout field and a click target, so the view with that id
    // must be a ConstraintLayout or castView throws.
    view = Utils.findRequiredView(source, R.id.tv_tip_one, "field 'constraintLayout' and method 'onClick'");
    target.constraintLayout = Utils.castView(view, R.id.tv_tip_one, "field 'constraintLayout'", ConstraintLayout.class);
    tvTipOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field names differ from the ids: recyclerView is all_recommend and relativeLayout_empty is
    // relativeLayout; renaming either id in the layout means changing these lookups.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.all_recommend, "field 'recyclerView'", RecyclerView.class);
    target.relativeLayout_empty = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout_empty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_top_up_button and tv_button lead to the same onClick case, which opens UpBalanceActivity.
    view = Utils.findRequiredView(source, R.id.tv_top_up_button, "method 'onClick'");
    topUpButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_button, "method 'onClick'");
    buttonView = view;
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
    MyBalanceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw instead of touching cleared views.
    this.target = null;

    target.tv_number = null;
    target.iv_arrow = null;
    target.constraintLayout = null;
    target.recyclerView = null;
    target.relativeLayout_empty = null;

    // Each click view drops its listener so it no longer reaches the activity.
    tvTipOneView.setOnClickListener(null);
    tvTipOneView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    topUpButtonView.setOnClickListener(null);
    topUpButtonView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
