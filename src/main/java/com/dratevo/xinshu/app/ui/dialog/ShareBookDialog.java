/*
 * A content-sized confirm dialog tied to one OrderBook. Go passes that book to the
 * ShareClickListener's openBook and then dismisses; cancel only dismisses. The book may come from
 * the constructor or from setOrderBook and is read at click time. getOrderBook lets the caller
 * read back which book the dialog holds.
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
import com.dratevo.xinshu.model.bean.OrderBook;

public class ShareBookDialog extends Dialog implements View.OnClickListener{

    private Activity context;
    TextView tv_cancel,tv_go;
    private OrderBook orderBook;
    /**
     * Must be set through setListener before the user taps go, since onClick calls it without a
     * null check.
     */
    private ShareClickListener listener;

    public ShareBookDialog(Activity context) {
        super(context);
        this.context = context;
    }

    public ShareBookDialog(Activity context, int themeResId, OrderBook orderBook) {
        super(context, themeResId);
        this.context = context;
        this.orderBook = orderBook;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置外部是否可以点击
        setCanceledOnTouchOutside(true);

        // 加载自定义布局
        View view = getLayoutInflater().inflate(R.layout.share_book_tip, null);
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
        // Both dimensions follow the content of share_book_tip rather than a share of the screen
        // width.
        p.width = WindowManager.LayoutParams.WRAP_CONTENT;
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;// 设置高度
        window.setAttributes(p);//设置生效
    }

    public void initView(View view){
        tv_go = view.findViewById(R.id.tv_go);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_go.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    public void setListener(ShareClickListener listener) {
        this.listener = listener;
    }

    public void setOrderBook(OrderBook orderBook) {
        this.orderBook = orderBook;
    }

    public OrderBook getOrderBook(){
        return orderBook;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_go:
                // The listener runs before dismiss, so it sees the dialog still showing and
                // receives the book held at that moment.
                listener.openBook(orderBook);
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface ShareClickListener{
        void openBook(OrderBook orderBook);
    }

}
