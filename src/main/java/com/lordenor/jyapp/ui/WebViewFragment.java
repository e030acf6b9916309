/*
 * Hosts a bridge-enabled web view in a title-bar fragment that loads the title and URL passed as
 * arguments. newInstance packs the flags and strings into the arguments Bundle, onCreate reads
 * them back, onCreateView inflates the layout and injects the @Id fields, and onActivityCreated
 * sets up the title bar, the web view clients and the JavaScript bridge handlers before it loads
 * the page. The page triggers native actions by calling handlers by name: copying text, joining a
 * group, opening links, downloading apps and sharing through mWeixin and mTentctenQQ. onResume and
 * onPause pass lifecycle calls to the web view and report analytics, and onDestroyView destroys
 * it.
 */
package com.lordenor.jyapp.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.Id;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.download.AppDownloader;
import com.lordenor.jyapp.model.ShareInfo;
import com.lordenor.jyapp.model.SpreadApp;
import com.lordenor.jyapp.preference.preference.ConfigManager;
import com.lordenor.jyapp.preference.preference.Preference;
import com.lordenor.jyapp.rxhttp.NetUtils;
import com.lordenor.jyapp.rxhttp.RxHttp;
import com.lordenor.jyapp.share.AuthorizeManager;
import com.lordenor.jyapp.share.impl.TencentImpl;
import com.lordenor.jyapp.share.impl.WeixinImpl;
import com.lordenor.jyapp.share.listener.AuthListener;
import com.lordenor.jyapp.ui.dialog.FollowDialog;
import com.lordenor.jyapp.util.ArticleShareUtils;
import com.lordenor.jyapp.util.JsonHelper;
import com.lordenor.jyapp.util.SafeRunner;
import com.lordenor.jyapp.util.ResultToast;
import com.lordenor.jyapp.util.UserActionUtils;
import com.lordenor.jyapp.util.WebViewUtils;
import com.lordenor.jyapp.widget.FrameView;
import com.lordenor.jyapp.widget.TitleBar;

import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * @ClassName: WebViewFragment
 * @Description: 通用WebView
 */
public class WebViewFragment extends TitleBarFragment {

	/** Fragment的参数的键 */
	private static final String PARAMS1 = "back";

	/**
	 * Despite its name, this key stores the isBack flag that becomes isWebBack, not the showBack
	 * flag.
	 */
	private static final String PARAMS2 = "show";

	private static final String PARAMS3 = "title";

	private static final String PARAMS4 = "url";

	/**
	 * Filled by ViewHelper.init in onCreateView; it is null before that call and destroyed in
	 * onDestroyView.
	 */
	@Id(id = R.id.webview)
	private BridgeWebView mWebView;

	/** ProgressBar 进度条 */
	@Id(id = R.id.pb_progress)
	ProgressBar mProgressBar;

	@Id(id = R.id.fv_frame)
	FrameView mFrameView;

	/**
	 * When true, the title bar shows an icon and back handling is installed; when false, the icon
	 * is set to -1.
	 */
	private boolean showBack;

	/**
	 * Chooses between going back in web history first (true) and finishing the activity at once
	 * (false), and also picks the close or back icon.
	 */
	private boolean isWebBack;

	/**
	 * Starts as the argument title and is overwritten by each page title the web view reports, so
	 * analytics use the latest one.
	 */
	String mTitle;

	/**
	 * Stays null when no arguments were set, and is then passed as-is to loadUrl.
	 */
	private String mUrl;

	/**
	 * Makes the frame reveal in onProgressChanged run only once; nothing in this class resets it.
	 */
	boolean isInit;

	private TencentImpl mTentctenQQ;
	private WeixinImpl mWeixin;

	/**
	 * Shortcut that shows the back icon and finishes on back without stepping through web history.
	 */
	public static Fragment newInstance(final String title, final String url) {
		return newInstance(true, false, title, url);
	}

	public static Fragment newInstance(final boolean showBack, final boolean isBack, final String title, final String url) {
		final Fragment fragment = new WebViewFragment();
		final Bundle bundle = new Bundle();
		bundle.putBoolean(PARAMS1, showBack);
		bundle.putBoolean(PARAMS2, isBack);
		bundle.putString(PARAMS3, title);
		bundle.putString(PARAMS4, url);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Bundle args = getArguments();
		if (args != null) {
			showBack = args.getBoolean(PARAMS1);
			isWebBack = args.getBoolean(PARAMS2);
			mTitle = args.getString(PARAMS3);
			mUrl = args.getString(PARAMS4);
		}
	}

