/*
 * Builds a coupon list dialog. Its data arrives in the constructor, initView binds it during
 * onCreate, and the window is then widened to a share of the screen. A tap on a row's child view
 * either hands an unclaimed activity coupon to the listener or closes the dialog. After a claim,
 * the caller reports back through notifyData, which flags the matching rows as got and redraws
 * them. setListener has to be called before the user taps a row, since claim taps with no listener
 * do nothing.
 */
package com.dratevo.xinshu.app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.ui.adapter.HomeCouponsListAdapter;
import com.dratevo.xinshu.model.bean.CouponsActivity;
import com.dratevo.xinshu.util.GlideUtils;

import java.util.List;

/**
 * The home screen's coupon pop-up: the coupon activities over the poster picture bg. Tapping
 * "立即领取" on an unclaimed activity coupon asks the CouponsDialogClickListener to claim it;
 * "立即使用" only closes the dialog. tv_cancel closes it.
 */
public class CouponsListDialog extends Dialog implements View.OnClickListener{

    private Activity context;
    TextView tv_cancel;
    ImageView iv_bg;
    RecyclerView rv_coupons;
    private List<CouponsActivity> couponsActivities;
    private String bg;
    private HomeCouponsListAdapter adapter;
    private CouponsDialogClickListener listener;

    /**
     * Nothing is built here; the list and the picture url wait in fields until onCreate calls
     * initView.
     */
    public CouponsListDialog(Activity context, int themeResId, List<CouponsActivity> couponsActivities, String bg) {
        super(context, themeResId);
        this.context = context;
        this.couponsActivities = couponsActivities;
        this.bg = bg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置外部是否可以点击
        setCanceledOnTouchOutside(true);

        // 加载自定义布局
        View view = getLayoutInflater().inflate(R.layout.dialog_coupons_list, null);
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
        // Width is 80% of the display width: a 1080 px wide screen gives 864 px, and the height
        // wraps the list.
        p.width = (int) (point.x * 0.8);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;// 设置高度
        window.setAttributes(p);//设置生效
    }

    /**
     * Called from onCreate after setContentView, because it looks up children of the inflated
     * view.
     */
    public void initView(View view){
        tv_cancel = view.findViewById(R.id.tv_cancel);
        iv_bg = view.findViewById(R.id.iv_bg);
        rv_coupons = view.findViewById(R.id.rv_coupons);
        tv_cancel.setOnClickListener(this);
        // An empty or null url leaves iv_bg as the layout sets it.
        if (!TextUtils.isEmpty(bg)) {
            GlideUtils.loadCoverImage(iv_bg, bg);
        }
        adapter = new HomeCouponsListAdapter(couponsActivities, context);
        rv_coupons.setLayoutManager(new LinearLayoutManager(context));
        rv_coupons.setAdapter(adapter);
        // The handler does not check which child view was tapped; every child click the adapter
        // reports goes through the same branch.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View v, int position) {
                // The item is read from the adapter, so after setCouponsActivities it comes from
                // the new list.
                CouponsActivity item = adapter.getItem(position);
                if (item == null) {
                    return;
                }
                // Only an activity coupon not yet got is claimed. Any other row, including one
                // that notifyData has just marked got, closes the dialog. With no listener set, a
                // claim tap does nothing and the dialog stays open.
                if (item.is_acticity && !item.get) {
                    if (listener != null) {
                        listener.getCoupon(item);
                    }
                } else {
                    dismiss();
                }
            }
        });
    }

    public void setListener(CouponsDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * Before onCreate the adapter does not exist yet, so only the field changes and initView binds
     * the new list later. After onCreate, the adapter takes the list directly.
     */
    public void setCouponsActivities(List<CouponsActivity> couponsActivities) {
        this.couponsActivities = couponsActivities;
        if (adapter != null) {
            adapter.setNewData(couponsActivities);
        }
    }

    /**
     * Marks the claimed coupon (matched by coupon_no) as got, so its button reads "立即使用".
     */
    public void notifyData(CouponsActivity couponsActivity) {
        // Before onCreate there is no adapter, so the field list is searched instead, and the flag
        // shows once initView builds the adapter from it.
        List<CouponsActivity> list = adapter != null ? adapter.getData() : couponsActivities;
        if (couponsActivity == null || list == null) {
            return;
        }
        for (CouponsActivity item : list) {
            // Every row with the same coupon_no is marked, not just the first. A row with a null
            // coupon_no never matches, and neither does any row when the argument's coupon_no is
            // null.
            if (item.coupon_no != null && item.coupon_no.equals(couponsActivity.coupon_no)) {
                item.get = true;
            }
        }
        if (adapter != null) {
            // Redraws the whole list, since the positions of the matching rows are not tracked.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cancel) {
            dismiss();
        }
    }

    /**
     * Implemented by the screen that owns the dialog, to perform the claim; it receives the tapped
     * row's item.
     */
    public interface CouponsDialogClickListener{
        void getCoupon(CouponsActivity couponsActivity);
    }
}
