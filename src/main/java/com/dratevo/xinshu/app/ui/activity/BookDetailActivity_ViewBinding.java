/*
 * Connects BookDetailActivity to its layout: it looks up the title text view and the web-view
 * container by id, assigns them to the activity's fields, and wires six buttons to the activity's
 * onClick. Each listener is a DebouncingOnClickListener, so rapid repeated taps are filtered
 * before they reach onClick. unbind undoes all of this and can run only once.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratevo.xinshu.R;

public class BookDetailActivity_ViewBinding implements Unbinder {
  private BookDetailActivity target;

  private View view7f1100e7;

  private View view7f1100ec;

  private View view7f1100f3;

  private View view7f1100f2;

  private View view7f1100ef;

  private View view7f1100ee;

  @UiThread
  public BookDetailActivity_ViewBinding(BookDetailActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.webViewContainer = Utils.findRequiredViewAsType(source, R.id.webViewContainer, "field 'webViewContainer'", LinearLayout.class);
    // Each button is kept in its own field so that unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f1100e7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.con_order_list, "method 'onClick'");
    view7f1100ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.con_book_date, "method 'onClick'");
    view7f1100f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.con_book_editor, "method 'onClick'");
    view7f1100f2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.con_book_style, "method 'onClick'");
    view7f1100ef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.con_book_bus, "method 'onClick'");
    view7f1100ee = view;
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
    BookDetailActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the references from the views back to the activity.
    target.title = null;
    target.webViewContainer = null;

    view7f1100e7.setOnClickListener(null);
    view7f1100e7 = null;
    view7f1100ec.setOnClickListener(null);
    view7f1100ec = null;
    view7f1100f3.setOnClickListener(null);
    view7f1100f3 = null;
    view7f1100f2.setOnClickListener(null);
    view7f1100f2 = null;
    view7f1100ef.setOnClickListener(null);
    view7f1100ef = null;
    view7f1100ee.setOnClickListener(null);
    view7f1100ee = null;
  }
}
