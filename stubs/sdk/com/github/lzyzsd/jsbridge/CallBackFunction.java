/*
 * Stand-in for the JsBridge library: answers the page's call.
 */
package com.github.lzyzsd.jsbridge;

public interface CallBackFunction {
	void onCallBack(String data);
}
