/*
 * Connects NewDiaryBookActivity to its layout. The constructor looks up the name field and the
 * progress bar and sends clicks on the back and confirm views to the activity's onClick, and
 * unbind undoes all of it. Binding must happen after the content view is set, because each
 * required lookup fails if its view is absent, and unbind may run only once.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratevo.xinshu.R;

public class NewDiaryBookActivity_ViewBinding implements Unbinder {
  private NewDiaryBookActivity target;

  /**
   * Kept so unbind can detach the back view's listener.
   */
  private View view7f080094;

  /**
   * Kept so unbind can detach the confirm view's listener.
   */
  private View view7f080202;

  @UiThread
  public NewDiaryBookActivity_ViewBinding(NewDiaryBookActivity target) {
    // With no explicit root given, the window's decor view is searched for every view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewDiaryBookActivity_ViewBinding(final NewDiaryBookActivity target, View source) {
    this.target = target;

    View view;
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f080094 = view;
    // The debouncing listener ignores clicks that arrive right after one it has just passed on, so
    // a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_www, "method 'onClick'");
    view7f080202 = view;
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
    NewDiaryBookActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_name = null;
    target.progressbar = null;

    view7f080094.setOnClickListener(null);
    view7f080094 = null;
    view7f080202.setOnClickListener(null);
    view7f080202 = null;
  }
}
