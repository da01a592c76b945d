// Plain stand-in for the JPush push service, written for this project because no registry serves its SDK: nothing is pushed.
package cn.jpush.android.helper;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
