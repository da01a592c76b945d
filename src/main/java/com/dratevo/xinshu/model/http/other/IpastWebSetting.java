/*
 * Web settings hook that tags the WebView user agent with the app version.
 */
package com.dratevo.xinshu.model.http.other;

import android.webkit.WebView;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.IAgentWebSettings;
import com.dratevo.xinshu.util.StringUtils;

public class IpastWebSetting extends AbsAgentWebSettings {

    @Override
    protected void bindAgentWebSupport(AgentWeb agentWeb) {

    }

    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        // Base settings run first, then XinshuApp/ and the version name are appended to the end of
        // the resulting agent string.
        super.toSetting(webView);
        String userAgentString = getWebSettings().getUserAgentString();
        String versionName = StringUtils.getVerName(webView.getContext());

        getWebSettings().setUserAgentString(userAgentString+"XinshuApp/"+ versionName);
        return this;
    }
}
