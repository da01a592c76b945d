/*
 * Binds TodayHistoryFragment's RecyclerView field to the view with id view_main in the given
 * layout, and unbind later sets that field back to null. A missing or wrongly typed view makes the
 * constructor throw, and a second unbind throws as well.
 */
package com.dratevo.xinshu.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.xinshu.R;

public class TodayHistoryFragment_ViewBinding implements Unbinder {
  private TodayHistoryFragment target;

  @UiThread
  public TodayHistoryFragment_ViewBinding(TodayHistoryFragment target, View source) {
    this.target = target;

    target.view_main = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'view_main'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_main = null;
  }
}
