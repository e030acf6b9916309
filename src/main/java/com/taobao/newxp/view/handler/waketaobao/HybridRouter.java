package com.taobao.newxp.view.handler.waketaobao;

import android.content.Context;
import android.webkit.WebView;

import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HybridRouter {

    private static final Pattern HYBRID_PATTERN = Pattern
            .compile("hybrid://(.+?):(.+?)/(.+?)(\\?(.*?))?");

    private Context context;
    private WebView webView;

    public HybridRouter(Context context) {
        this.context = context;
    }

    private HybridRequest parseUrl(String url) {
        if (url != null) {
            Matcher matcher = HYBRID_PATTERN.matcher(url);
            if (matcher.matches()) {
                HybridRequest request = new HybridRequest(this);
                // groupCount gives the number of groups in the pattern, five, so both checks pass
                // for every URL that matches.
                int count = matcher.groupCount();
                if (count >= 5) {
                    request.params = matcher.group(5);
                }
                if (count >= 3) {
                    request.className = matcher.group(1);
                    request.version = matcher.group(2);
                    request.methodName = matcher.group(3);
                    return request;
                }
            }
        }
        return null;
    }

    public WebView getWebView() {
        return webView;
    }

    public void setWebView(WebView webView) {
        this.webView = webView;
    }

    public void dispatch(HybridRequest request) {
        request.webView = getWebView();
        String processor = "com.taobao.newxp.view.handler.waketaobao." + request.className;
        try {
            Class<?> clazz = Class.forName(processor);
            Object target = clazz.getConstructor(Context.class).newInstance(context);
            Method method = clazz.getMethod(request.methodName, new Class[]{
                    Object.class, String.class});
            method.invoke(target, request, request.params);
        } catch (Exception e) {
            // An unknown class, a missing constructor or method, and errors thrown inside the
            // target are only printed; the caller gets no signal.
            e.printStackTrace();
        }
    }

    public void handleUrl(String url) {
        HybridRequest request = parseUrl(url);
        if (request != null) {
            dispatch(request);
        }
    }
}
