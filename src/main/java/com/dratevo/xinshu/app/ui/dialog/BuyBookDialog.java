/*
 * The book given to the constructor can be swapped later with setOrderBook, and onStart names
 * whichever book is held each time the dialog shows. onCreate inflates the layout, wires both
 * buttons through initView, and then sizes the window. The listener may be set at any time before
 * the tap; with none set, the confirm button only closes the dialog.
 */
package com.dratevo.xinshu.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dratevo.xinshu.R;
import com.dratevo.xinshu.model.bean.OrderBook;

/**
 * Asks whether to order a print of the held book. Confirm passes the book to the
 * BuyBookDialogClickListener and closes; cancel only closes.
 */
public class BuyBookDialog extends Dialog implements View.OnClickListener{

    /**
     * Used only to reach the window service for the screen size.
     */
    private Activity context;
    TextView tv_cancel,tv_go,tv_content;
    private OrderBook orderBook;
    private BuyBookDialogClickListener listener;

    public BuyBookDialog(Activity context, int themeResId, OrderBook orderBook) {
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
        View view = getLayoutInflater().inflate(R.layout.dialog_buy_book, null);
        // 设置到对话框中
        setContentView(view);
        // Must run here, before onStart, which writes into tv_content.
        initView(view);

        // 将对话框中的布局设置宽度
        Window window = getWindow();
        WindowManager m = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        Display display = m.getDefaultDisplay(); // 为获取屏幕宽、高
        Point point = new Point();
        display.getSize(point);
        // Example: on a 1080 px wide screen the dialog is (int)(1080 × 0.63) = 680 px wide, and
        // the height follows the content.
        p.width = (int) (point.x * 0.63);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;// 设置高度
        window.setAttributes(p);//设置生效
    }

    public void initView(View view){
        tv_content = view.findViewById(R.id.tv_content);
        tv_go = view.findViewById(R.id.tv_go);
        tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_go.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    /**
     * The book is named on every show, as the callers reuse the dialog for another book.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // A null book or an empty title falls back to a generic question without a name.
        if (orderBook != null && !TextUtils.isEmpty(orderBook.title)) {
            tv_content.setText("确定为《" + orderBook.title + "》下单印刷吗？");
        } else {
            tv_content.setText("确定为这本书下单印刷吗？");
        }
    }

    public void setListener(BuyBookDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows in the text only at the next onStart, since only onStart writes the name; confirm,
     * though, uses the new book at once.
     */
    public void setOrderBook(OrderBook orderBook) {
        this.orderBook = orderBook;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_go:
                if (listener != null) {
                    // Passes the book held at tap time, which may be null.
                    listener.buy(orderBook);
                }
                // Runs with or without a listener, so confirm always closes the dialog.
                dismiss();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface BuyBookDialogClickListener{
        void buy(OrderBook orderBook);
    }
}
