/*
 * Screen for claiming a number and password from a draw service, with the request keyed by the
 * device IMEI. When the view is built, a stored pair is shown and the claim button is disabled. A
 * claim sends the IMEI with a suffix added. requestResult then parses the JSON reply into
 * BaiduDraw and, on some statuses, saves the pair to PreferenceManager and shows it. The copy
 * button passes the pair to ShareManager, and the open button launches a fixed web link.
 */
package com.lordenor.jyapp.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.Navigation;
import com.lordenor.jyapp.annotation.ViewClick;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.listener.OperatListener;
import com.lordenor.jyapp.model.BaiduDraw;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.util.JsonUtils;
import com.lordenor.jyapp.util.ShareManager;
import com.lordenor.jyapp.util.ToastUtils;
import com.lordenor.jyapp.util.UnitUtils;

@Navigation(title = R.string.baidu_info)
@ViewClick(ids = { R.id.baidu_free, R.id.baidu_open, R.id.baidu_copy })
public class BaiDuLuckyDraw extends Fragment implements View.OnClickListener,
		OperatListener {

	@ID(id = R.id.baidu_number)
	private TextView baiduNumber;
	@ID(id = R.id.baidu_password)
	private TextView baiduPassword;
	@ID(id = R.id.baidu_free)
	private TextView free;
	// Current pair, set from preferences by baiduSearch or from a reply by requestResult; copying
	// is refused while either is null.
	private String number = null, pass = null;

	// Disables the claim button only when both the number and the password are stored and
	// non-empty. A stored number alone is kept in the field but not displayed.
	private void baiduSearch() {
		number = PreferenceManager.getBaiDuNumber();
		if (!TextUtils.isEmpty(number)) {
			pass = PreferenceManager.getBaiDuPassWord();
			if (!TextUtils.isEmpty(pass)) {
				baiduNumber.setText(number);
				baiduPassword.setText(pass);
				free.setEnabled(false);
			}

		}

	}

	/**
	 * 静态生成 Fragment
	 * 
	 * @return {@link Fragment} 对象
	 */
	public static Fragment instance() {
		final Fragment fragment = new BaiDuLuckyDraw();

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_join,
				container, false);
		ViewHelper.init(this, view);
		// Runs after ViewHelper.init so that the text views are bound; PreferenceManager.setBaiDu
		// is then called each time the view is created.
		baiduSearch();
		PreferenceManager.setBaiDu();
		return view;
	}

	@Override
	public void onOperate(int _command, Bundle data) {

		// Command 7 closes the host activity; other commands are ignored.
		switch (_command) {
		case 7:
			getActivity().finish();
			break;
		}
	}

	// Any exception while reading the reply, for example a null parse result or a missing data
	// object, lands in the catch and shows the generic failure toast.
	final void requestResult(final String result) {
		BaiduDraw info = JsonUtils.getObject(result, BaiduDraw.class);

		try {
			// Statuses 200 and 103 both store and show the returned pair and toast the server's
			// message. Statuses 100 and 102 only toast the message. Any other status gets the
			// generic failure text.
			if (info.status == 200) {
				number = info.data.number;
				pass = info.data.pass;
				PreferenceManager.setBaiDuNumber(number);
				PreferenceManager.setBaiDuPassWord(pass);

				baiduNumber.setText(number);
				baiduPassword.setText(pass);
				ToastUtils.toast(info.info);
			} else if (info.status == 100) {

				ToastUtils.toast(info.info);

			} else if (info.status == 103) {
				number = info.data.number;
				pass = info.data.pass;
				PreferenceManager.setBaiDuNumber(number);
				PreferenceManager.setBaiDuPassWord(pass);
				baiduNumber.setText(number);
				baiduPassword.setText(pass);
				ToastUtils.toast(info.info);

			} else if (info.status == 102) {

				ToastUtils.toast(info.info);
			} else {
				ToastUtils.toast(getString(R.string.request_fail));
			}

		} catch (Exception e) {
			ToastUtils.toast(getString(R.string.request_fail));
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.baidu_free:

			// An empty IMEI stops the claim with a toast and sends nothing. Otherwise "aa" is
			// appended, so 123 becomes 123aa.
			String imei = UnitUtils.getIMEI(getActivity());
			if (TextUtils.isEmpty(imei)) {
				ToastUtils.toast("获取IMEI失败,不能参与活动");
				return;
			}
			imei = new StringBuilder(imei).append("aa").toString();

			// Both outcomes close the progress dialog. Only success passes the body to
			// requestResult, and failure shows no toast.
			SimpleRequestCallback<String> callback = new SimpleRequestCallback<String>(
					true) {

				@Override
				public void onSuccess(h<String> responseInfo) {
					colseProgressDialog();
					requestResult(responseInfo.a);
				}

				@Override
				public void onFailure(b error, String msg) {
					colseProgressDialog();

				}
			};

			NetWorkManager.getBaiDuLuckyDraw(imei, callback);

			break;
		case R.id.baidu_open:
			// Opens the fixed link in whatever app handles ACTION_VIEW for it.
			final String action = Intent.ACTION_VIEW;
			final String url = "http://www.partner.example/?f=3jy";
			final Intent intent = new Intent();
			intent.setAction(action);
			intent.setData(Uri.parse(url));
			startActivity(intent);

			break;
		case R.id.baidu_copy:
			// Both values stay null until a stored pair is found or a reply sets them.
			if (number == null || pass == null) {
				ToastUtils.toast(getString(R.string.baidu_copy_null));
			} else {
				ShareManager.toCopy(number, pass);
			}
			break;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		final int itemId = item.getItemId();
		// getActivity returns null when the fragment is detached, so finish is skipped in that
		// case.
		if (android.R.id.home == itemId && getActivity() != null) {

			getActivity().finish();
		}
		return super.onOptionsItemSelected(item);
	}

}
