// Small working replacement of the AgentWeb 4.0.x API around a plain android.webkit.WebView, written for this project because no registry serves it.
package com.just.agentweb;

import android.os.Build;
import android.webkit.CookieManager;

public final class AgentWebConfig {
    private AgentWebConfig() {
    }

    public static void syncCookie(String url, String cookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        }
    }
}
