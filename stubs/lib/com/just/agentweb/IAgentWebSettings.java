// Small working replacement of the AgentWeb 4.0.x API around a plain android.webkit.WebView, written for this project because no registry serves it.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public interface IAgentWebSettings {
    IAgentWebSettings toSetting(WebView webView);

    WebSettings getWebSettings();
}
