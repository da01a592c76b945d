// A plain stand-in for Alipay's PayTask (the served SDK can't pay, nor reliably return, under
// Robolectric): it answers unpaid unless a test's own call sets the next answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static String nextResultStatus;

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the resultStatus of the next payV2 answer, e.g. "9000" for paid.
     */
    public static synchronized void answerNextWith(String resultStatus) {
        nextResultStatus = resultStatus;
    }

    /**
     * orderInfo is ignored and nothing is paid, unlike Alipay's PayTask.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        String status;
        synchronized (PayTask.class) {
            status = nextResultStatus;
            nextResultStatus = null;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status != null ? status : "6001");
        result.put("result", "");
        result.put("memo", status != null ? "" : "用户中途取消");
        return result;
    }
}
