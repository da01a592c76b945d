/*
 * Binds the views of a BookConverFragment layout to the fragment's fields and routes clicks to its
 * viewClick method. The constructor looks up each view in the source view by id, casts it to the
 * field's type and stores it on the target. Six of the views also get a debouncing click listener,
 * and those six views are also kept in this object's own fields. unbind reverses all of this: it
 * clears every target field, removes the six listeners and drops the kept views, and it may run
 * only once per binding.
 */
package com.dratevo.xinshu.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratevo.xinshu.R;

public class BookConverFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields get filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private BookConverFragment target;

  /**
   * Each view2131... field holds one clickable view. This lets unbind remove that view's listener
   * after the target's own field has already been cleared.
   */
  private View view2131821003;

  private View view2131821004;

  private View view2131821005;

  private View view2131821007;

  private View view2131820906;

  private View view2131820910;

  @UiThread
  public BookConverFragment_ViewBinding(final BookConverFragment target, View source) {
    this.target = target;

    View view;
    target.image_line_left = Utils.findRequiredViewAsType(source, R.id.image_line_left, "field 'image_line_left'", ImageView.class);
    // A view that also gets a click handler is looked up once as a plain View. That same instance
    // is cast for the field and kept for the listener.
    view = Utils.findRequiredView(source, R.id.image_upload, "field 'image_upload' and method 'viewClick'");
    target.image_upload = Utils.castView(view, R.id.image_upload, "field 'image_upload'", ImageView.class);
    view2131821003 = view;
    // The debouncing listener filters rapid repeated taps. It passes the clicked view on so that
    // viewClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_middle, "field 'tv_title_middle' and method 'viewClick'");
    target.tv_title_middle = Utils.castView(view, R.id.tv_title_middle, "field 'tv_title_middle'", TextView.class);
    view2131821004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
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
    target.con_book_name = Utils.findRequiredViewAsType(source, R.id.con_book_name, "field 'con_book_name'", ConstraintLayout.class);
    // The EditText fields send their clicks to viewClick, the same handler the title views use.
    view = Utils.findRequiredView(source, R.id.edit_book_author, "field 'edit_book_author' and method 'viewClick'");
    target.edit_book_author = Utils.castView(view, R.id.edit_book_author, "field 'edit_book_author'", EditText.class);
    view2131820906 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_book_title, "field 'edit_book_title' and method 'viewClick'");
    target.edit_book_title = Utils.castView(view, R.id.edit_book_title, "field 'edit_book_title'", EditText.class);
    view2131820910 = view;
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

  /**
   * The target is captured locally and set to null first. A second call then finds null and throws
   * IllegalStateException instead of touching fields that are already cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    BookConverFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image_line_left = null;
    target.image_upload = null;
    target.tv_title_middle = null;
    target.tv_title_left = null;
    target.tv_title_right = null;
    target.con_book_name = null;
    target.edit_book_author = null;
    target.edit_book_title = null;
    target.image = null;
    target.tv_tip = null;
    target.recyclerView = null;

    // Listeners are removed through the kept views because the target's fields were just set to
    // null. Removing them also drops the listeners' references to the fragment.
    view2131821003.setOnClickListener(null);
    view2131821003 = null;
    view2131821004.setOnClickListener(null);
    view2131821004 = null;
    view2131821005.setOnClickListener(null);
    view2131821005 = null;
    view2131821007.setOnClickListener(null);
    view2131821007 = null;
    view2131820906.setOnClickListener(null);
    view2131820906 = null;
    view2131820910.setOnClickListener(null);
    view2131820910 = null;
  }
}
