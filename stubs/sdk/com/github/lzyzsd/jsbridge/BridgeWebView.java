/*
 * Stand-in for the JsBridge library: a WebView whose page calls the app's registered handlers by name,
 * through the JavaScript object WebViewJavascriptBridge: callHandler(name, data[, callbackName]). The
 * handler runs on the main thread; its answer goes to the page's global function callbackName, if given.
 */
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;

public class BridgeWebView extends WebView {
	private final HashMap<String, BridgeHandler> handlers = new HashMap<>();

	@SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
	public BridgeWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		getSettings().setJavaScriptEnabled(true);
		addJavascriptInterface(new Bridge(), "WebViewJavascriptBridge");
	}

	public void registerHandler(String handlerName, BridgeHandler handler) {
		synchronized (handlers) {
			handlers.put(handlerName, handler);
		}
	}

	private class Bridge {
		@JavascriptInterface
		public void callHandler(String handlerName, String data) {
			callHandler(handlerName, data, null);
		}

		/** Called by the page on the WebView's own thread; the handler runs on the main thread. */
		@JavascriptInterface
		public void callHandler(final String handlerName, final String data, final String callbackName) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					BridgeHandler handler;
					synchronized (handlers) {
						handler = handlers.get(handlerName);
					}
					if (handler != null) {
						handler.handler(data, new CallBackFunction() {
							public void onCallBack(String response) {
								if (!TextUtils.isEmpty(callbackName)) {
									loadUrl("javascript:" + callbackName + "(" + JSONObject.quote(response) + ")");
								}
							}
						});
					}
				}
			});
		}
	}
}
