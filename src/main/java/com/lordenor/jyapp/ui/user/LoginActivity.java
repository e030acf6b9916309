/*
 * Runs the login screen. It binds the annotated views, checks the phone and password when the
 * login view is clicked, and on valid input sends both through RxHttp's "user_login" call. The
 * success callback saves returned strings into numbered Preference slots, then opens MainActivity
 * or shows a failure toast depending on whether App.g() is non-null. The progress dialog made in
 * onCreate is shown by login and dismissed on failure or in onDestroy.
 */
package com.lordenor.jyapp.ui.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.Id;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.anim.AnimationUtils;
import com.lordenor.jyapp.preference.preference.Preference;
import com.lordenor.jyapp.rxhttp.RxHttp;
import com.lordenor.jyapp.ui.MyActivity;
import com.lordenor.jyapp.ui.MyProgressDialog;
import com.lordenor.jyapp.ui.home.MainActivity;
import com.lordenor.jyapp.util.JsonHelper;
import com.lordenor.jyapp.util.ResultToast;
import com.lordenor.jyapp.util.KeyboardUtils;

import java.util.Map;
import java.util.regex.Pattern;

import rx.Observable;

public class LoginActivity extends MyActivity {

	@Id(id = R.id.cv_login)
	private View mLoginView;
	@Id(id = R.id.et_user_name)
	private EditText mPhoneEditor;
	@Id(id = R.id.et_user_pasd)
	private EditText mPasdEditor;
	@Id(id = R.id.tv_cold_info)
	private TextView mColdInfo;
	@Id(id = R.id.tv_register_text)
	TextView mRegisterText;

	@Id(id = R.id.tv_channel_tip)
	private TextView mChannelTip;

	private MyProgressDialog dialog;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.activity_login);
		// Runs after setContentView so the views named by the @Id fields exist; those fields are
		// used just below.
		ViewHelper.init(this);
		dialog = new MyProgressDialog(this, R.string.uesr_logining);

		// The channel tip is visible only when App.f() equals "c3001", including when it returns
		// null.
		if (!"c3001".equals(App.f())) {
			mChannelTip.setVisibility(View.GONE);
		} else {
			mChannelTip.setVisibility(View.VISIBLE);
		}

		// An empty or missing slot 19 falls back to the fixed default before being formatted into
		// payment_money_info.
		String info = Preference.getString(19);
		if (TextUtils.isEmpty(info)) {
			info = "60453650";
		}
		mColdInfo.setText(App.a(R.string.payment_money_info, info));
		findViewById(R.id.ll_register).setOnClickListener(
				v -> startActivity(new Intent(LoginActivity.this, RegistActivity.class)));

		findViewById(R.id.tv_forgot_password).setOnClickListener(
				v -> startActivity(new Intent(LoginActivity.this, FindPasswordActivity.class)));
		mLoginView.setOnClickListener(v -> {
			// Matches 11 digits starting with 1 and a second digit from 3 to 9: 13812345678
			// passes, 12812345678 fails.
			Pattern pattern = Pattern.compile("(1(3|4|5|6|7|8|9)\\d{9})");
			Observable<Editable> phoneObservable = Observable.just(mPhoneEditor.getText());
			Observable<Editable> pasdObservable = Observable.just(mPasdEditor.getText());
			// Observable.just emits once, so these checks run at once on click; they only set
			// field errors, while the combined check below decides whether to log in.
			phoneObservable.subscribe(editable -> {
				if (TextUtils.isEmpty(editable)) {
					mPhoneEditor.setError(App.a(R.string.phone_empty));
				} else if (11 > editable.length()) {
					mPhoneEditor.setError(App.a(R.string.phone_error));
				}
			});

			pasdObservable.subscribe(editable -> {
				if (TextUtils.isEmpty(editable)) {
					mPasdEditor.setError(App.a(R.string.pasd_empty));
				} else if (6 > editable.length()) {
					mPasdEditor.setError(App.a(R.string.pasd_length_error));
				}
			});

			// Log in only when both the phone number and the password are valid
			Observable<Boolean> call = Observable.combineLatest(phoneObservable.map(editable -> pattern.matcher(editable).matches()),
					pasdObservable.map(editable -> 6 <= editable.length()),
					(b1, b2) -> b1 && b2);
			// Each source emits a single item, so combineLatest emits once and login runs at most
			// once per click.
			call.subscribe(b -> {
				if (b)
					login();
			});
		});

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				AnimationUtils.startShake(mRegisterText, 2);
			}
		}, 1000);

	}

	private void login() {
		dialog.show();
		KeyboardUtils.hideSoftInput(this);

		RxHttp.callParams("user_login",
				info -> {
					String items = (String) info.get("items");
					// Only non-empty values overwrite stored slots, so a response lacking them
					// keeps earlier values.
					if (!TextUtils.isEmpty(items)) Preference.setString(15, items);
					Map<String, String> value = JsonHelper.parseMap((String) info.get("param"));
					// A null map from parsing skips both URL updates.
					if (null != value) {
						String url = value.get("server_url");
						String shareUrl = value.get("share_url");
						if (!TextUtils.isEmpty(url))
							Preference.setString(1, url);
						if (!TextUtils.isEmpty(shareUrl)) Preference.setString(14, shareUrl);
					}
					if (null != App.g()) {
						ResultToast.showSuccess(R.string.login_complete);
						startActivity(new Intent(this, MainActivity.class));
						finish();
					} else {
						ResultToast.showFailure(R.string.login_fail);
					}
				},
				(s, throwable) -> {
					// Returns before touching the dialog once the activity is being destroyed.
					if (isDestory()) return;
					dialog.dismiss();
					ResultToast.showFailure(R.string.account_pasd_fail);
				}, mPhoneEditor.getText(), mPasdEditor.getText());
	}

	@Override
	protected void onDestroy() {
		if (null != dialog) {
			dialog.dismiss();
			// Cleared so any later null check on dialog sees it as gone.
			dialog = null;
		}
		super.onDestroy();
	}
}
