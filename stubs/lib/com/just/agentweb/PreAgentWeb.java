// Small working replacement of the AgentWeb 4.0.x API around a plain android.webkit.WebView, written for this project because no registry serves it.
package com.just.agentweb;

public class PreAgentWeb {
    private final AgentWeb agentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        agentWeb.getUrlLoader().loadUrl(url);
        return agentWeb;
    }
}
