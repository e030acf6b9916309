/*
 * Stand-in for the WeChat open SDK: there is no WeChat client to hand requests to, so a request is accepted
 * (true) once the app id is registered and the request carries a message, and no answer follows.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {
	public static IWXAPI createWXAPI(Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			private boolean registered;

			public boolean registerApp(String id) {
				registered = id != null && (appId == null || appId.equals(id));
				return registered;
			}

			public boolean sendReq(BaseReq req) {
				return registered && req instanceof SendMessageToWX.Req && ((SendMessageToWX.Req) req).message != null;
			}
		};
	}
}
