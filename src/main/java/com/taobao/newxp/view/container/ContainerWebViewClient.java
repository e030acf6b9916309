/*
 * Web view client that tags every navigated URL with an mmusdk=1 parameter and hands it to a
 * ContainerUrlFilter together with the redirect listener. The view loads the URL itself only when
 * no filter is set or the filter returns false. setFilter must come before setReferer, because the
 * referer is stored on the filter.
 */
package com.taobao.newxp.view.container;

import android.webkit.WebView;

import com.taobao.munion.base.Log;
import com.taobao.munion.view.webview.BaseWebViewClient;
import com.taobao.newxp.net.RedirectListener;

public class ContainerWebViewClient extends BaseWebViewClient{
    private RedirectListener redirectListener;
    private ContainerUrlFilter filter;
    /**
     * Adds the marker once, so a.html becomes a.html?mmusdk=1 and a.html?x=2 becomes
     * a.html?x=2&mmusdk=1.
     */
    private String appendMmusdkParam(String url){
        if (!url.contains("mmusdk=1")) {
            if (!url.contains("?")) {
                url += "?mmusdk=1";
            } else {
                url += "&mmusdk=1";
            }
        }
        return url;
    }

    public void setRedirectListener(RedirectListener redirectListener) {
        this.redirectListener = redirectListener;
    }
    public void setFilter(ContainerUrlFilter filter){
        this.filter = filter;
    }
    public void setReferer(String referer){
        if(filter!=null){
            filter.setReferer(referer);
        }
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        url = appendMmusdkParam(url);
        Log.i("shouldOverrideUrlLoading url : " + url);
        boolean intercept = false;
        if(filter!=null){
            intercept = filter.handleUrl(view, url, redirectListener);
        }
        if(!intercept){
            view.loadUrl(url);
        }
        // Returning true tells WebView that this client has taken over the navigation.
        return true;
    }

}
