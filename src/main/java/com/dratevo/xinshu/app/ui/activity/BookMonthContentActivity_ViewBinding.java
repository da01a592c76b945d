/*
 * Connects the month editor activity's view fields to views found under a source view and routes
 * clicks to its onClick. The constructor binds everything at once; unbind undoes it and may run
 * only once. Between the two, the binding holds the activity and the clickable views, and each
 * view's listener holds the activity too.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratevo.xinshu.R;

/**
 * Binds the month editor's views and sends all eleven clickable views to onClick, which
 * dispatches on view id.
 */
public class BookMonthContentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * cleared.
   */
  private BookMonthContentActivity target;

  /**
   * Each of these view fields keeps one clickable view so unbind can remove its listener. Three of
   * them (iv_back, con_book_editor and con_book_bus) have no field on the activity, so these are
   * the only references to them.
   */
  private View view2131820792;

  private View view2131820793;

  private View view2131820760;

  private View view2131820789;

  private View view2131820787;

  private View view2131820784;

  private View view2131820783;

  private View view2131820821;

  private View view2131820775;

  private View view2131820786;

  private View view2131820782;

  @UiThread
  public BookMonthContentActivity_ViewBinding(BookMonthContentActivity target) {
    // Looks views up from the window's decor view, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookMonthContentActivity_ViewBinding(final BookMonthContentActivity target, View source) {
    this.target = target;

    // Reused for each clickable view between its lookup, its cast and its listener.
    View view;
    // A missing view or a view of another type throws at bind time with a message naming the
    // field, not later at first use.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // Lookup and cast are separate so the plain View can be kept for the listener; the description
    // names both the field and the click method for the error message.
    view = Utils.findRequiredView(source, R.id.iv_selet_all, "field 'iv_selet_all' and method 'onClick'");
    target.iv_selet_all = Utils.castView(view, R.id.iv_selet_all, "field 'iv_selet_all'", ImageView.class);
    view2131820792 = view;
    // The debouncing listener ignores a click that comes before it has re-enabled itself after the
    // previous one, so a double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick with the clicked view.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_selet_all, "field 'tv_selet_all' and method 'onClick'");
    target.tv_selet_all = Utils.castView(view, R.id.tv_selet_all, "field 'tv_selet_all'", TextView.class);
    view2131820793 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = Utils.castView(view, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    view2131820760 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tv_select' and method 'onClick'");
    target.tv_select = Utils.castView(view, R.id.tv_select, "field 'tv_select'", TextView.class);
    view2131820789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views get a field but no listener and no kept reference.
    target.tv_select_date = Utils.findRequiredViewAsType(source, R.id.tv_select_date, "field 'tv_select_date'", TextView.class);
    target.view_main = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'view_main'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.con_book_date, "field 'con_book_date' and method 'onClick'");
    target.con_book_date = Utils.castView(view, R.id.con_book_date, "field 'con_book_date'", ConstraintLayout.class);
    view2131820787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.con_book_edit, "field 'con_book_edit' and method 'onClick'");
    target.con_book_edit = Utils.castView(view, R.id.con_book_edit, "field 'con_book_edit'", ConstraintLayout.class);
    view2131820784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.con_book_style, "field 'con_book_style' and method 'onClick'");
    target.con_book_style = Utils.castView(view, R.id.con_book_style, "field 'con_book_style'", ConstraintLayout.class);
    view2131820783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.con_select_left = Utils.findRequiredViewAsType(source, R.id.con_select_left, "field 'con_select_left'", ConstraintLayout.class);
    target.con_select_right = Utils.findRequiredViewAsType(source, R.id.con_select_right, "field 'con_select_right'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onClick'");
    target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
    view2131820821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    // This view is only clicked, never read, so only its listener is bound.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131820775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same as iv_back: only the click is bound.
    view = Utils.findRequiredView(source, R.id.con_book_editor, "method 'onClick'");
    view2131820786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same again: no field on the activity, only the click.
    view = Utils.findRequiredView(source, R.id.con_book_bus, "method 'onClick'");
    view2131820782 = view;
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
    BookMonthContentActivity target = this.target;
    // A second unbind finds no target and throws instead of clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any later call.
    this.target = null;

    // Emptying the fields lets the activity drop its views once it is done with them.
    target.title = null;
    target.iv_selet_all = null;
    target.tv_selet_all = null;
    target.tv_cancel = null;
    target.tv_select = null;
    target.tv_select_date = null;
    target.view_main = null;
    target.con_book_date = null;
    target.con_book_edit = null;
    target.con_book_style = null;
    target.con_select_left = null;
    target.con_select_right = null;
    target.tv_delete = null;
    target.progressbar = null;

    // Removing listeners matters because each anonymous listener holds the activity; without it
    // the views would keep the activity reachable.
    view2131820792.setOnClickListener(null);
    view2131820792 = null;
    view2131820793.setOnClickListener(null);
    view2131820793 = null;
    view2131820760.setOnClickListener(null);
    view2131820760 = null;
    view2131820789.setOnClickListener(null);
    view2131820789 = null;
    view2131820787.setOnClickListener(null);
    view2131820787 = null;
    view2131820784.setOnClickListener(null);
    view2131820784 = null;
    view2131820783.setOnClickListener(null);
    view2131820783 = null;
    view2131820821.setOnClickListener(null);
    view2131820821 = null;
    view2131820775.setOnClickListener(null);
    view2131820775 = null;
    view2131820786.setOnClickListener(null);
    view2131820786 = null;
    view2131820782.setOnClickListener(null);
    view2131820782 = null;
  }
}
