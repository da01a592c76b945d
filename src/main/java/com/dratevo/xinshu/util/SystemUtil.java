/*
 * Two static helpers: one asks the application's connectivity service whether an active network is
 * connected, one turns dp into whole pixels for a context's screen.
 */
package com.dratevo.xinshu.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dratevo.xinshu.app.XinshuApplication;

public class SystemUtil {

    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) XinshuApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // No active network yields null, which counts as not connected.
        return info != null && info.isConnected();
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds: 3dp at density 1.5 is 4.5, plus 0.5 gives 5, where a
        // plain cast would give 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
