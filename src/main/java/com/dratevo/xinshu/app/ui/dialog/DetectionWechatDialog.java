/*
 * Builds a two-button prompt. onCreate inflates the layout, binds the buttons through initView,
 * and then fixes the window to a share of the screen width, with a height tied to that width. The
 * WeChat API handle and the owner view come in through the constructor and are only passed on to
 * WXUtil.onBindWX when confirm is tapped.
 */
package com.dratevo.xinshu.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dratevo.xinshu.R;
import com.dratevo.xinshu.base.BaseView;
import com.dratevo.xinshu.util.WXUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Asks the user to bind WeChat first. Confirm sends the bind request through WXUtil for the
 * owner screen (HomeFragment, MineFragment or NewBookActivity); cancel only closes.
 */
public class DetectionWechatDialog extends Dialog implements View.OnClickListener{

    /**
     * Needed for the window service that gives the screen size.
     */
    private Activity context;
    TextView tv_cancel,tv_go;
    /**
     * Not used by the dialog itself; it is held until the confirm tap passes it on.
     */
    private IWXAPI api;
    private BaseView owner;

    public DetectionWechatDialog(Activity context, int themeResId, IWXAPI api, BaseView owner) {
        super(context, themeResId);
        this.context = context;
        this.api = api;
        this.owner = owner;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置外部是否可以点击
        setCanceledOnTouchOutside(true);

        // 加载自定义布局
        View view = getLayoutInflater().inflate(R.layout.dialog_detection_wechat, null);
        // 设置到对话框中
        setContentView(view);
        initView(view);

        // 将对话框中的布局设置宽度
        Window window = getWindow();
        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        Display display = m.getDefaultDisplay(); // 为获取屏幕宽、高
        Point point = new Point();
        display.getSize(point);
        p.width = (int) (point.x * 0.63);
        // Unlike the other dialogs, the height is fixed rather than wrapped: a 1080 px wide screen
        // gives a width of 680 px and a height of 680 * 0.63 = 428.4, so 428 px.
        p.height = (int) (p.width * 0.63);// 设置高度
        window.setAttributes(p);//设置生效
    }

    public void initView(View view){
        tv_go = view.findViewById(R.id.tv_go);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_go.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_go:
                // The bind request goes out before the dialog closes, using the api and owner from
                // the constructor.
                WXUtil.onBindWX(api, owner);
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }
}
