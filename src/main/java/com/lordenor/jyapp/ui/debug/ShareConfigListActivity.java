/*
 * Shows a list of share configurations handed over by the caller and returns the one the user
 * taps. go packs the list into the launch intent under SHARE_CONFIGS and starts this screen for a
 * result. onCreate reads the same key back and binds the list through ShareConfigAdapter. A row
 * click sets RESULT_OK with the item wrapped by ShareSetConfigActivity.getResultIntent, then
 * finishes.
 */
package com.lordenor.jyapp.ui.debug;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.Id;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.list.ShareConfigAdapter;
import com.lordenor.jyapp.model.ShareConfig;
import com.lordenor.jyapp.ui.TitleBarActivity;
import com.lordenor.jyapp.widget.TitleBar;

import java.util.ArrayList;

@TitleBarActivity.ToolBar(title = R.string.share_config_set)
public class ShareConfigListActivity extends TitleBarActivity {
	private static final String SHARE_CONFIGS = "shareConfigs";

	@Id(id = R.id.lv_share_config_list)
	private ListView share_config_list;

	/**
	 * requestCode passes through untouched; ShareSetConfigActivity uses it in onActivityResult to
	 * tell which kind of share the chosen item belongs to.
	 */
	public static void go(Activity activity, ArrayList<ShareConfig> map, int requestCode) {
		Intent intent = new Intent(activity, ShareConfigListActivity.class);
		intent.putParcelableArrayListExtra(SHARE_CONFIGS, map);
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_config_list);
		ViewHelper.init(this);
		TitleBar mTitleBar = getTitleBar();
		mTitleBar.setDivideGravity(8);
		mTitleBar.setDivideColor(App.getResourcesColor(R.color.red));

		ArrayList<ShareConfig> datas = getIntent().getParcelableArrayListExtra(SHARE_CONFIGS);
		ShareConfigAdapter list = new ShareConfigAdapter(this, datas);
		share_config_list.setAdapter(list);
		share_config_list.setOnItemClickListener((adapterView, view, i, l) -> {
			setResult(Activity.RESULT_OK, ShareSetConfigActivity.getResultIntent(list.getItem(i)));
			finish();
		});
	}
}
