/*
 * Connects ChangeBookContentTimeActivity's layout to its fields and its click handler. The
 * constructor looks up title, view_main and con_book_style in the given root view. It routes
 * clicks on con_book_style, iv_back and con_book_bus to the activity's single onClick through
 * ButterKnife's debouncing listeners. It keeps each clickable view so that unbind can later detach
 * the listeners and null out the fields.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratevo.xinshu.R;

public class ChangeBookContentTimeActivity_ViewBinding implements Unbinder {
  private ChangeBookContentTimeActivity target;

  private View view2131820775;

  private View view2131820783;

  private View view2131820782;

  @UiThread
  public ChangeBookContentTimeActivity_ViewBinding(ChangeBookContentTimeActivity target) {
    // This form searches the window's decor view, so the activity's content view must already be
    // set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeBookContentTimeActivity_ViewBinding(final ChangeBookContentTimeActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.view_main = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'view_main'", RecyclerView.class);
    // con_book_style is both a field and a click source, so it is looked up once as a View and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.con_book_style, "field 'con_book_style' and method 'onClick'");
    target.con_book_style = Utils.castView(view, R.id.con_book_style, "field 'con_book_style'", ConstraintLayout.class);
    view2131820783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131820775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    ChangeBookContentTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind call throws instead of clearing the views
    // twice.
    this.target = null;

    target.title = null;
    target.view_main = null;
    target.con_book_style = null;

    view2131820783.setOnClickListener(null);
    view2131820783 = null;
    view2131820775.setOnClickListener(null);
    view2131820775 = null;
    view2131820782.setOnClickListener(null);
    view2131820782 = null;
  }
}
