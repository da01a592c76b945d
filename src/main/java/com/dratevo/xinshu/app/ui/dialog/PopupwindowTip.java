/*
 * A full-width popup that shows a fixed tip layout. It is built entirely in the constructor, so it
 * is ready to display once created.
 */
package com.dratevo.xinshu.app.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dratevo.xinshu.R;

public class PopupwindowTip extends PopupWindow {

    private LayoutInflater mInflater;
    private View mContentView;
    Context mContext;

    public PopupwindowTip(Context context) {
        super(context);
        mContext = context;
        mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = mInflater.inflate(R.layout.dialog_out_money_tip, null);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background is what lets a PopupWindow react to outside touches on older
        // platform versions.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        //设置POPUPWINDOW可触摸
        setOutsideTouchable(true);
        setTouchable(true);
        // Returning true consumes ACTION_OUTSIDE before the popup's own handling sees it, so that
        // event does not dismiss the popup. All other events pass on.
        setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        return true;
                    }
                    return false;
                }
            });
        //初始化控件
        initView();
        //初始化点击监听
        initListener();
    }

    private void initListener() {
    }

    private void initView() {
    }

}
