/*
 * Connects AddMessageActivity to its layout for ButterKnife. It finds each annotated view and
 * assigns it to the matching field. It also sends clicks on the back, save, date and hour views to
 * the activity's onClick through debouncing listeners. Calling unbind clears those fields and
 * listeners.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratevo.xinshu.R;

public class AddMessageActivity_ViewBinding implements Unbinder {
  private AddMessageActivity target;

  /**
   * The four click views are kept so that unbind can remove their listeners.
   */
  private View view2131820756;

  private View view2131820853;

  private View view2131820757;

  private View view2131820857;

  @UiThread
  public AddMessageActivity_ViewBinding(AddMessageActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMessageActivity_ViewBinding(final AddMessageActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or has the wrong type, and the error message names
    // the field.
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editText'", EditText.class);
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.edit_text_length = Utils.findRequiredViewAsType(source, R.id.edit_text_length, "field 'edit_text_length'", TextView.class);
    target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.content_view = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'content_view'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view2131820756 = view;
    // The debouncing listener drops rapid repeat taps, so a fast double tap on save sends one
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.con_mim_title, "method 'onClick'");
    view2131820853 = view;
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
    view = Utils.findRequiredView(source, R.id.con_time_hour, "method 'onClick'");
    view2131820857 = view;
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
    AddMessageActivity target = this.target;
    // Bindings can be cleared only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null lets the views be released after unbinding.
    target.editText = null;
    target.tv_hour = null;
    target.progressbar = null;
    target.tv_day = null;
    target.edit_text_length = null;
    target.tv_week = null;
    target.tv_year = null;
    target.recyclerView = null;
    target.content_view = null;

    view2131820756.setOnClickListener(null);
    view2131820756 = null;
    view2131820853.setOnClickListener(null);
    view2131820853 = null;
    view2131820757.setOnClickListener(null);
    view2131820757 = null;
    view2131820857.setOnClickListener(null);
    view2131820857 = null;
  }
}
