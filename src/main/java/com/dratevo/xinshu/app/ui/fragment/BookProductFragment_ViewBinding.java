/*
 * Fills three view fields of BookProductFragment from the source view at construction and sets
 * them back to null in unbind. One binding serves one view, and the target reference is dropped on
 * unbind, so a second unbind fails.
 */
package com.dratevo.xinshu.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.xinshu.R;

/**
 * Binds the product fragment's cover preview, tip and style list, and clears them on unbind.
 */
public class BookProductFragment_ViewBinding implements Unbinder {
  private BookProductFragment target;

  @UiThread
  public BookProductFragment_ViewBinding(BookProductFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field when the id is missing or the view has another
    // type, so a layout mismatch surfaces at bind time.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookProductFragment target = this.target;
    // A second call throws, so unbind must run exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tv_tip = null;
    target.recyclerView = null;
  }
}
