/*
 * Wires SetRecommendMessageActivity to its layout. The constructor looks up each required view,
 * casts it into the activity's fields, and hooks four click sources to the activity's single
 * onClick. It keeps each source view in its own field so that unbind can detach it. unbind
 * reverses all of this once: it nulls the target and every bound field, then clears the four
 * listeners; a second call throws.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratevo.xinshu.R;

/**
 * Binds the recommend-message lists, tips and empty layout, and sends tv_back, tv_save, tv_share
 * and tv_button clicks to onClick.
 */
public class SetRecommendMessageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already undone.
   */
  private SetRecommendMessageActivity target;

  private View view2131820762;

  private View view2131820756;

  private View view2131820757;

  private View view2131820763;

  @UiThread
  public SetRecommendMessageActivity_ViewBinding(SetRecommendMessageActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetRecommendMessageActivity_ViewBinding(final SetRecommendMessageActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.no_choose_recyclerView = Utils.findRequiredViewAsType(source, R.id.all_recommend, "field 'no_choose_recyclerView'", RecyclerView.class);
    target.choose_recyclerView = Utils.findRequiredViewAsType(source, R.id.check_recommend, "field 'choose_recyclerView'", RecyclerView.class);
    target.tv_tip_one = Utils.findRequiredViewAsType(source, R.id.tv_tip_one, "field 'tv_tip_one'", TextView.class);
    target.tv_tip_two = Utils.findRequiredViewAsType(source, R.id.tv_tip_two, "field 'tv_tip_two'", TextView.class);
    // tv_share is both a field and a click source, so it is found once, cast for the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onClick'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    view2131820762 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // tv_back, tv_save and tv_button are click sources only; the activity holds no field for them.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view2131820756 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    view2131820757 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_button, "method 'onClick'");
    view2131820763 = view;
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
    SetRecommendMessageActivity target = this.target;
    // Fails on a second call before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.no_choose_recyclerView = null;
    target.choose_recyclerView = null;
    target.tv_tip_one = null;
    target.tv_tip_two = null;
    target.tv_share = null;
    target.relativeLayout = null;
    target.scrollView = null;

    // Removing each listener drops the anonymous class's hold on the activity, which it captured
    // as target.
    view2131820762.setOnClickListener(null);
    view2131820762 = null;
    view2131820756.setOnClickListener(null);
    view2131820756 = null;
    view2131820757.setOnClickListener(null);
    view2131820757 = null;
    view2131820763.setOnClickListener(null);
    view2131820763 = null;
  }
}
