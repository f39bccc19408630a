package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

/** Stand-in for AgentWeb. */
public class AgentWeb {
    public enum SecurityType { STRICT_CHECK }

    private WebView webView;

    /**
     * AgentWeb returns a builder; here one object plays every role, and its WebView exists only
     * after setAgentWebParent.
     */
    public static AgentWeb with(Fragment fragment) { return new AgentWeb(); }

    public AgentWeb setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
        parent.addView(webView = new WebView(parent.getContext()), layoutParams);
        webView.getSettings().setJavaScriptEnabled(true);
        return this;
    }

    public AgentWeb setWebViewClient(WebViewClient client) {
        webView.setWebViewClient(client);
        return this;
    }

    /**
     * These options change nothing here, unlike in AgentWeb.
     */
    public AgentWeb useDefaultIndicator() { return this; }
    public AgentWeb setSecurityType(SecurityType type) { return this; }
    public AgentWeb setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays ways) { return this; }
    public AgentWeb interceptUnkownUrl() { return this; }
    public AgentWeb createAgentWeb() { return this; }
    public AgentWeb ready() { return this; }
    public AgentWeb go(String url) { loadUrl(url); return this; }
    public AgentWeb getAgentWebSettings() { return this; }
    public WebSettings getWebSettings() { return webView.getSettings(); }
    public AgentWeb getJsInterfaceHolder() { return this; }
    public void addJavaObject(String name, Object object) { webView.addJavascriptInterface(object, name); }
    public AgentWeb getWebCreator() { return this; }
    public WebView getWebView() { return webView; }
    public AgentWeb getUrlLoader() { return this; }
    public void loadUrl(String url) { webView.loadUrl(url); }
    public AgentWeb getJsAccessEntrace() { return this; }
    public void quickCallJs(String method) { webView.evaluateJavascript(method + "()", null); }
}
