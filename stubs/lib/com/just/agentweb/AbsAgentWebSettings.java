// Small working replacement of the AgentWeb 4.0.x API around a plain android.webkit.WebView, written for this project because no registry serves it.
package com.just.agentweb;

import android.webkit.WebSettings;
import android.webkit.WebView;

public abstract class AbsAgentWebSettings implements IAgentWebSettings {
    private WebSettings mWebSettings;

    /** Keeps the WebView's settings and turns on JavaScript and DOM storage. */
    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        mWebSettings = webView.getSettings();
        // AgentWeb's own settings also set cache, zoom and file access.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        return this;
    }

    @Override
    public WebSettings getWebSettings() {
        return mWebSettings;
    }

    /** Called by the builder once the AgentWeb exists. */
    protected abstract void bindAgentWebSupport(AgentWeb agentWeb);
}
