/*
 * A share sheet shown as a full-width panel at the bottom of the screen. It reads a ShareInfo from
 * the launching intent and sets up five rows: WeChat moments, WeChat chat, Qzone, QQ and copy
 * link. For the four platform rows, a click runs a UserActionUtils check, fills in a missing url
 * from NetUtils and hands the share to the WeChat or Tencent implementation. On success it reports
 * the share, saves a ShareRecord, posts a ShareEvent and closes. Every exit path goes through the
 * overridden finish so the same exit animation plays.
 */
package com.lordenor.jyapp.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.TextView;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.Id;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.event.ShareEvent;
import com.lordenor.jyapp.model.ShareInfo;
import com.lordenor.jyapp.model.SharePlatformControl;
import com.lordenor.jyapp.model.ShareRecord;
import com.lordenor.jyapp.model.UserInfo;
import com.lordenor.jyapp.preference.preference.Preference;
import com.lordenor.jyapp.provider.BusProvider;
import com.lordenor.jyapp.rxhttp.NetUtils;
import com.lordenor.jyapp.share.AuthorizeManager;
import com.lordenor.jyapp.share.ShareEnum;
import com.lordenor.jyapp.share.impl.TencentImpl;
import com.lordenor.jyapp.share.impl.WeixinImpl;
import com.lordenor.jyapp.share.listener.AuthListener;
import com.lordenor.jyapp.util.ArticleShareUtils;
import com.lordenor.jyapp.util.JsonHelper;
import com.lordenor.jyapp.util.DebugLog;
import com.lordenor.jyapp.util.StringHelper;
import com.lordenor.jyapp.util.ResultToast;
import com.lordenor.jyapp.util.UserActionUtils;

import rx.functions.Action1;

/**
 * Every way out of this screen calls finish, including an outside tap, back, a returned activity
 * result, copying and a completed share.
 */
public class ShareListActivity extends MyActivity {

