/*
 * A bottom sheet that renders every field of one Order and offers to delete it. The order may
 * arrive through the three-argument constructor or through setOrder, and the views arrive in
 * onCreate through initView. Whichever of these comes second triggers changeViewData, which maps
 * status codes to labels and formats count, price and dates. The delete control is shown only for
 * status 0. It hands the current order to the DeleteOrderListener without closing the dialog, so
 * the caller owns dismissal and any refresh.
 */
package com.dratevo.xinshu.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.XinshuApplication;
import com.dratevo.xinshu.app.ui.activity.SignActivity;
import com.dratevo.xinshu.model.bean.Order;
import com.dratevo.xinshu.util.DateUtil;
import com.dratevo.xinshu.util.StringUtils;

public class OrderDetailDialog extends Dialog implements View.OnClickListener {

    /**
     * An Activity rather than a plain Context, because onClick may start a screen from it and
     * finish it.
     */
    private Activity context;
    private Order order;
    private DeleteOrderListener deleteOrderListener;
    TextView con_user_tv_two,
            con_phone_tv_two,
            con_address_tv_two,
            con_order_status_tv_two,
            con_order_delete,
            con_logistics_tv_two,
            con_cash_back_tv_two,
            con_book_name_tv_two,
            con_book_price_tv_two,
            con_book_number_tv_two,
            con_book_format_tv_two,
            con_book_abc_tv_two,
            con_order_number_tv_two,
            con_pay_date_tv_two,
            con_create_date_tv_two;
    /**
     * Row wrapping the format text; changeViewData hides it for album orders.
     */
    ConstraintLayout con_book_format;

    public OrderDetailDialog(Activity context) {
        super(context);
        this.context = context;
    }

    /**
     * The Order is supplied here or through setOrder, before or after show(). Once both the order
     * and the views are there it is rendered, and order.book is dereferenced.
     */
    public OrderDetailDialog(Activity context, int themeResId, Order order) {
        super(context, themeResId);
        this.order = order;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置外部是否可以点击
        setCanceledOnTouchOutside(true);

        // 加载自定义布局
        View view = getLayoutInflater().inflate(R.layout.my_order_message_item, null);
        // 设置到对话框中
        setContentView(view);
        initView(view);

        // 将对话框中的布局设置宽度
        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes(); // 获取对话框当前的参数值
        // The animation style is set here, before the window is drawn. With bottom gravity,
        // match-parent width and zero decor padding, the sheet sits flush along the bottom edge.
        window.setWindowAnimations(R.style.dialog_animotion);
        p.gravity = Gravity.BOTTOM;
        p.width = WindowManager.LayoutParams.MATCH_PARENT;// 宽度
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;// 高度
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(p);//设置生效
    }

    /**
     * Before onCreate the TextViews are still null, so the order is only kept for onCreate to show.
     */
    public void setOrder(Order order) {
        this.order = order;
        if (con_user_tv_two != null) changeViewData();
    }

    public void initView(View view){
        con_user_tv_two = view.findViewById(R.id.con_user_tv_two);
        con_phone_tv_two = view.findViewById(R.id.con_phone_tv_two);
        con_address_tv_two = view.findViewById(R.id.con_address_tv_two);
        con_order_status_tv_two = view.findViewById(R.id.con_order_status_tv_two);
        con_order_delete = view.findViewById(R.id.con_order_delete);
        con_logistics_tv_two = view.findViewById(R.id.con_logistics_tv_two);
        con_cash_back_tv_two = view.findViewById(R.id.con_cash_back_tv_two);
        con_book_name_tv_two = view.findViewById(R.id.con_book_name_tv_two);
        con_book_price_tv_two = view.findViewById(R.id.con_book_price_tv_two);
        con_book_number_tv_two = view.findViewById(R.id.con_book_number_tv_two);

        con_book_format = view.findViewById(R.id.con_book_format);
        con_book_format_tv_two = view.findViewById(R.id.con_book_format_tv_two);
        con_book_abc_tv_two = view.findViewById(R.id.con_book_abc_tv_two);
        con_order_number_tv_two = view.findViewById(R.id.con_order_number_tv_two);
        con_pay_date_tv_two = view.findViewById(R.id.con_pay_date_tv_two);
        con_create_date_tv_two = view.findViewById(R.id.con_create_date_tv_two);

        // Delete is the only control that initView wires to onClick.
        con_order_delete.setOnClickListener(this);
        // The views are filled here as soon as they are found if the order is known, so the first
        // display needs no separate setOrder call.
        if (order != null) changeViewData();
    }


