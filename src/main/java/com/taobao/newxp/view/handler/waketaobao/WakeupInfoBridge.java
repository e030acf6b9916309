/*
 * Answers device and app queries from hybrid calls. Each method has the (Object, String) shape
 * that HybridRouter invokes and ignores its param. Each returns a value through HybridCallback
 * success, or error with "" if anything throws. Values come from AlimmContext's app utilities,
 * except the fixed "android" platform and the computed SDK code.
 */
package com.taobao.newxp.view.handler.waketaobao;

import android.content.Context;
import android.os.Build;

import com.taobao.munion.view.webview.windvane.HybridCallback;
import com.taobao.newxp.common.AlimmContext;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 处理和唤醒淘宝相关的交互类.
 */

public class WakeupInfoBridge {

    Context context;

    public WakeupInfoBridge(Context context) {
        this.context = context;
    }

    public void getAppId(Object obj, String param) {
        try {
            HybridCallback.getInstance().success(obj, AlimmContext.getAliContext().getAppUtils().getAppId());
        } catch (Exception e) {
            e.printStackTrace();
            HybridCallback.getInstance().error(obj, "");
        }
    }

    public void getNetworkState(Object obj, String param) {
        try {
            // Needs at least two entries; a shorter array throws and is reported as error. The
            // result has the form {"networkstate":[s0,s1]}.
            String[] state = AlimmContext.getAliContext().getAppUtils().getNetworkState();

            JSONObject retObj = new JSONObject();
            JSONArray array = new JSONArray();
            array.put(state[0]);
            array.put(state[1]);
            retObj.put("networkstate", array);

            HybridCallback.getInstance().success(obj, retObj.toString());

        } catch (Exception e) {
            e.printStackTrace();
            HybridCallback.getInstance().error(obj, "");
        }
    }

    public void getDeviceInfo(Object obj, String param) {
        try {
            HybridCallback.getInstance().success(obj, AlimmContext.getAliContext().getAppUtils().getDeviceInfo());

        } catch (Exception e) {
            e.printStackTrace();
            HybridCallback.getInstance().error(obj, "");
        }
    }

    public void getPlatform(Object obj, String param) {
        try {
            HybridCallback.getInstance().success(obj, "android");

        } catch (Exception e) {
            e.printStackTrace();
            HybridCallback.getInstance().error(obj, "");
        }
    }

    public void getSdkVersion(Object obj, String param) {
        try {
            // Puts 1 in the high byte and the low byte of the API level below it: API 19 gives 256
            // | 19 = 275.
            int sdkVersion = (((0x1 << 8) | (Build.VERSION.SDK_INT & 0xff)));

            HybridCallback.getInstance().success(obj, "" + sdkVersion);
        } catch (Exception e) {
            e.printStackTrace();
            HybridCallback.getInstance().error(obj, "");
        }
    }
}
