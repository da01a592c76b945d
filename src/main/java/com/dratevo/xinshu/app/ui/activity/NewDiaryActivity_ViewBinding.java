/*
 * Connects NewDiaryActivity's layout to its fields and click handling. The constructor finds each
 * required view in the given root and assigns the activity's fields. Clicks on five views are
 * routed to the activity's single onClick, which branches on view id. The clicked views are kept
 * so unbind can detach their listeners and null every field. Bindings can be cleared only once.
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

public class NewDiaryActivity_ViewBinding implements Unbinder {
  private NewDiaryActivity target;

  private View view2131820759;

  private View view2131820756;

  private View view2131820853;

  private View view2131820757;

  private View view2131820857;

  @UiThread
  public NewDiaryActivity_ViewBinding(NewDiaryActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewDiaryActivity_ViewBinding(final NewDiaryActivity target, View source) {
    this.target = target;

    View view;
    // edit_name is both a field and a click target, so the same lookup is cast for the field and
    // kept for its listener.
    view = Utils.findRequiredView(source, R.id.edit_name, "field 'editText' and method 'onClick'");
    target.editText = Utils.castView(view, R.id.edit_name, "field 'editText'", EditText.class);
    view2131820759 = view;
    // The debouncing listener drops repeated clicks that arrive together before passing one to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_hour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tv_hour'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.tv_day = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tv_day'", TextView.class);
    target.tv_week = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tv_week'", TextView.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.content_view = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'content_view'", ConstraintLayout.class);
    // These four views only take clicks, so nothing is stored on the activity for them.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view2131820756 = view;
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
    NewDiaryActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.tv_hour = null;
    target.progressbar = null;
    target.tv_day = null;
    target.tv_week = null;
    target.tv_year = null;
    target.recyclerView = null;
    target.content_view = null;

    // Removing the listeners stops the views from holding the activity through them.
    view2131820759.setOnClickListener(null);
    view2131820759 = null;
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
