/*
 * Debug screen for choosing which share key and share URL are stored for four kinds of sharing.
 * onCreate hides the four config entries, shows the stored values through initDate, and requests
 * the "share_config_test" table. Only a fully parsed response fills map and reveals the entries.
 * Tapping an entry opens ShareConfigListActivity with that kind's list and a request code from 0
 * to 3. onActivityResult writes the returned key and URL into the matching preference slots and
 * redraws the text.
 */
package com.lordenor.jyapp.ui.debug;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.Id;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.model.ShareConfig;
import com.lordenor.jyapp.preference.preference.Preference;
import com.lordenor.jyapp.rxhttp.RxHttp;
import com.lordenor.jyapp.ui.TitleBarActivity;
import com.lordenor.jyapp.util.JsonHelper;
import com.lordenor.jyapp.widget.TitleBar;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

@TitleBarActivity.ToolBar(title = R.string.share_config_set)
public class ShareSetConfigActivity extends TitleBarActivity implements View.OnClickListener {

	private static final String TAG = "ShareSetConfigActivity";
	private static final String SHARE_CONFIG = "shareConfig";
	//微信文章分享配置
	@Id(id = R.id.tv_wx_article_config)
	private TextView wx_article_config;
	@Id(id = R.id.tv_wx_article_share_key)
	private TextView wx_article_share_key;
	@Id(id = R.id.tv_wx_article_share_url)
	private TextView wx_article_share_url;
	//qq文章分享配置
	@Id(id = R.id.tv_qq_article_config)
	private TextView qq_article_config;
	@Id(id = R.id.tv_qq_article_share_key)
	private TextView qq_article_share_key;
	@Id(id = R.id.tv_qq_article_share_url)
	private TextView qq_article_share_url;
	//微信公佥分享配置
	@Id(id = R.id.tv_wx_gj_config)
	private TextView wx_gj_config;
	@Id(id = R.id.tv_wx_gj_share_key)
	private TextView wx_gj_share_key;
	@Id(id = R.id.tv_wx_gj_share_url)
	private TextView wx_gj_share_url;
	//邀请朋友分享配置
	@Id(id = R.id.tv_wx_invite_config)
	private TextView wx_invite_config;
	@Id(id = R.id.tv_wx_invite_share_key)
	private TextView wx_invite_share_key;
	@Id(id = R.id.tv_wx_invite_share_url)
	private TextView wx_invite_share_url;
	//分享配置集合
	HashMap<String, ArrayList<ShareConfig>> map = new HashMap<>();
	// 结果intent的requestCode
	private int requestCode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_config_set);
		ViewHelper.init(ShareSetConfigActivity.this);
		TitleBar mTitleBar = getTitleBar();
		mTitleBar.setDivideGravity(8);
		mTitleBar.setDivideColor(App.getResourcesColor(R.color.red));
		// The entries stay hidden until getShareConfigs has parsed all four lists, so a tap cannot
		// open the list screen before map is filled.
		setVisibility(false);
		wx_article_config.setOnClickListener(this);
		qq_article_config.setOnClickListener(this);
		wx_gj_config.setOnClickListener(this);
		wx_invite_config.setOnClickListener(this);
		initDate();
		getShareConfigs();
	}

	/**
	 * 初始化数据
	 */
	private void initDate() {
		// Each label shows the stored value or the given default; slot 14 backs both the wx
		// article and qq article URLs, so those two always show the same URL.
		wx_article_share_key.setText(String.format("share_key:  %s", Preference.getString(49, "YOUR_WX_APP_ID")));
		wx_article_share_url.setText(String.format("share_url:  %s", Preference.getString(14, "http://www.share-host.example")));
		qq_article_share_key.setText(String.format("share_key:  %s", Preference.getString(59, "YOUR_QQ_APP_ID")));
		qq_article_share_url.setText(String.format("share_url:  %s", Preference.getString(14, "http://www.share-host.example")));
		wx_gj_share_key.setText(String.format("share_key:  %s", Preference.getString(62, "YOUR_WX_APP_ID")));
		wx_gj_share_url.setText(String.format("share_url:  %s", Preference.getString(63, "http://www.share-host.example")));
		wx_invite_share_key.setText(String.format("share_key:  %s", Preference.getString(64, "YOUR_WX_APP_ID")));
		wx_invite_share_url.setText(String.format("share_url:  %s", Preference.getString(65, "http://www.share-host.example")));
	}

	/**
	 * 设置控件的可见度
	 */
	final void setVisibility(boolean b) {
		wx_article_config.setVisibility(b ? View.VISIBLE : View.GONE);
		qq_article_config.setVisibility(b ? View.VISIBLE : View.GONE);
		wx_gj_config.setVisibility(b ? View.VISIBLE : View.GONE);
		wx_invite_config.setVisibility(b ? View.VISIBLE : View.GONE);
	}

	/**
	 * 获取分享配置表
	 */
	public void getShareConfigs() {
		RxHttp.call("share_config_test", httpResponse -> {
			Log.d(TAG, "call() called with: httpResponse = [" + httpResponse + "]");
			try {
				String content = httpResponse.itemValue;
				JSONObject json = new JSONObject(content);
				// json.getString throws if a key is missing, so a partial response lands in the
				// catch: lists put before the failure stay in map, but setVisibility(true) is
				// skipped and the entries stay hidden.
				map.put("wx_share", JsonHelper.parseList(json.getString("wx_share"), ShareConfig.class));
				map.put("qq_share", JsonHelper.parseList(json.getString("qq_share"), ShareConfig.class));
				map.put("gj_share", JsonHelper.parseList(json.getString("gj_share"), ShareConfig.class));
				map.put("yq_share", JsonHelper.parseList(json.getString("yq_share"), ShareConfig.class));
				setVisibility(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}, (httpResponse, throwable) -> {
			// On a failed request the entries are hidden again, and map keeps whatever it held.
			setVisibility(false);
			Log.d(TAG, "getShareConfigs() called with: ");
		});
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
			case R.id.tv_wx_article_config:
				requestCode = 0;
				ShareConfigListActivity.go(this, map.get("wx_share"), requestCode);
				break;

			case R.id.tv_qq_article_config:
				requestCode = 1;
				ShareConfigListActivity.go(this, map.get("qq_share"), requestCode);
				break;

			case R.id.tv_wx_gj_config:
				requestCode = 2;
				ShareConfigListActivity.go(this, map.get("gj_share"), requestCode);
				break;

			case R.id.tv_wx_invite_config:
				requestCode = 3;
				ShareConfigListActivity.go(this, map.get("yq_share"), requestCode);
				break;
			default:
				break;
		}
	}

	/**
	 * 设置分享配置并记录
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// The list screen packs its choice through getResultIntent under this same
			// SHARE_CONFIG key, so this read matches it.
			ShareConfig mShareConfig = data.getParcelableExtra(SHARE_CONFIG);
			if (mShareConfig != null) {
				switch (requestCode) {
					// Each case writes share_key and share_url into the slots initDate reads for
					// that entry; cases 0 and 1 both write slot 14, so choosing a qq entry also
					// changes the URL shown for the wx article entry.
					case 0:
						Preference.setString(49, mShareConfig.share_key);
						Preference.setString(14, mShareConfig.share_url);
						break;
					case 1:
						Preference.setString(59, mShareConfig.share_key);
						Preference.setString(14, mShareConfig.share_url);
						break;
					case 2:
						Preference.setString(62, mShareConfig.share_key);
						Preference.setString(63, mShareConfig.share_url);
						break;
					case 3:
						Preference.setString(64, mShareConfig.share_key);
						Preference.setString(65, mShareConfig.share_url);
						break;
					default:
						break;
				}
				// Rereads every slot so all labels reflect the new values.
				initDate();
			}
		}

	}

	/**
	 * 获取阐返回的Intent
	 */
	public static Intent getResultIntent(ShareConfig shareConfig) {
		// ShareConfigListActivity builds its result with this; the key must match the one
		// onActivityResult reads.
		Intent intent = new Intent();
		intent.putExtra(SHARE_CONFIG, shareConfig);
		return intent;
	}
}
