/*
 * Stand-in for the WeChat open SDK: there is no WeChat client to hand requests to, so a request is accepted
 * (true) once the app id is registered and the request carries a message, and WeChat's answer follows as it
 * would from the client: success, delivered by starting the app's <package>.wxapi.WXEntryActivity (posted
 * to the main looper, after the call returns), whose handleIntent hands it to onResp. The answer also
 * names the scene (extra "wx_scene") that the message went to, a chat or the timeline.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {
	private static final String EXTRA_TRANSACTION = "wx_transaction";
	private static final String EXTRA_ERR_CODE = "wx_err_code";

	public static IWXAPI createWXAPI(final Context context, final String appId, boolean checkSignature) {
		return new IWXAPI() {
			private boolean registered;

			public boolean registerApp(String id) {
				registered = id != null && (appId == null || appId.equals(id));
				return registered;
			}

			public boolean sendReq(BaseReq req) {
				if (!registered || !(req instanceof SendMessageToWX.Req) || ((SendMessageToWX.Req) req).message == null) {
					return false;
				}
				final Intent answer = new Intent();
				answer.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
				answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				answer.putExtra(EXTRA_TRANSACTION, req.transaction);
				// The answer is always ERR_OK here; WeChat answers ERR_USER_CANCEL when the user
				// backs out of the share.
				answer.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
				answer.putExtra("wx_scene", ((SendMessageToWX.Req) req).scene);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						context.startActivity(answer);
					}
				});
				return true;
			}

			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (!intent.hasExtra(EXTRA_ERR_CODE)) {
					return false;
				}
				SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
				resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
				resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
