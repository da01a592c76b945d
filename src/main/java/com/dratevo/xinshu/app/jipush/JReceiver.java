/*
 * Receives JPush broadcasts and logs each one by its action, but acts only when the user opens a
 * notification. In that case it reads the notification's JSON extras for a target_url and starts a
 * web page, the order list or the message list. When the extras cannot be parsed, it starts the
 * home screen instead. The NotificationManager is fetched on the first broadcast and kept in a
 * field.
 */
package com.dratevo.xinshu.app.jipush;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.helper.Logger;

import com.google.gson.Gson;
import com.dratevo.xinshu.app.ui.activity.HomeActivity;
import com.dratevo.xinshu.app.ui.activity.MyOrderActivity;
import com.dratevo.xinshu.app.ui.activity.NewMessageActivity;
import com.dratevo.xinshu.app.ui.activity.WebViewActivity;

import org.json.JSONObject;

/**
 * 推送通知的接受者
 */
public class JReceiver extends BroadcastReceiver {
    private static final String TAG = "JReceiver";

    private NotificationManager notificationManager;
    private Gson gson;

    @Override
    public void onReceive(Context context, Intent intent) {
        // getSystemService runs only on the first broadcast this receiver instance handles; later
        // broadcasts reuse the cached manager.
        if (null == notificationManager) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        // Logs the action and the whole extras bundle for every broadcast before it dispatches on
        // the action string.
        Logger.d(TAG, "onReceive - " + intent.getAction() + ", extras: " + bundle.toString());

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            Logger.d(TAG, "JPush 用户注册成功");

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            Logger.d(TAG, "接受到推送下来的自定义消息");

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            Logger.d(TAG, "接受到推送下来的通知");

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
             openNotification(context,bundle);
        } else {
            Logger.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }


    /**
     * Reads the title, the alert text and the raw extras string from the bundle and only logs
     * them; it starts no screen.
     */
    private void receivingNotification(Context context,Bundle bundle){
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
        Logger.d(TAG, " title : " + title);
        String message = bundle.getString("cn.jpush.android.ALERT");
        Logger.d(TAG, "message : " + message);
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Logger.d(TAG, "extras : " + extras);

    }


    private void openNotification(Context context,Bundle bundle){
        String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");

        String targetUrl;
        try {
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            // A null or malformed extras string throws here and sends the user to HomeActivity.
            // optString returns an empty string when target_url is missing, which later selects
            // the message list.
            JSONObject extrasJson = new JSONObject(extras);
            targetUrl = extrasJson.optString("target_url");
        } catch (Exception e) {
            Log.d(TAG, "Unexpected: extras is not a valid json", e);
            HomeActivity.start(context);
            return;
        }

        // The checks run in order. A value starting with http opens the web view even if it also
        // contains orders. A non-empty value containing orders without that prefix opens the order
        // list. Anything else, including an empty value, opens the message list.
        if (!TextUtils.isEmpty(targetUrl) && targetUrl.startsWith("http")) {
            //打开Web的页面
            WebViewActivity.opens(context,targetUrl,title);

        }else if(!TextUtils.isEmpty(targetUrl) && targetUrl.contains("orders")){
            //打开订单
            MyOrderActivity.opens(context);

        } else {
            //打开列表
            NewMessageActivity.opens(context);

        }


    }

}
