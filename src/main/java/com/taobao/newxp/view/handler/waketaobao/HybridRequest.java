package com.taobao.newxp.view.handler.waketaobao;

import android.webkit.WebView;

public class HybridRequest {

    final HybridRouter router;

    public String className;
    public String methodName;
    public String version;
    public String params;
    public WebView webView;

    Object callback;

    public HybridRequest(HybridRouter router) {
        this.router = router;
    }
}
