/*
 * A bottom sheet listing BookListDateBean entries in a RecyclerView, with a close icon. The list
 * and an item-click listener come through the constructor and go straight into a
 * BookOrderListAdapter built in initView. setBeanList only replaces the field; show then pushes
 * that list into the adapter with setNewData. onStart, which runs on each show, caps the list
 * height once the list holds more than five entries.
 */
package com.dratevo.xinshu.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.ui.adapter.BookOrderListAdapter;
import com.dratevo.xinshu.model.bean.BookListDateBean;

import java.util.List;

public class OrderListDialog extends Dialog implements View.OnClickListener, DialogInterface.OnShowListener {

    private Activity context;
    private DirectoryItemClickListener directoryItemClickListener;
    ImageView iv_close;
    RecyclerView recyclerView;
    /**
     * Created once per dialog in initView and reused on later shows; it carries the listener
     * passed at construction.
     */
    BookOrderListAdapter bookOrderListAdapter;
    List<BookListDateBean> beanList;

    public OrderListDialog(Activity context) {
        super(context);
        this.context = context;
    }

    public OrderListDialog(Activity context, int themeResId, List<BookListDateBean> beanList, DirectoryItemClickListener directoryItemClickListener) {
        super(context, themeResId);
        this.beanList = beanList;
        this.context = context;
        this.directoryItemClickListener = directoryItemClickListener;
    }

    public void setBeanList(List<BookListDateBean> beanList) {
        this.beanList = beanList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置外部是否可以点击
        setCanceledOnTouchOutside(true);

        // 加载自定义布局
        view = getLayoutInflater().inflate(R.layout.dialog_order_list_date, null);
        // 设置到对话框中
        setContentView(view);
        initView(view);

        // 将对话框中的布局设置宽度
        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        window.setWindowAnimations(R.style.dialog_animotion);
        p.gravity = Gravity.BOTTOM;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(p);//设置生效
    }

    View view;
    /**
     * Full display height in pixels, taken from the activity's resources and used to size the
     * list.
     */
    public int getHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public int getwidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public void initView(View view){
        iv_close = view.findViewById(R.id.iv_close);
        recyclerView = view.findViewById(R.id.recyclerView);
        iv_close.setOnClickListener(this);
        bookOrderListAdapter = new BookOrderListAdapter(beanList, context, directoryItemClickListener);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(bookOrderListAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface DirectoryItemClickListener{
        void directoryItemClick(String date);
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {


    }

    @Override
    public void show() {
        // super.show runs onCreate on first use and then onStart, so the adapter exists by the
        // time the list is handed over. Before the first show the adapter is null and the check
        // skips it.
        super.show();
        if (bookOrderListAdapter != null && beanList != null){
            bookOrderListAdapter.setNewData(beanList);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reads the beanList field, so a list given through setBeanList before show is counted
        // here.
        setDialogSize();
    }

    private void setDialogSize() {
        // Lists of five or fewer keep the layout's height. For example, six items on a 1920 px
        // tall screen fix the list at 1344 px, and the entries scroll inside it.
        if (beanList != null && beanList.size() > 5){
            int h = (int) (getHeight() * 0.7);
            // These params replace the ones from the layout, and their width is the full display
            // width.
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(getwidth(), h);
            recyclerView.setLayoutParams(params);
            // Setting the same adapter again makes the RecyclerView drop its current item views
            // and lay out afresh under the new size.
            recyclerView.setAdapter(bookOrderListAdapter);
        }

    }
}
