/*
 * Binds the BookInsertsFragment layout to six fields: the underline image, the two tab titles, the
 * preview image, the tip text and the RecyclerView. Both tab titles get a debouncing click
 * listener that calls the fragment's viewClick, and those two views are also kept here. unbind
 * clears all six fragment fields, removes both listeners and may run only once.
 */
package com.dratevo.xinshu.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratevo.xinshu.R;

public class BookInsertsFragment_ViewBinding implements Unbinder {
  private BookInsertsFragment target;

  /**
   * Holds one tab title so unbind can detach its listener after the fragment's fields are cleared.
   */
  private View view2131821005;

  private View view2131821007;

  /**
   * Each required lookup throws if its id is absent from source, so the layout must contain all
   * six views.
   */
  @UiThread
  public BookInsertsFragment_ViewBinding(final BookInsertsFragment target, View source) {
    this.target = target;

    View view;
    target.image_line_left = Utils.findRequiredViewAsType(source, R.id.image_line_left, "field 'image_line_left'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_left, "field 'tv_title_left' and method 'viewClick'");
    target.tv_title_left = Utils.castView(view, R.id.tv_title_left, "field 'tv_title_left'", TextView.class);
    view2131821005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'viewClick'");
    target.tv_title_right = Utils.castView(view, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    view2131821007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookInsertsFragment target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_line_left = null;
    target.tv_title_left = null;
    target.tv_title_right = null;
    target.image = null;
    target.tv_tip = null;
    target.recyclerView = null;

    view2131821005.setOnClickListener(null);
    view2131821005 = null;
    view2131821007.setOnClickListener(null);
    view2131821007 = null;
  }
}
