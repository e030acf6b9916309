/*
 * Shows a web page in a WebView under a title bar, both taken from the "title" and "url" fragment
 * arguments. A loading dialog opens when a URL is loaded and closes in onPageFinished. The title
 * bar's back button sends action 7 through onOperate, which finishes the hosting activity.
 */
package com.lordenor.jyapp.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.listener.OperatListener;
import com.lordenor.jyapp.util.PromptUtils;
import com.lordenor.jyapp.widget.TitleBar;

public class WebFragment extends Fragment implements OperatListener {
	@ID(id = R.id.webview)
	private WebView webview = null;
	@ID(id = R.id.titlebar)
	private TitleBar titleBar;

	/**
	 * No arguments are set here, so initDate loads nothing until a caller supplies "title" and
	 * "url".
	 */
	public static Fragment instance() {
		return new WebFragment();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after onCreateView has bound webview and titleBar, which both methods dereference.
		initDate();
		setListener();
	}

	private void setListener() {
		webview.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Closes the dialog opened in initDate once the page has finished loading.
				PromptUtils.closeLoadDialog();
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}
		});

	}

	private void initDate() {
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setLoadsImagesAutomatically(true);
		webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		Bundle extras = getArguments();
		if (extras != null) {
			String title = extras.getString("title");
			String url = extras.getString("url");
			if (!TextUtils.isEmpty(title)) {
				titleBar.setTitle(title);
			}
			// The loading dialog is shown only when a URL is actually loaded, which pairs it with
			// the close in onPageFinished.
			if (!TextUtils.isEmpty(url)) {
				PromptUtils.showLoadDialog(getActivity(), App.getAppContext().getString(R.string.loading));
				webview.loadUrl(url);
			}
		}
		titleBar.setBackListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onOperate(7, null);
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.web_fragment, container, false);
		ViewHelper.init(this, v);
		return v;
	}

	@Override
	public void onOperate(int action, Bundle b) {
		// 7: close the hosting activity
		if (7 == action) {
			// Any other action code is ignored.
			getActivity().finish();
		}
	}

}
