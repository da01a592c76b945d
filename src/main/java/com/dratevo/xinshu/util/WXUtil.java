package com.dratevo.xinshu.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dratevo.xinshu.app.Constants;
import com.dratevo.xinshu.base.BaseView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.ArrayList;
import java.util.List;

/**
 * WeChat helpers: the bind request, and the long picture of a list that is shared to WeChat.
 */
public class WXUtil {

    /**
     * Asks WeChat for an auth code to bind the signed-in account. The answer comes back through
     * WXEntryActivity, which binds because a token is stored. Without WeChat the owner is told so.
     */
    public static void onBindWX(IWXAPI api, BaseView owner) {
        // Without an API object or an installed WeChat, no request is sent and the owner only
        // shows the hint.
        if (api == null || !api.isWXAppInstalled()) {
            owner.showErrorMsg("您还未安装微信客户端");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = Constants.WECHAT_SCOPE;
        req.state = Constants.WECHAT_STATE;
        api.sendReq(req);
    }

    /**
     * Draws every item of the list, not only the visible ones, one under the other on a white
     * bitmap as wide as the list. Rows on screen are drawn from their own holders; the others are
     * bound into fresh holders of the list's adapter.
     */
    public static Bitmap shotRecyclerView(RecyclerView recyclerView) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int width = recyclerView.getWidth();
        // A list that has not been laid out reports width 0, so the screen width stands in and the
        // bitmap still gets a size.
        if (width <= 0) {
            width = recyclerView.getResources().getDisplayMetrics().widthPixels;
        }
        List<View> views = new ArrayList<>();
        int height = 0;
        if (adapter != null) {
            // Exact width with unspecified height lets each row take its full content height, as
            // it would in the list.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            for (int i = 0; i < adapter.getItemCount(); i++) {
                // A row on screen keeps its own holder, so it is drawn as the user sees it.
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
                if (holder == null) {
                    // Rows off screen get a new holder of the right view type, bound to position
                    // i.
                    holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(i));
                    adapter.onBindViewHolder(holder, i);
                }
                View item = holder.itemView;
                item.measure(widthSpec, heightSpec);
                item.layout(0, 0, item.getMeasuredWidth(), item.getMeasuredHeight());
                views.add(item);
                height += item.getMeasuredHeight();
            }
        }
        // A bitmap cannot be 0 pixels tall, so an empty list or a missing adapter gives a white
        // strip 1 pixel high.
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        for (View item : views) {
            item.draw(canvas);
            // Each row draws at the origin, and then the canvas moves down by that row's height to
            // reach the next slot.
            canvas.translate(0, item.getMeasuredHeight());
        }
        // Rows on screen are shared with the list, so the list lays them out again.
        recyclerView.requestLayout();
        return bitmap;
    }
}
