/*
 * Connects a CheckBookActivity to its layout. The constructor looks up the list, cancel and save
 * views and stores them in the activity's fields. It also routes clicks on both text views to the
 * activity's onClick, and unbind later reverses all of it. The two View fields keep the clicked
 * views so that their listeners can be removed.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratevo.xinshu.R;

public class CheckBookActivity_ViewBinding implements Unbinder {
  private CheckBookActivity target;

  private View view2131820760;

  private View view2131820807;

  @UiThread
  public CheckBookActivity_ViewBinding(CheckBookActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckBookActivity_ViewBinding(final CheckBookActivity target, View source) {
    this.target = target;

    View view;
    target.view_main = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'view_main'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    view2131820760 = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    view2131820807 = view;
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
    CheckBookActivity target = this.target;
    // A second unbind has nothing left to clear, so it fails with an exception instead of
    // returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_main = null;
    target.tv_cancel = null;
    target.tv_save = null;

    view2131820760.setOnClickListener(null);
    view2131820760 = null;
    view2131820807.setOnClickListener(null);
    view2131820807 = null;
  }
}
