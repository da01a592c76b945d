/*
 * A centred confirm dialog for leaving the app, with go and cancel buttons. onCreate inflates the
 * layout, wires both buttons to this class and then sizes the window from the screen width. Cancel
 * only dismisses. Go does nothing itself but forwards to the ExitAppListener set by the caller,
 * which decides whether the dialog closes.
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

public class MineDialog extends Dialog implements View.OnClickListener{

    /**
     * Kept as an Activity so onCreate can reach its WindowManager and read the display size.
     */
    private Activity context;
    TextView tv_cancel,tv_go;
    private ExitAppListener exitAppListener;

    public MineDialog(Activity context) {
        super(context);
        this.context = context;
    }

    public MineDialog(Activity context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置外部是否可以点击
        setCanceledOnTouchOutside(true);

        // 加载自定义布局
        View view = getLayoutInflater().inflate(R.layout.dialog_exit_app, null);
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
        // Width is 63% of the display width and height is 63% of that width, with each cast
        // truncating; e.g. a 1080 px wide screen gives 680 by 428 px.
        p.width = (int) (point.x * 0.63);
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
                // With no listener set, a tap on go is ignored and the dialog stays open.
                if (this.exitAppListener != null){
                    this.exitAppListener.exitAppClick();
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    public void setExitAppListener(ExitAppListener exitAppListener) {
        this.exitAppListener = exitAppListener;
    }

    public interface ExitAppListener{
        void exitAppClick();
    }
}
