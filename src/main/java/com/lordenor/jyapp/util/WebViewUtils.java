package com.lordenor.jyapp.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lordenor.jyapp.network.HttpManager;

/**
 * Sets up the app's web pages.
 */
public class WebViewUtils {

	/**
	 * JavaScript and DOM storage on, the page fitted to the screen, pages from the cache when there
	 * is no network, and the app's name and version added to the user agent.
	 */
	public static void setUpSettings(WebView webView) {
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setDefaultTextEncodingName("UTF-8");
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setSupportZoom(false);
		// Chosen once, at setup. A page set up offline keeps preferring cached copies even after
		// the network returns.
		settings.setCacheMode(HttpManager.checkNetWork() ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_CACHE_ELSE_NETWORK);
		// Appended, so the system user agent stays at the front. The suffix is the package name, a
		// slash and the app version.
		settings.setUserAgentString(settings.getUserAgentString() + " " + webView.getContext().getPackageName() + "/"
				+ PackageUtil.getAppVersoin());
	}

	/** Files the page offers for download open in the browser (or the app that takes them). */
	public static void setUpDownloads(final Activity activity, WebView webView) {
		webView.setDownloadListener(new DownloadListener() {
			@Override
			public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
					long contentLength) {
				try {
					// The URL goes to another app; the WebView itself downloads nothing.
					activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (ActivityNotFoundException e) {
					ResultToast.showFailure(com.lordenor.jyapp.R.string.download_error);
				}
			}
		});
	}
}
