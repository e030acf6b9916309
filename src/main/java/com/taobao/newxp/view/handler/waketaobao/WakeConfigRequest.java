/*
 * Builds the JSON request for the wake config, adding a refpid query parameter from the shared
 * version info only when that value is non-empty; the given listener receives the response.
 */
package com.taobao.newxp.view.handler.waketaobao;

import android.text.TextUtils;

import com.taobao.munion.base.ResponseListener;
import com.taobao.newxp.controller.ExchangeDataService;
import com.taobao.newxp.net.JsonRequest;

public class WakeConfigRequest extends JsonRequest {

	private static final String CONFIG_URL = "https://re.m.taobao.com/data.htm?api=beeconfig&type=wakecfg&ver=0";
	
	/**
	 * Private, so instances come only from create.
	 */
	private WakeConfigRequest(String url, ResponseListener l){
		super(url, l);
	}
	
	public static WakeConfigRequest create(ResponseListener listener){
		String url = CONFIG_URL;
		// add data service params
		String refpidString = ExchangeDataService.getVerInfo().getRefpid();// 获取refpid
		if(!TextUtils.isEmpty(refpidString)){
			url += "&";
			url += "refpid=" + refpidString;
			url += "&";
		}
		return new WakeConfigRequest(url, listener);
	}
	
}
