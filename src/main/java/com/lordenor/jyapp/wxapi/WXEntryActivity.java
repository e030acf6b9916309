package com.lordenor.jyapp.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * Started by WeChat with its answer to a share; hands the answer to {@link WXAction} and closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WXAPIFactory.createWXAPI(this, null, false).handleIntent(getIntent(), this);
		// The activity has no screen of its own and closes straight away.
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		// Only ERR_OK counts as success; any other code just drops the action.
		WXAction.getInstance().onResult(resp.transaction, resp.errCode == BaseResp.ErrCode.ERR_OK);
	}
}