	@Override
	public View onCreateView(final Context context, final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_webview, container, false);
		ViewHelper.init(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		TitleBar titleBar = getTitleBar();
		if (!TextUtils.isEmpty(mTitle))
			setTitle(mTitle);
		if (showBack) {
			titleBar.setIcon(isWebBack ? R.drawable.abc_ic_clear_mtrl_alpha : R.drawable.abc_ic_ab_back_mtrl_am_alpha);
			setOnBackListener(() -> {
				// Steps back through page history until none is left, then finishes, so a
				// three-page session needs three presses before the activity closes.
				if (isWebBack && mWebView.canGoBack()) {
					mWebView.goBack();
				} else {
					getActivity().finish();
				}
			});
			// A tap on the title bar icon always finishes the activity, even when web history
			// exists.
			titleBar.setBackListener(v -> getActivity().finish());
		} else {
			titleBar.setIcon(-1);
		}


		// Captured once so onProgressChanged can measure how long the first load took to pass 30
		// percent.
		final long currentTimeMillis = System.currentTimeMillis();

		mTentctenQQ = (TencentImpl) AuthorizeManager.get().getInstance(getActivity(), TencentImpl.class, Preference.getString(59, "YOUR_QQ_APP_ID"));
		mWeixin = (WeixinImpl) AuthorizeManager.get().getInstance(getActivity(), WeixinImpl.class, Preference.getString(49, "YOUR_WEIXIN_APP_ID"));
		// webview初始化
		WebViewUtils.setUpSettings(mWebView);
		WebViewUtils.setUpDownloads(getActivity(), mWebView);
		// Returning true consumes every long click, which suppresses the web view's default
		// long-press behaviour.
		mWebView.setOnLongClickListener(v -> true);
		mWebView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
				// Every SSL certificate error cancels the request, so such pages never load.
				handler.cancel();
			}
		});

		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(final WebView view, final String title) {
				setTitle(mTitle = title);
			}

			@Override
			public void onProgressChanged(final WebView view, final int newProgress) {
				mProgressBar.setProgress(newProgress);
				// Example: progress first reaches 45 after 800 ms, so the container is shown with
				// setContainerShown; at 200 ms the c(true) branch runs instead.
				if (!isInit && newProgress > 30) {
					isInit = true;
					if (System.currentTimeMillis() - currentTimeMillis > 500) {
						mFrameView.setContainerShown(true);
					} else {
						mFrameView.c(true);
					}
				}
				if (100 == newProgress) {
					// Fades the bar out over 300 ms where view animation is available and hides it
					// directly on older releases.
					if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
						ViewCompat.animate(mProgressBar).alpha(0).setDuration(300);
					} else {
						mProgressBar.setVisibility(View.GONE);
					}
				}
			}
		});

		// Each handler name is what the page's JavaScript calls through the bridge; data arrives
		// as the raw string the page sent.
		mWebView.registerHandler("copyText",((data, callback) -> {
			if (!TextUtils.isEmpty(data)) {
				UserActionUtils.copyText(data);
			}
		}));

		mWebView.registerHandler("inviteQQ",((data, callback) -> {
			if (!TextUtils.isEmpty(data)) {
				joinQQGroup(data);
			}
		}));

		mWebView.registerHandler("openSourceUrl",(data, callback) -> {
			Map<String, String> decode = JsonHelper.parseMap(data);
			if (decode != null) {
				String url = decode.get("url");
				if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
					WebViewActivity.toWebViewActivity(getActivity(), true, true, null, url);
				}
			}
		});

		mWebView.registerHandler("downloadApp",( data, callback) -> {
			if (data != null) {
				// Nothing happens if parsing fails or the parsed object has no url.
				SpreadApp downloadInfo = JsonHelper.parseObject(data, SpreadApp.class);
				if (downloadInfo != null && !TextUtils.isEmpty(downloadInfo.url)) {
					downloadInfo.from = 4;
					if (RxHttp.isWIFI(App.a())) {
						ResultToast.showFailure(App.a(R.string.download_app, downloadInfo.title));
					}
					AppDownloader.download(getActivity(), downloadInfo);
					UserActionUtils.recordEvent(4, "click", 1, downloadInfo.id);
				}
			}
		});

		mWebView.registerHandler("shareWxf",(data, callback) -> {
			ShareInfo shareInfo = getShareInfo(data);
			if (shareInfo != null) {
				String url = shareInfo.thumb;
				if (!TextUtils.isEmpty(url)) {
					// Before sharing, the thumbnail is fetched into the share image file unless
					// that file already exists.
					File file = NetUtils.getShareImage(url);
					if (!file.exists()) {
						RxHttp.down(file, url, null);
					}
				}
				mWeixin.share(getActivity(), 1, shareInfo, null);
			}
		});

		mWebView.registerHandler("shareWxhy",(data, callback) -> {
			ShareInfo shareInfo = getShareInfo(data);
			if (shareInfo != null) {
				mWeixin.share(getActivity(), 2, shareInfo, null);
			}
		});

		mWebView.registerHandler("shareQzone",(data, callback) -> {
			ShareInfo shareInfo = getShareInfo(data);
			if (shareInfo != null) {
				// The listener is reset on every share, so only the latest share's failure toast
				// applies; success does nothing.
				mTentctenQQ.setAuthListener(new AuthListener() {

					@Override
					public void onComplete(Object obj) {

					}

					@Override
					public void onFail(boolean b, Exception result) {
						ResultToast.showFailure(R.string.share_fail);
					}
				});
				mTentctenQQ.share(getActivity(), 4, shareInfo, null);
			}
		});

		mWebView.registerHandler("shareQhy",(data, callback) -> {
			ShareInfo shareInfo = getShareInfo(data);
			if (shareInfo != null) {
				mTentctenQQ.setAuthListener(new AuthListener() {

					@Override
					public void onComplete(Object obj) {

					}

					@Override
					public void onFail(boolean b, Exception result) {
						ResultToast.showFailure(R.string.share_fail);
					}
				});
				mTentctenQQ.share(getActivity(), 5, shareInfo, null);
			}
		});

		mWebView.registerHandler("copyTextAndToWx",(data, callback) -> {
			if (!TextUtils.isEmpty(data)) {
				UserActionUtils.copyText(data);
			}
			// The dialog opens even when data is empty and nothing was copied.
			FollowDialog followDialog = new FollowDialog(getActivity());
			followDialog.show();
		});

		mWebView.registerHandler("startWx",(data, callback) -> {
			mWeixin.openApp(getActivity());
		});

		SafeRunner.run(() -> {
			mWebView.loadUrl(mUrl);
		});
	}

	/**
	 * Returns null for empty data or failed parsing, so every share handler skips sharing in those
	 * cases; a non-empty thumb is preloaded as a side effect.
	 */
	@Nullable
	private ShareInfo getShareInfo(String data) {
		ShareInfo shareInfo = null;
		if (!TextUtils.isEmpty(data)) {
			shareInfo = JsonHelper.parseObject(data, ShareInfo.class);
			if (shareInfo != null && !TextUtils.isEmpty(shareInfo.thumb)) {
				ArticleShareUtils.preloadThumb(shareInfo.thumb);
			}
		}
		return shareInfo;
	}

	/****************
	 *
	 * 发起手Q客户端申请加群流程
	 *
	 * @param key
	 *            由手Q提供
	 ******************/
	public void joinQQGroup(String key) {
		final Intent intent = new Intent();
		// The key is appended to an already URL-encoded query inside the custom scheme URI, so it
		// has to be usable there without further encoding.
		intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
		try {
			// If no installed app handles the scheme, startActivity throws and the catch shows a
			// failure toast instead of crashing.
			startActivity(intent);
		} catch (Exception e) {
			// 未安装手Q或安装的版本不支持
			ResultToast.showFailure(R.string.invite_qq_fail);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// Page tracking starts only when the UI info is non-null and its c flag is set, and
			// pairs with the onPageEnd call in onPause.
			ConfigManager.get().uiInfo(this, new rx.functions.Action1<com.lordenor.jyapp.preference.a.UiInfo>() {

				@Override
				public void call(final com.lordenor.jyapp.preference.a.UiInfo info) {
					if (null != info && info.c)
						MobclickAgent.onPageStart("网页:" + mTitle);
				}
			});
			// Calls the web view's onResume through reflection; any exception, including a missing
			// method, is only printed, so resuming the fragment never fails here.
			Method method = mWebView.getClass().getMethod("onResume");
			method.invoke(mWebView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		try {
			ConfigManager.get().uiInfo(this, new rx.functions.Action1<com.lordenor.jyapp.preference.a.UiInfo>() {

				@Override
				public void call(final com.lordenor.jyapp.preference.a.UiInfo info) {
					if (null != info && info.c)
						MobclickAgent.onPageEnd("网页:" + mTitle);
				}
			});
			// Mirrors onResume: pauses the web view by reflection and prints rather than rethrows
			// any failure.
			Method method = mWebView.getClass().getMethod("onPause");
			method.invoke(mWebView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After this the injected web view cannot be reused; a new view from onCreateView must be
		// injected before any further calls.
		mWebView.destroy();
	}

}
