// Plain stand-in for the Qiyu (Unicorn) customer-service SDK, written for this project because no registry serves it: it opens nothing.
package com.qiyukf.unicorn.api;

import android.content.Context;

/** Keeps the user info and the last source; the getters let the app's tests see the last request. */
public final class Unicorn {
    private static YSFUserInfo userInfo;
    private static ConsultSource lastSource;

    private Unicorn() {
    }

    public static boolean init(Context context, String appKey) {
        return true;
    }

    public static boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        return true;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        lastSource = source;
    }

    public static YSFUserInfo getUserInfo() {
        return userInfo;
    }

    public static ConsultSource getLastSource() {
        return lastSource;
    }
}
