/*
 * Plugin calls from web pages: each method parses a JSON string argument and reports back through
 * HybridCallback, using the obj handle it received. bailingParams stores a page id. canWakeup
 * rewrites a URL and asks WakeHelper to open it.
 */
package com.taobao.newxp.view.handler.waketaobao;

import android.net.Uri;
import android.text.TextUtils;

import com.taobao.munion.base.Log;
import com.taobao.munion.view.webview.windvane.HybridCallback;
import com.taobao.munion.view.webview.windvane.HybridPlugin;
import com.taobao.newxp.controller.ExchangeDataService;

import org.json.JSONObject;

/**
 * 处理和唤醒淘宝相关的交互类.
 */
public class AlimamaWakeup extends HybridPlugin {

    /**
     * Reads "pageid". A missing or empty value, or JSON that fails to parse, reports error.
     * Otherwise the id is stored through ExchangeDataService.getVerInfo() and success is reported.
     */
    public void bailingParams(Object obj, String param) {
        try {
            JSONObject object = new JSONObject(param);
            String id = object.optString("pageid");
            Log.i("wake receive pageid = " + id);

            if (TextUtils.isEmpty(id)) {
                HybridCallback.getInstance().error(obj, null);
            } else {
                ExchangeDataService.getVerInfo().setPageId(id);
                HybridCallback.getInstance().success(obj, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            HybridCallback.getInstance().error(obj, null);
        }
    }

    public void canWakeup(Object obj, String params) {
        String url = null;

        try {

            JSONObject param = new JSONObject(params);
            url = param.optString("url");
            Log.i("wake receive url = " + url);

                Uri uri = Uri.parse(url);
                // These two paths are rejected with {"ret":"HY_FAILED"} and no wake attempt is
                // made.
                if ("/itemCollect".equalsIgnoreCase(uri.getPath()) ||
                        "/shopCollect".equalsIgnoreCase(uri.getPath())) {
                    // 百灵不响应itemCollect和shopCollect两个path
                    JSONObject jsonObj = new JSONObject();
                    jsonObj.put("ret", "HY_FAILED");
                    HybridCallback.getInstance().error(obj, jsonObj.toString());
                    return;
                }

                /**
                 * 如果url不为空，增加bee_type参数
                 */
                if (!TextUtils.isEmpty(url) && !"".equals(url)) {
                    if (url.contains("?")) {
                        String query = url.substring(url.indexOf("?") + 1);
                        url = url.substring(0, url.indexOf("?")) + "?bee_type=action&" + query;
                    } else {
                        url = url + "?bee_type=action";
                    }
                }


        } catch (Exception e) {
            // Failures here are only logged. If JSON parsing failed, url is still null, so the
            // next block reports error.
            e.printStackTrace();
        }

        try {
            if (TextUtils.isEmpty(url)) {
                HybridCallback.getInstance().error(obj, null);
            } else if (WakeHelper.isWakeAllowed(url, mContext) && WakeHelper.wakeTaobao(url, mContext, new Object[]{obj})) {
                Uri uri = Uri.parse(url);
                HybridCallback.getInstance().success(obj, null);
            }else{
                HybridCallback.getInstance().error(obj, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
            HybridCallback.getInstance().error(obj, null);
        }
    }


}
