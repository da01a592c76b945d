/*
 * Connects NewMessageActivity to its layout. The constructor looks up the message list, the
 * refresh layout and the empty-state view and sends back-button clicks to the activity's onClick,
 * and unbind clears those fields and detaches the listener. Each required lookup fails if its view
 * is absent, so binding must follow setting the content view, and unbind may run only once.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratevo.xinshu.R;

public class NewMessageActivity_ViewBinding implements Unbinder {
  private NewMessageActivity target;

  /**
   * Kept so unbind can detach the back view's listener.
   */
  private View view7f080094;

  @UiThread
  public NewMessageActivity_ViewBinding(NewMessageActivity target) {
    // With no explicit root given, the window's decor view is searched for every view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMessageActivity_ViewBinding(final NewMessageActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.all_recommend, "field 'recyclerView'", RecyclerView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    target.relativeLayout_empty = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout_empty'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view7f080094 = view;
    // The debouncing listener ignores clicks that arrive right after one it has just passed on, so
    // a double tap calls finish only once.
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
    NewMessageActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipe_refresh = null;
    target.relativeLayout_empty = null;

    view7f080094.setOnClickListener(null);
    view7f080094 = null;
  }
}
