/*
 * Stand-in for the WeChat open SDK: WeChat's answer to a request, matched to it by the transaction.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
	public int errCode;
	public String transaction;

	public interface ErrCode {
		int ERR_OK = 0;
	}
}
