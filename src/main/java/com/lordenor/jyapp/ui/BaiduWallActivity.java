/*
 * Shows an offers wall for the current user. After setContentView, ViewHelper.init runs, and then
 * initData passes a callback to App.a. That callback casts the object it receives to UserInfo,
 * registers the user id with OffersManager, installs a points listener, then creates an OffersView
 * and adds it to the RelativeLayout held in layout. The listener's results are handed to
 * layout.post, so the toasts are shown from the UI thread's message queue: a failed update shows a
 * download error, and a successful one shows the points earned.
 */
package com.lordenor.jyapp.ui;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.baidu.mobads.appoffers.OffersManager;
import com.baidu.mobads.appoffers.OffersView;
import com.baidu.mobads.appoffers.PointsUpdateListener;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.Id;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.model.UserInfo;
import com.lordenor.jyapp.util.DebugLog;
import com.lordenor.jyapp.util.ResultToast;

import rx.functions.Action1;

/** 百度积分墙 */
@TitleBarActivity.ToolBar(title = R.string.install_app_cold)
public class BaiduWallActivity extends TitleBarActivity {
	@Id(id = R.id.rl_baidu_wall)
	RelativeLayout layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_baidu_wall);
		// Runs after setContentView and before initData, which reads layout inside its callback.
		ViewHelper.init(this);

		initData();
	}

	private void initData() {
		App.a(new Action1() {
			@Override
			public void call(Object o) {
				UserInfo info = (UserInfo) o;
				// The numeric user id is passed as a string to serve as the offers user name.
				OffersManager.setUserName(App.a(), String.valueOf(info.userid));

				// 直接设置积分监听实例
				OffersManager.setPointsUpdateListener(App.a(),
						new PointsUpdateListener() {

							@Override
							public void onPointsUpdateFailed(
									final String pErrorDescription) {
								// The callback may come from a non-UI thread, so the toast is
								// posted through the view.
								layout.post(new Runnable() {

									@Override
									public void run() {
										DebugLog.debug("百度积分墙下载：onPointsUpdateFailed:"
												+ pErrorDescription);
										ResultToast.showFailure(App.a(R.string.download_error));
									}
								});
							}

							/** 成功完成一次兑换 */
							@Override
							public void onPointsUpdateSuccess(
									final int points) {
								layout.post(new Runnable() {

									@Override
									public void run() {
										// Updates of zero or fewer points show nothing.
										if (points > 0) {
											ResultToast.showPoints(App.a(R.string.app_install_cold_value, points));
										}
									}
								});
							}
						});
				// 在代码中创建Offers Wall
				OffersView offersView = new OffersView(App.a(), false, "YOUR_BAIDU_APP_ID");

				// 创建布局参数，匹配父窗口
				RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
				// 添加在id为100的视图正下方
				param.addRule(RelativeLayout.BELOW, 100);
				// 将积分墙视图添加到RelativeLayout中
				layout.addView(offersView, param);
			}
		});
	}
}
