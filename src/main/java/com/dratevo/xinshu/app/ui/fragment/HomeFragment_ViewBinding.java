/*
 * Links a HomeFragment's three view fields to views found by id under the given root view, and
 * clears them again on unbind. Each lookup is a required one, so building the binding throws if a
 * view is missing from the layout or has the wrong type.
 */
package com.dratevo.xinshu.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratevo.xinshu.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    @UiThread
    public HomeFragment_ViewBinding(HomeFragment target, View source) {
        this.target = target;
        target.swipe_refresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipe_refresh'", SwipeRefreshLayout.class);
        target.view_main = Utils.findRequiredViewAsType(source, R.id.view_main, "field 'view_main'", RecyclerView.class);
        target.tv_tile = Utils.findRequiredViewAsType(source, R.id.tv_tile, "field 'tv_tile'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        // The binding works only once: the first unbind clears target, so a second call throws
        // instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe_refresh = null;
        target.view_main = null;
        target.tv_tile = null;
    }
}
