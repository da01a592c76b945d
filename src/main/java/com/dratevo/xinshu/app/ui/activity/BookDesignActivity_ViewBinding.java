/*
 * Binds BookDesignActivity's views: the constructor finds seven views by id and stores them in the
 * activity's fields, then attaches debouncing click listeners to five more views, each forwarding
 * to the activity's onClick, which switches on the view id. The clickable views are kept in fields
 * only so unbind can detach their listeners. unbind clears the activity's fields and the listeners
 * and can run only once per binding.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratevo.xinshu.R;

public class BookDesignActivity_ViewBinding implements Unbinder {
  private BookDesignActivity target;

  private View ivBackView;

  private View conBookEditorView;

  private View conBookDateView;

  private View conBookStyleView;

  private View conBookBusView;

  @UiThread
  public BookDesignActivity_ViewBinding(BookDesignActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDesignActivity_ViewBinding(final BookDesignActivity target, View source) {
    this.target = target;

    // Throws if a view with this id is missing or has a different type; the quoted text names the
    // field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tv_left = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tv_left'", TextView.class);
    target.iv_left = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'iv_left'", ImageView.class);
    target.tv_mid = Utils.findRequiredViewAsType(source, R.id.tv_mid, "field 'tv_mid'", TextView.class);
    target.iv_mid = Utils.findRequiredViewAsType(source, R.id.iv_mid, "field 'iv_mid'", ImageView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    // The debouncing listener drops extra clicks that arrive in quick succession, so a double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.con_book_editor, "method 'onClick'");
    conBookEditorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.con_book_date, "method 'onClick'");
    conBookDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.con_book_style, "method 'onClick'");
    conBookStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.con_book_bus, "method 'onClick'");
    conBookBusView = view;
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
    BookDesignActivity target = this.target;
    // A null target marks a binding that was already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.tv_left = null;
    target.iv_left = null;
    target.tv_mid = null;
    target.iv_mid = null;
    target.tv_right = null;
    target.iv_right = null;

    // Removing the listeners releases the anonymous listener objects, which hold a reference to
    // the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    conBookEditorView.setOnClickListener(null);
    conBookEditorView = null;
    conBookDateView.setOnClickListener(null);
    conBookDateView = null;
    conBookStyleView.setOnClickListener(null);
    conBookStyleView = null;
    conBookBusView.setOnClickListener(null);
    conBookBusView = null;
  }
}