    /**
     * Needs both the order and the views. It also needs order.book to be non-null for the page
     * count, and for albums order.book.inner_style as well.
     */
    private void changeViewData(){
        // TextUtils.equals accepts null, so a null book_type takes the non-album branch.
        if (TextUtils.equals(order.book_type, "album")){
            con_book_format.setVisibility(View.GONE);
            con_book_abc_tv_two.setText(order.book.inner_style.name);
        }else {
            con_book_format.setVisibility(View.VISIBLE);
            // Non-album orders show binding and print type, each turned into display text by
            // StringUtils.
            con_book_format_tv_two.setText(StringUtils.getBookTypeForInt(order.binding));
            con_book_abc_tv_two.setText(StringUtils.getBookTypeForA5(order.print_type));
        }

        // The count gets the set-unit suffix, e.g. count 2 shows as 2套, and the paid amount gets a
        // yuan sign prefix.
        con_book_number_tv_two.setText(order.count + "套");
        con_book_price_tv_two.setText("￥"+order.paid_money);
        con_book_name_tv_two.setText(order.book_name+"/"+order.book.pages+"页");
        con_cash_back_tv_two.setText(getOrderCashback());
        // Concatenation prints a null ship_company or ship_no as the word null.
        con_logistics_tv_two.setText(order.ship_company+" "+order.ship_no);
        con_order_status_tv_two.setText(getOrderStatus());
        con_address_tv_two.setText(order.addr);
        con_phone_tv_two.setText(order.phone);
        con_user_tv_two.setText(order.consignee);
        // INVISIBLE rather than GONE keeps the delete control's space, so the layout does not
        // shift between status 0 and other orders.
        con_order_delete.setVisibility(order.status != 0 ? View.INVISIBLE:View.VISIBLE);
        con_order_number_tv_two.setText(order.order_no);
        con_pay_date_tv_two.setText(DateUtil.getYMDDateMM(DateUtil.getStandardTimeTwo(order.paid_time)));
        con_create_date_tv_two.setText(DateUtil.getYMDDateMM(DateUtil.getStandardTimeTwo(order.create_time)));
    }

    /**
     * Maps status 0 to 3 to fixed labels, from unpaid through printing to shipped. Any other value
     * yields an empty string.
     */
    private String getOrderStatus(){
        String status_str = "";
        if (order.status == 0){
            status_str ="未付款";
        }else if (order.status == 1){
            status_str ="已付款";
        }else if (order.status == 2){
            status_str ="打印中";
        }else if (order.status == 3){
            status_str ="已发货";
        }
        return status_str;
    }


    /**
     * Same pattern for cash_back_status 0 to 5. Values outside that range leave the field blank.
     */
    private String getOrderCashback(){
        String cash_back_status = "";
        if (order.cash_back_status == 0){
            cash_back_status ="初始";
        }else if (order.cash_back_status == 1){
            cash_back_status ="待解决";
        }else if (order.cash_back_status == 2){
            cash_back_status ="解决中";
        }else if (order.cash_back_status == 3){
            cash_back_status ="已解决";
        }else if (order.cash_back_status == 4){
            cash_back_status ="已关闭";
        }else if (order.cash_back_status == 5){
            cash_back_status ="返现完成";
        }
        return cash_back_status;
    }

    public void setDeleteOrderListener(DeleteOrderListener deleteOrderListener) {
        this.deleteOrderListener = deleteOrderListener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_go:
                // Dismissing before finishing the activity removes the dialog window while its
                // activity is still alive.
                dismiss();
                SignActivity.start(context, "flag_register_app");
                XinshuApplication.getInstance().exitApp(true);
                context.finish();
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.con_order_delete:
                if (deleteOrderListener!=null){
                    // Passes the order held now, which setOrder may have replaced since the dialog
                    // was built. The dialog stays open.
                    deleteOrderListener.deleteClick(order);
                }
                break;
            default:
                break;
        }
    }

    public interface DeleteOrderListener{
        void deleteClick(Order order);
    }

}
