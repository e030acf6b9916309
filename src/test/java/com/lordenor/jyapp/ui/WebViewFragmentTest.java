package com.lordenor.jyapp.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.ui.dialog.FollowDialog;
import com.lordenor.jyapp.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/** The web page screen (opened here from the settings' about entry) and what its page may ask through the JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {

	private WebView web;

	/** What the page's script does: WebViewJavascriptBridge.callHandler(name, data). */
	private void page(String handler, String data) throws Exception {
		// This is the object the screen registered for the page under this name.
		Object bridge = shadowOf(web).getJavascriptInterface("WebViewJavascriptBridge");
		// The method is looked up by reflection because the test does not see the bridge's class.
		// setAccessible covers the case where that class is not public.
		Method call = bridge.getClass().getMethod("callHandler", String.class, String.class);
		call.setAccessible(true);
		call.invoke(bridge, handler, data);
		// This runs what the handler posted to the main thread before the caller checks anything.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void loadsThePageAndServesItsCopyFollowShareAndDownload() throws Exception {
		TestSupport.startBackend();
		// Only the backend is started, and nobody is signed in.
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
		settings.findViewById(R.id.tv_about_us).performClick();
		WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		web = (WebView) activity.findViewById(R.id.webview);
		// This is a fixed address, not one on the test backend.
		assertEquals("http://www.company.example/user/about", shadowOf(web).getLastLoadedUrl());

		page("copyText", "code-42");
		assertEquals("code-42", TestSupport.clipboard());
		// Besides copying, this shows FollowDialog, and tapping its follow area closes it.
		page("copyTextAndToWx", "our-account");
		assertEquals("our-account", TestSupport.clipboard());
		Dialog follow = TestSupport.dialog(FollowDialog.class);
		follow.findViewById(R.id.rl_popupwindow_follow).performClick();
		TestSupport.await(() -> !follow.isShowing());

		TestSupport.installApp("com.tencent.mm");
		// Handler data is passed as a JSON string.
		page("shareWxhy", "{\"title\":\"Ten ways\",\"url\":\"http://share.example/11\"}");
		Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());

		page("downloadApp", "{\"id\":\"7\",\"title\":\"Game\",\"url\":\"http://apps.example/game.apk\"}");
		DownloadManager downloads = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
		// The download is handed to DownloadManager as exactly one request.
		assertEquals(1, shadowOf(downloads).getRequestCount());
	}
}
