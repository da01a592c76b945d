/*
 * Connects the three clickable views of NewWeiBoBookActivity to its onClick method through Butter
 * Knife, and detaches them again in unbind. Each listener is a DebouncingOnClickListener that
 * passes the tapped view to target.onClick, where a switch on the view's id picks the action.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratevo.xinshu.R;

public class NewWeiBoBookActivity_ViewBinding implements Unbinder {
  private NewWeiBoBookActivity target;

  private View view7f0800d7;

  private View view7f0800f6;

  private View view7f0800f0;

  @UiThread
  public NewWeiBoBookActivity_ViewBinding(NewWeiBoBookActivity target) {
    // Looks the views up under the activity's decor view, so the content view must already be set
    // or findRequiredView fails for the missing id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewWeiBoBookActivity_ViewBinding(final NewWeiBoBookActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // Each view is kept in a field only so that unbind can remove its listener later.
    view7f0800d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.con_two, "method 'onClick'");
    view7f0800f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.con_one, "method 'onClick'");
    view7f0800f0 = view;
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
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0800d7.setOnClickListener(null);
    view7f0800d7 = null;
    view7f0800f6.setOnClickListener(null);
    view7f0800f6 = null;
    view7f0800f0.setOnClickListener(null);
    view7f0800f0 = null;
  }
}
