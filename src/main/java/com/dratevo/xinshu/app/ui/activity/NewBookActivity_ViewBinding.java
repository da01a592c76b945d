/*
 * Connects NewBookActivity to its layout. The one-argument constructor takes the window's decor
 * view as the source. The main constructor finds the required list and back button and sends
 * debounced back-button clicks to onClick. unbind clears both references and throws if it is
 * called again.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dratevo.xinshu.R;

public class NewBookActivity_ViewBinding implements Unbinder {
  private NewBookActivity target;

  private View view2131820775;

  @UiThread
  public NewBookActivity_ViewBinding(NewBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewBookActivity_ViewBinding(final NewBookActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131820775 = view;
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
    NewBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listener drops the anonymous class's hold on the activity before the view
    // reference is cleared.
    view2131820775.setOnClickListener(null);
    view2131820775 = null;
  }
}
