/*
 * Links a MineFragment to its layout. Seven view fields are looked up under the root view, and
 * twelve clickable views get a listener that forwards each click to the fragment's single onClick.
 * unbind undoes both: it clears the fields and removes every listener, and after that the binding
 * cannot be used again.
 */
package com.dratevo.xinshu.app.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dratevo.xinshu.R;

public class MineFragment_ViewBinding implements Unbinder {
    private MineFragment target;

    /**
     * Each clicked view is kept so unbind can remove its listener. Three of them (rl_four, rl_five
     * and banner_message) also back fields; the other nine are here only for clicks.
     */
    private View rlFourClickView;
    private View rlFiveClickView;
    private View bannerMessageClickView;
    private View rlSixClickView;
    private View rlThreeClickView;
    private View rlTwoClickView;
    private View rlOneClickView;
    private View ivListClickView;
    private View tvListClickView;
    private View ivMoneyClickView;
    private View tvMoneyClickView;
    private View rlBalanceClickView;

    /**
     * Construction throws if any required view is missing from the layout or has the wrong type,
     * so the layout must contain every id used here.
     */
    @UiThread
    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        target.icon_head = Utils.findRequiredViewAsType(source, R.id.icon_head, "field 'icon_head'", RoundedImageView.class);
        // A view that is both a field and a click target is found once and then cast. The message
        // names both uses, so a missing view reports both.
        view = Utils.findRequiredView(source, R.id.rl_four, "field 'rl_bind_wechat' and method 'onClick'");
        target.rl_bind_wechat = Utils.castView(view, R.id.rl_four, "field 'rl_bind_wechat'", RelativeLayout.class);
        rlFourClickView = view;
        // DebouncingOnClickListener ignores clicks until a re-enable posted after the last
        // accepted click has run. That state is shared by all such listeners, so a fast double tap
        // runs onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so onClick can switch on its id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_five, "field 'rl_bind_phone' and method 'onClick'");
        target.rl_bind_phone = Utils.castView(view, R.id.rl_five, "field 'rl_bind_phone'", RelativeLayout.class);
        rlFiveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_ok = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tv_ok'", TextView.class);
        target.tv_buy = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'tv_buy'", TextView.class);
        view = Utils.findRequiredView(source, R.id.banner_message, "field 'banner_message' and method 'onClick'");
        target.banner_message = Utils.castView(view, R.id.banner_message, "field 'banner_message'", ImageView.class);
        bannerMessageClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views used only for clicks get no field, just the stored reference and the listener.
        view = Utils.findRequiredView(source, R.id.rl_six, "method 'onClick'");
        rlSixClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_three, "method 'onClick'");
        rlThreeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_two, "method 'onClick'");
        rlTwoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_one, "method 'onClick'");
        rlOneClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_list, "method 'onClick'");
        ivListClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_list, "method 'onClick'");
        tvListClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_money, "method 'onClick'");
        ivMoneyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_money, "method 'onClick'");
        tvMoneyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_balance, "method 'onClick'");
        rlBalanceClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Must run only once: target is cleared first, so a second call throws.
     */
    @Override
    @CallSuper
    public void unbind() {
        MineFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are nulled so the fragment holds no views after unbinding.
        target.icon_head = null;
        target.rl_bind_wechat = null;
        target.rl_bind_phone = null;
        target.tv_name = null;
        target.tv_ok = null;
        target.tv_buy = null;
        target.banner_message = null;
        // Listeners are removed too, because each one holds the fragment through the captured
        // target.
        rlFourClickView.setOnClickListener(null);
        rlFourClickView = null;
        rlFiveClickView.setOnClickListener(null);
        rlFiveClickView = null;
        bannerMessageClickView.setOnClickListener(null);
        bannerMessageClickView = null;
        rlSixClickView.setOnClickListener(null);
        rlSixClickView = null;
        rlThreeClickView.setOnClickListener(null);
        rlThreeClickView = null;
        rlTwoClickView.setOnClickListener(null);
        rlTwoClickView = null;
        rlOneClickView.setOnClickListener(null);
        rlOneClickView = null;
        ivListClickView.setOnClickListener(null);
        ivListClickView = null;
        tvListClickView.setOnClickListener(null);
        tvListClickView = null;
        ivMoneyClickView.setOnClickListener(null);
        ivMoneyClickView = null;
        tvMoneyClickView.setOnClickListener(null);
        tvMoneyClickView = null;
        rlBalanceClickView.setOnClickListener(null);
        rlBalanceClickView = null;
    }
}
