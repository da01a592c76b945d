/*
 * Binds the activity's annotated fields to views under a root view and sends back and save clicks
 * to its onClick; unbind undoes both. The one-argument constructor uses the window's decor view as
 * the root. Every lookup is required, so a layout missing any of these ids fails while binding,
 * before initEventAndData runs.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratevo.xinshu.R;

public class AddBookMessageActivity_ViewBinding implements Unbinder {
  private AddBookMessageActivity target;

  /**
   * Held so unbind can detach the back button's listener.
   */
  private View view2131820756;

  private View view2131820757;

  @UiThread
  public AddBookMessageActivity_ViewBinding(AddBookMessageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBookMessageActivity_ViewBinding(final AddBookMessageActivity target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editText'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.edit_text_length = Utils.findRequiredViewAsType(source, R.id.edit_text_length, "field 'edit_text_length'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.content_view = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'content_view'", RelativeLayout.class);
    target.linearLayout_name = Utils.findRequiredViewAsType(source, R.id.linearLayout_name, "field 'linearLayout_name'", LinearLayout.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_line_length = Utils.findRequiredViewAsType(source, R.id.tv_line_length, "field 'tv_line_length'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view2131820756 = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap on save does not send the
    // request twice.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBookMessageActivity target = this.target;
    // target is cleared first, so calling unbind a second time throws instead of clearing the
    // bindings again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;
    target.tv_title = null;
    target.progressbar = null;
    target.edit_text_length = null;
    target.tv_tip = null;
    target.content_view = null;
    target.linearLayout_name = null;
    target.et_name = null;
    target.tv_line_length = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable after unbind.
    view2131820756.setOnClickListener(null);
    view2131820756 = null;
    view2131820757.setOnClickListener(null);
    view2131820757 = null;
  }
}
