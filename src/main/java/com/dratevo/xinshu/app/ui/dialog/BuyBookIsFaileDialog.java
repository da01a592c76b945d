/*
 * Builds a fixed dialog from the dialog_buy_book_faile layout. onCreate inflates the layout, wires
 * tv_go to dismiss, and then sizes the window to a share of the screen width, so all of this
 * happens only when the dialog is shown.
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

/**
 * Tells that a book needs at least 40 pages before it can be printed; its one button closes it.
 */
public class BuyBookIsFaileDialog extends Dialog implements View.OnClickListener{

    /**
     * Kept as the Activity because onCreate needs its window service to read the screen size.
     */
    private Activity context;
    TextView tv_go;

    public BuyBookIsFaileDialog(Activity context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置外部是否可以点击
        setCanceledOnTouchOutside(true);

        // 加载自定义布局
        View view = getLayoutInflater().inflate(R.layout.dialog_buy_book_faile, null);
        // 设置到对话框中
        setContentView(view);
        // tv_go must exist in the layout; a missing id leaves it null and the next line throws.
        tv_go = view.findViewById(R.id.tv_go);
        tv_go.setOnClickListener(this);

        // 将对话框中的布局设置宽度
        Window window = getWindow();
        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        Display display = m.getDefaultDisplay(); // 为获取屏幕宽、高
        Point point = new Point();
        display.getSize(point);
        // Width is 63% of the display width, truncated: on a 1080 px wide screen, 1080 * 0.63 =
        // 680.4, so the width is 680 px, and the height follows the content.
        p.width = (int) (point.x * 0.63);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;// 设置高度
        window.setAttributes(p);//设置生效
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_go) {
            dismiss();
        }
    }
}
