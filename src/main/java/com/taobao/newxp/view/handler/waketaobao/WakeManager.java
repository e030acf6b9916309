/*
 * Holds, for the whole process, the latest WakeConfig and acts as the listener for fetching it.
 * requestConfig queues a WakeConfigRequest with this object as listener, and onResponse replaces
 * the cached config with the parse result.
 */
package com.taobao.newxp.view.handler.waketaobao;

import com.taobao.munion.base.ResponseListener;
import com.taobao.munion.base.volley.s;
import com.taobao.newxp.common.AlimmContext;

import org.json.JSONObject;

public class WakeManager extends ResponseListener {
	private static WakeManager INSTANCE = null;
	private WakeConfig config;

	/**
	 * Lazily creates the single instance; the inner check stops two threads from each creating
	 * one.
	 */
	public static WakeManager getInstance() {
		if (INSTANCE == null) {
			synchronized (WakeManager.class) {
				if (INSTANCE == null) {
					INSTANCE = new WakeManager();
				}
			}
		}
		return INSTANCE;
	}

	private WakeManager() {
	}

	public void setConfig(WakeConfig config) {
		this.config = config;
	}

	/**
	 * if成功 config ！= null
	 */
	@Override
	public void onResponse(JSONObject obj) {
		if(obj != null){
			try{
				// A failed parse stores null and drops the earlier config, so isWakeAllowed then
				// sees no config and fetches again. onError leaves the cached config unchanged.
				getInstance().setConfig(WakeConfig.parse(obj));
			}catch(Exception e){
				e.printStackTrace();
			}
		}
		
	}

	@Override
	public void onError(s error) {
	}

	public WakeConfig getConfig() {
		return config;
	}

	public boolean isConfigReady() {
		return config != null;
	}
	public void requestConfig(){
	    AlimmContext.getAliContext().getQueryQueue().add(WakeConfigRequest.create(this));
	}

}
