/*
 * Stand-in for the WeChat open SDK: receives what WeChat sends to the app's wxapi.WXEntryActivity.
 */
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

public interface IWXAPIEventHandler {
	void onResp(BaseResp resp);
}
