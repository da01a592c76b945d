/*
 * Handles MiPush SDK callbacks, mostly by logging them. Message arrival, notification clicks and
 * permission requests only log their own name, and permission requests pass through to the base
 * class first. Command results are split into their first one or two arguments. On success, the
 * registration id, alias, account or topic that the command names is stored in a field, and then
 * one summary line is logged. Register results get the same handling in a shorter form.
 */
package com.dratevo.xinshu.app.ui.receiver;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MiPushMessageReceiver extends PushMessageReceiver {
    /**
     * These fields hold the last values seen from successful commands and last only as long as
     * this receiver instance.
     */
    private String mRegId;
    private String mTopic;
    private String mAlias;
    private String mAccount;
    private static final String TAG = "MiPushMessageReceiver";

    /**
     * 接受服务器推送的透传消息
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        Log.d(TAG, "onReceivePassThroughMessage: ");
    }

    /**
     * 接收服务器推送的通知栏消息（用户点击通知栏时触发）
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        Log.d(TAG, "onNotificationMessageClicked: ");
    }

    /**
     * 接收服务器推送的通知栏消息（消息到达客户端时触发，并且可以接收应用在前台时不弹出通知的通知消息）
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        Log.d(TAG, "onNotificationMessageArrived: ");
    }

    /**
     * 接受客户端向服务器发送命令消息后返回的响应
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage cmd) {
        Log.d(TAG, "onCommandResult: ");
        String command = cmd.getCommand();
        List<String> arguments = cmd.getCommandArguments();
        // The arguments may be null or shorter than needed; a missing position becomes null
        // instead of throwing, so a one-argument result gives cmdArg1 = arguments.get(0) and
        // cmdArg2 = null.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        String log;
        if ("register".equals(command)) {
            // A result code of 0 counts as success; any other code takes the failure branch, which
            // logs the SDK's reason.
            if (cmd.getResultCode() == 0L) {
                mRegId = cmdArg1;
                log = "register_success"+ mRegId;
            } else {
                log = ("register_fail");
            }
        } else if ("set-alias".equals(command)) {
            if (cmd.getResultCode() == 0L) {
                mAlias = cmdArg1;
                log = ("set_alias_success" + "  " + mAlias);
            } else {
                log = ("set_alias_fail, " + cmd.getReason());
            }
        } else if ("unset-alias".equals(command)) {
            if (cmd.getResultCode() == 0L) {
                // The unset branches also store the first argument in the field instead of
                // clearing it.
                mAlias = cmdArg1;
                log = ("unset_alias_success, " + mAlias);
            } else {
                log = ("unset_alias_fail, " + cmd.getReason());
            }
        } else if ("set-account".equals(command)) {
            if (cmd.getResultCode() == 0L) {
                mAccount = cmdArg1;
                log = ("set_account_success, " + mAccount);
            } else {
                log = ("set_account_fail, " + cmd.getReason());
            }
        } else if ("unset-account".equals(command)) {
            if (cmd.getResultCode() == 0L) {
                mAccount = cmdArg1;
                log = ("unset_account_success, " + mAccount);
            } else {
                log = ("unset_account_fail, " + cmd.getReason());
            }
        } else if ("subscribe-topic".equals(command)) {
            if (cmd.getResultCode() == 0L) {
                mTopic = cmdArg1;
                log = ("subscribe_topic_success, " + mTopic);
            } else {
                log = ("subscribe_topic_fail, " + cmd.getReason());
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (cmd.getResultCode() == 0L) {
                mTopic = cmdArg1;
                log = (".unsubscribe_topic_success, " + mTopic);
            } else {
                log = ("unsubscribe_topic_fail, " + cmd.getReason());
            }
        } else if ("accept-time".equals(command)) {
            if (cmd.getResultCode() == 0L) {
                // Only the accept-time branch uses the second argument; both arguments are logged
                // side by side.
                log = ("set_accept_time_success, " + cmdArg1 + "  " + cmdArg2);
            } else {
                log = ("set_accept_time_fail, " + cmd.getReason());
            }
        } else {
            // Any other command logs only the SDK's reason, which may be null, and the
            // concatenation below then prints "null".
            log = cmd.getReason();
        }
        Log.d(TAG, "onCommandResult: "+log);
    }

    /**
     * 接收客户端向服务器发送注册命令消息后返回的响应
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        Log.d(TAG, "onReceiveRegisterResult: ");
        String command = miPushCommandMessage.getCommand();
        List<String> arguments = miPushCommandMessage.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        // Follows the register branch of onCommandResult and stores the registration id only when
        // the result code is 0.
        if ("register".equals(command)) {
            if (miPushCommandMessage.getResultCode() == 0L) {
                mRegId = cmdArg1;
                Log.d(TAG, "onReceiveRegisterResult: Success" + mRegId);
            } else {
                Log.d(TAG, "onReceiveRegisterResult: " + "Fail");
            }
        } else {
            Log.d(TAG, "onReceiveRegisterResult: " + miPushCommandMessage.getReason());
        }
    }

    @Override
    public void onRequirePermissions(Context context, String[] permissions) {
        // The base implementation runs before the log line is written.
        super.onRequirePermissions(context, permissions);
        Log.d(TAG, "onRequirePermissions: ");
    }

    @SuppressLint("SimpleDateFormat")
    private static String getSimpleDate() {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd hh:mm:ss");
        return format.format(new Date());
    }
}
