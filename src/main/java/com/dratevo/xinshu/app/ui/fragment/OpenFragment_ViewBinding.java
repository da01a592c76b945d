/*
 * Finds the list and refresh views in the fragment's inflated layout and stores them in its
 * fields. unbind clears those fields again. Lookup throws if either id is missing or has the wrong
 * view type, and unbind may run only once per binding.
 */
package com.dratevo.xinshu.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.xinshu.R;

public class OpenFragment_ViewBinding implements Unbinder {
  private OpenFragment target;

  @UiThread
  public OpenFragment_ViewBinding(OpenFragment target, View source) {
    this.target = target;

    target.view_main = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'view_main'", RecyclerView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OpenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind hits the check above and throws instead of
    // clearing again.
    this.target = null;

    target.view_main = null;
    target.swipe_refresh = null;
  }
}
