/*
 * The moment of setup is kept in date and handed to TodayHistoryPagerAdapter, and the pager opens
 * at MIDDLE_LENGTH; each step left or right of it is one day earlier or later. A share tap turns
 * the current position back into that page's date and posts it on the EventBus. The page that
 * answers posts a BitmapEvent, which shareBitmap receives on the main thread and sends to a WeChat
 * chat with a scaled thumbnail. The activity stays registered on the bus from setup until
 * onDestroy.
 */
package com.dratevo.xinshu.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dratevo.xinshu.R;
import com.dratevo.xinshu.app.event.BitmapEvent;
import com.dratevo.xinshu.app.event.TodayHistoryEvent;
import com.dratevo.xinshu.app.ui.adapter.TodayHistoryPagerAdapter;
import com.dratevo.xinshu.base.BaseActivity;
import com.dratevo.xinshu.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.ByteArrayOutputStream;

/**
 * Today in history: one TodayHistoryFragment per day, starting on today in the middle of the
 * pager. Share asks the shown page for a picture of its list (TodayHistoryEvent) and sends the
 * answer (BitmapEvent) to WeChat as an image message.
 */
public class TodayInHistoryActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Milliseconds in a day, 86,400,000; as a long, days * ONE_DAY is computed in long and cannot
     * overflow int for distant pages.
     */
    private static final long ONE_DAY = 24 * 3600 * 1000L;

    private ViewPager viewPager;
    /**
     * Fixed at setup, so every page's date stays relative to the same instant, even across
     * midnight.
     */
    private long date;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, TodayInHistoryActivity.class));
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_today_in_history;
    }

    @Override
    protected void initInject() {

    }

    @Override
    protected void initEventAndData() {
        // Registered before any share tap can post, so the BitmapEvent answer has a receiver.
        EventBus.getDefault().register(this);
        date = System.currentTimeMillis();
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new TodayHistoryPagerAdapter(getSupportFragmentManager(), date));
        // false skips the scroll animation to the start page.
        viewPager.setCurrentItem(TodayHistoryPagerAdapter.MIDDLE_LENGTH, false);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_share).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_share:
                // The same date the adapter gives the page at the current position.
                long days = TodayHistoryPagerAdapter.MIDDLE_LENGTH - viewPager.getCurrentItem();
                // Example: two pages right of the middle, days is -2, and the posted date is date
                // plus two days.
                EventBus.getDefault().post(new TodayHistoryEvent(date - days * ONE_DAY));
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void shareBitmap(BitmapEvent event) {
        Bitmap bitmap = event.getListBitmap();
        // A new api object is made on each share; false turns off the signature check.
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // Without the WeChat app, nothing can receive the request, so the user gets a hint
        // instead.
        if (!api.isWXAppInstalled()) {
            ToastUtil.shortShow(getString(R.string.hint_wx_not_installed));
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
        // WeChat limits the thumbnail to 32 KB.
        int thumbHeight = Math.max(1, 150 * bitmap.getHeight() / Math.max(1, bitmap.getWidth()));
        // Example: a 1080×4000 list gives thumbHeight 150*4000/1080 = 555, capped to 300, for a
        // 150×300 thumbnail; the Math.max calls guard against a zero width and a zero height.
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, Math.min(thumbHeight, 300), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80 keeps the small thumbnail's bytes down.
        thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
        msg.thumbData = out.toByteArray();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A time-based transaction string tags this request so that a reply can be matched to it.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        // WXSceneSession sends the image to a chat rather than to moments or favorites.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before the superclass teardown, so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
