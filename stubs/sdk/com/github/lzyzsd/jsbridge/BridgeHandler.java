/*
 * Stand-in for the JsBridge library: the app's handler of one named call from the page.
 */
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
	void handler(String data, CallBackFunction function);
}
