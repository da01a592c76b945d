/*
 * Butter Knife binding for BookCaseFragment. The constructor looks up view_main and swipe_refresh
 * in the source view, failing if either is missing or of another type. It also sends clicks on the
 * root view to onClick through a debouncing listener, while header clicks are wired in the
 * fragment itself.
 */
package com.dratevo.xinshu.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratevo.xinshu.R;

public class BookCaseFragment_ViewBinding implements Unbinder {
  private BookCaseFragment target;

  private View viewSource;

  @UiThread
  public BookCaseFragment_ViewBinding(final BookCaseFragment target, View source) {
    this.target = target;

    target.view_main = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'view_main'", RecyclerView.class);
    target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
    viewSource = source;
    source.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookCaseFragment target = this.target;
    // target is cleared by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_main = null;
    target.swipe_refresh = null;

    // Removes the click listener so the root view no longer calls back into the fragment.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
