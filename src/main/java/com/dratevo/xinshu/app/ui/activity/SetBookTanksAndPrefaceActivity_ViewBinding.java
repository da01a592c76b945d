/*
 * Binds the book-creation screen's name field and progress bar onto the activity and routes clicks
 * on the back and tv_www views to its onClick. The constructor resolves every view under the
 * source view, which defaults to the window's decor view. It keeps the two clickable views so
 * unbind can remove their listeners; unbind clears the target first, so calling it twice throws.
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

public class SetBookTanksAndPrefaceActivity_ViewBinding implements Unbinder {
  private SetBookTanksAndPrefaceActivity target;

  private View view2131624250;

  private View view2131624251;

  @UiThread
  public SetBookTanksAndPrefaceActivity_ViewBinding(SetBookTanksAndPrefaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetBookTanksAndPrefaceActivity_ViewBinding(final SetBookTanksAndPrefaceActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is missing from the layout or the view has a different type, so
    // the layout must supply all four ids.
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131624250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_www, "method 'onClick'");
    view2131624251 = view;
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
    SetBookTanksAndPrefaceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edit_name = null;
    target.progressbar = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // finished activity.
    view2131624250.setOnClickListener(null);
    view2131624250 = null;
    view2131624251.setOnClickListener(null);
    view2131624251 = null;
  }
}