	/**
	 * Both share implementations come from AuthorizeManager in initData and stay null when the
	 * intent is null.
	 */
	private WeixinImpl mWeixin;
	private TencentImpl mTentctenQQ;
	/**
	 * Comes from the "share_info" intent extra and may be null.
	 */
	private ShareInfo mInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_list);
		// Fills the @Id view fields below, so it must run before initData, which reads
		// desc1..desc4 and ll_item1..ll_item4.
		ViewHelper.init(this);
		// The window is resized and pinned to the bottom so the layout sits as a bottom sheet
		// rather than a full screen.
		Window dialogWindow = getWindow();
		dialogWindow.setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		dialogWindow.setGravity(Gravity.BOTTOM);
		initData();
	}

	private void initData() {
		Intent intent = getIntent();
		// With a null intent nothing is wired, not even the cancel button, so only outside taps
		// and back close the sheet.
		if (intent != null) {
			findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ShareListActivity.this.finish();
				}
			});
			// The app id is read from Preference, and the placeholder string is used when that
			// entry is unset.
			mTentctenQQ = (TencentImpl) AuthorizeManager.get().getInstance(
					this, TencentImpl.class,
					Preference.getString(59,
							"YOUR_TENCENT_APP_ID"));
			mWeixin = (WeixinImpl) AuthorizeManager.get().getInstance(
					this,
					WeixinImpl.class,
					Preference.getString(49,
							"YOUR_WEIXIN_APP_ID"));
			// If this is null, getShareListener returns null for every row, so the rows have no
			// click listener.
			mInfo = intent.getParcelableExtra("share_info");

			findViewById(R.id.ll_item1).setOnClickListener(
					getShareListener(ShareEnum.WEIXIN_CIRCLE, mInfo));
			findViewById(R.id.ll_item2).setOnClickListener(
					getShareListener(ShareEnum.WEIXIN, mInfo));
			findViewById(R.id.ll_item3).setOnClickListener(
					getShareListener(ShareEnum.QZONE, mInfo));
			findViewById(R.id.ll_item4).setOnClickListener(
					getShareListener(ShareEnum.QQ, mInfo));
			findViewById(R.id.ll_item5).setOnClickListener(
					getShareListener(ShareEnum.COPAY, mInfo));

			// Each description falls back to its string resource when the Preference entry is
			// absent.
			desc1.setText(Preference.getString(29,
					App.a(R.string.share_desc1)));
			desc2.setText(Preference.getString(52,
					App.a(R.string.share_desc2)));
			desc3.setText(Preference.getString(31,
					App.a(R.string.share_desc3)));
			desc4.setText(Preference.getString(53,
					App.a(R.string.share_desc4)));
			// When control is null, the four rows keep the visibility set in the layout. Otherwise
			// a row is shown only for a flag of exactly 1, so 0 or 2 hides it. The copy-link row
			// is never controlled here.
			SharePlatformControl control = JsonHelper.parseObject(Preference.getString(55),SharePlatformControl.class);
			if(control!=null){
				ll_item1.setVisibility(control.wx_pyq==1?View.VISIBLE:View.GONE);
				ll_item2.setVisibility(control.wx==1?View.VISIBLE:View.GONE);
				ll_item3.setVisibility(control.qq_zone==1?View.VISIBLE:View.GONE);
				ll_item4.setVisibility(control.qq==1?View.VISIBLE:View.GONE);
			}
			// Opens the fixed strategy page in WebViewActivity, titled with the about_us string.
			findViewById(R.id.tv_strategy).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					WebViewActivity.toWebViewActivity(ShareListActivity.this, App
							.a(R.string.about_us), "http://www.shareapp.example/user/startegy");
				}
			});
		}
	}

	@Id(id = R.id.tv_desc1)
	private TextView desc1;
	@Id(id = R.id.tv_desc2)
	private TextView desc2;
	@Id(id = R.id.tv_desc3)
	private TextView desc3;
	@Id(id = R.id.tv_desc4)
	private TextView desc4;
	@Id(id = R.id.ll_item1)
	private View ll_item1;
	@Id(id = R.id.ll_item2)
	private View ll_item2;
	@Id(id = R.id.ll_item3)
	private View ll_item3;
	@Id(id = R.id.ll_item4)
	private View ll_item4;

	/**
	 * Clones info once per row. Each listener writes the generated url into its own clone, and
	 * that url persists for later clicks on the same row.
	 */
	private OnClickListener getShareListener(final ShareEnum shareEnum,
			ShareInfo info) {
		if (info == null) {
			return null;
		}
		final ShareInfo shareInfo = (ShareInfo) info.clone();
		return new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The platform code, 2 for WeChat, 1 for moments, 5 for QQ, 4 for Qzone, is passed
				// the same way to UserActionUtils.checkChatShare or checkShare, getShareArticleUrl, mWeixin.share or mTentctenQQ.share,
				// ArticleShareUtils.reportShare and ShareRecord; keep these in step when adding a case.
				switch (shareEnum) {
					case WEIXIN:
						// Only the two WeChat cases preload the thumbnail, before the permission
						// check runs.
						ArticleShareUtils.preloadThumb(shareInfo.thumb);
						// The callback receives the UserInfo used for the ShareRecord below; the
						// share proceeds only if the callback is invoked.
						UserActionUtils.checkChatShare(
								Preference.getInt(57, 0),
								2,
								new Action1() {
									@Override
									public void call(Object o) {
										final UserInfo user = (UserInfo)o;
										// A url already present is kept; an empty one is replaced
										// by the article url built for platform 2.
										shareInfo.url = StringHelper.isEmpty(shareInfo.url) ?
												NetUtils.getShareArticleUrl(2,
														shareInfo.id, shareInfo.from) :
												shareInfo.url;
										// The Runnable is the WeChat success callback; the
										// activity closes only after reportShare completes.
										mWeixin.share(ShareListActivity.this,
												2,
												shareInfo,
												new Runnable() {
													@Override
													public void run() {
														ArticleShareUtils.reportShare(
																shareInfo.id,
																2, shareInfo.from, new Runnable() {
																	@Override
																	public void run() {
																		BusProvider.post(new ShareEvent(shareInfo.id));
																		finish();
																	}
																});
														// The record is saved as soon as the share callback
														// runs, without waiting for ArticleShareUtils.reportShare to finish.
														// Long.valueOf throws if userid is not numeric.
														new ShareRecord(Long.valueOf(user.userid),
																shareInfo.id,
																2).save();

													}
												});
									}
								});

						break;
					case WEIXIN_CIRCLE:
						ArticleShareUtils.preloadThumb(shareInfo.thumb);
						// Unlike checkChatShare, this check takes three Preference values plus the
						// article id.
						UserActionUtils.checkShare(
								Preference.getInt(28, 0),
								Preference.getInt(35,
										0),
								Preference.getInt(37, 0),
								shareInfo.id,
								1,
								new Action1() {
									@Override
									public void call(Object data) {
										final UserInfo user =(UserInfo)data;
										shareInfo.url = StringHelper.isEmpty(shareInfo.url) ?
												NetUtils.getShareArticleUrl(1,
														shareInfo.id, shareInfo.from) :
												shareInfo.url;
										mWeixin.share(ShareListActivity.this,
												1, shareInfo, new Runnable() {
													@Override
													public void run() {
														ArticleShareUtils.reportShare(
																shareInfo.id,
																1, shareInfo.from, new Runnable() {
																	@Override
																	public void run() {
																		BusProvider.post(new ShareEvent(shareInfo.id));
																		finish();
																	}
																});

														new ShareRecord(Long.valueOf(user.userid),
																shareInfo.id,
																1)
																.save();

													}
												});
									}
								});
						break;
					case QQ:
						UserActionUtils.checkChatShare(
								Preference.getInt(56, 0),
								5,
								new Action1() {
									@Override
									public void call(Object data) {
										final UserInfo user = (UserInfo)data;
										shareInfo.url = StringHelper.isEmpty(shareInfo.url) ?
												NetUtils.getShareArticleUrl(5,
														shareInfo.id, shareInfo.from) :
												shareInfo.url;
										// Tencent reports completion through this AuthListener
										// instead of a Runnable, so the listener is set first and
										// share gets null. mTentctenQQ is shared by QQ and Qzone,
										// so each click replaces the previous listener.
										mTentctenQQ.setAuthListener(new AuthListener() {
											@Override
											public void onComplete(Object o) {
												ArticleShareUtils.reportShare(
														shareInfo.id,
														5, shareInfo.from, new Runnable() {
															@Override
															public void run() {
																BusProvider.post(new ShareEvent(shareInfo.id));
																finish();
															}
														});
												new ShareRecord(Long.valueOf(user.userid),
														shareInfo.id,
														5).save();
											}

											// A failed or cancelled QQ share does nothing here;
											// the sheet stays open.
											@Override
											public void onFail(boolean isCancel, Exception e) {

											}
										});
										mTentctenQQ
												.share(ShareListActivity.this,
														5, shareInfo, null);
									}
								});
						break;
					case QZONE:
						UserActionUtils.checkShare(Preference
								.getInt(30, 0),
								Preference.getInt(34,
										0),
								Preference.getInt(36, 0),
								shareInfo.id,
								4,
								new Action1() {
									@Override
									public void call(Object data) {
										final UserInfo user = (UserInfo)data;
										shareInfo.url = StringHelper.isEmpty(shareInfo.url) ?
												NetUtils.getShareArticleUrl(4,
														shareInfo.id, shareInfo.from) :
												shareInfo.url;
										mTentctenQQ.setAuthListener(new AuthListener() {
											@Override
											public void onComplete(Object o) {
												ArticleShareUtils.reportShare(
														shareInfo.id,
														4, shareInfo.from, new Runnable() {
															@Override
															public void run() {
																BusProvider.post(new ShareEvent(shareInfo.id));
																finish();
															}
														});
												new ShareRecord(Long.valueOf(user.userid),
														shareInfo.id,
														4).save();
											}

											@Override
											public void onFail(boolean isCancel, Exception e) {

											}
										});
										mTentctenQQ.share(ShareListActivity.this,
												4, shareInfo, null);
									}
								});
						break;
					case COPAY:
						// Copies the existing url or, when it is empty, one built by
						// getShareArticleUrl. No UserActionUtils check or ShareRecord is involved.
						copyLink(StringHelper.isEmpty(shareInfo.url) ?
								NetUtils.getShareArticleUrl(4,
										shareInfo.id, shareInfo.from) :
								shareInfo.url);
						break;
					default:
						break;
				}
			}
		};
	}

	/**
	 * Uses the android.text ClipboardManager. An empty url shows the copy_error text through
	 * showSuccess and copies nothing. The sheet closes in both cases.
	 */
	private void copyLink(String url) {
		ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
		if (!StringHelper.isEmpty(url)) {
			clipboard.setText(url);
			ResultToast.showSuccess(App.a(R.string.copy_suc));
		} else
			ResultToast.showSuccess(App.a(R.string.copy_error));
		finish();

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean handled;
		// 捕捉touch事件，若手指位置超出DecorView大小，则关闭本Activity
		try {
			// Only the initial press is tested, so a drag that starts inside and ends outside does
			// not close the sheet.
			if (event.getAction() == MotionEvent.ACTION_DOWN && isOutOfBounds(this, event)) {
				finish();
				handled = true;
			} else {
				handled = super.onTouchEvent(event);
			}
		} catch (Exception e) {
			// Any exception is logged and the event is reported as unhandled.
			DebugLog.debug(e.getMessage());
			handled = false;
		}

		return handled;
	}

	/**
	 * The event coordinates are compared with the decor view's size, widened by the window touch
	 * slop on every side. For example, with a slop of 16 and a width of 1080, x = 1090 counts as
	 * inside and x = 1097 as outside.
	 */
	private boolean isOutOfBounds(Activity context, MotionEvent event) {
		final int x = (int) event.getX();
		final int y = (int) event.getY();
		final int slop = ViewConfiguration.get(context)
				.getScaledWindowTouchSlop();
		final View decorView = context.getWindow().getDecorView();
		return x < -slop
				|| y < -slop
				|| x > (decorView.getWidth() + slop)
				|| y > (decorView.getHeight() + slop);
	}

	@Override
	public void onBackPressed() {
		// finish is called explicitly so that the override's exit animation is applied.
		super.onBackPressed();
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarding the result lets the Tencent implementation deliver its AuthListener
		// callbacks. The sheet then closes whatever the requestCode was.
		if (mTentctenQQ != null)
			mTentctenQQ.onActivityResult(requestCode, resultCode, data);
		finish();
	}

	@Override
	public void finish() {
		super.finish();
		// Set right after super.finish so it replaces the default close transition with the
		// pop_out animation.
		overridePendingTransition(R.anim.anim_not_change, R.anim.pop_out);
	}

}
