/*
 * Runs a password-reset screen where the user enters a phone number, an SMS check code and a new
 * password. The send-SMS button is enabled only while the phone field holds at least 11
 * characters. A click requests a code, then disables the button and starts a 90-second countdown
 * on its label; a failed request restores the button at once. The commit button marks each bad
 * field with an error and calls find() only when all three inputs pass. find() posts the reset,
 * saves any returned settings to Preference, and opens MainActivity when App.g() is non-null.
 */
package com.lordenor.jyapp.ui.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.Id;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.preference.preference.Preference;
import com.lordenor.jyapp.rxhttp.RxHttp;
import com.lordenor.jyapp.ui.MyProgressDialog;
import com.lordenor.jyapp.ui.TitleBarActivity;
import com.lordenor.jyapp.ui.home.MainActivity;
import com.lordenor.jyapp.util.JsonHelper;
import com.lordenor.jyapp.util.ResultToast;
import com.lordenor.jyapp.widget.CardTextView;

import java.util.Map;
import java.util.regex.Pattern;

import rx.Observable;
import rx.android.widget.OnTextChangeEvent;
import rx.android.widget.WidgetObservable;

@TitleBarActivity.ToolBar(title = R.string.find_password)
public class FindPasswordActivity extends TitleBarActivity {

	@Id(id = R.id.et_phone_editor)
	private EditText mPhoneEditor;
	@Id(id = R.id.et_check_code)
	private EditText mCheckCodeEditor;
	@Id(id = R.id.et_pasd_editor)
	private EditText mPasdEditor;

	@Id(id = R.id.tv_find_pasd)
	private CardTextView findBtn;

	@Id(id = R.id.tv_send_sms)
	TextView mSendSms;

	/**
	 * Bound to the same view id as findBtn; the commit click listener is attached through this
	 * field.
	 */
	@Id(id = R.id.tv_find_pasd)
	private View mCommitView;

	private MyProgressDialog dialog;

	private CountDownTimer mTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_password);
		// Runs after setContentView so the views named by the @Id annotations are present in the
		// inflated layout.
		ViewHelper.init(this);
		dialog = new MyProgressDialog(this, R.string.operationing);

		// Counts down 90 seconds with one tick per second; onTick shows whole seconds left, so
		// 45300 ms remaining displays 45.
		mTimer = new CountDownTimer(90 * 1000, 1000) {

			@Override
			public void onTick(final long millisUntilFinished) {
				mSendSms.setText(App.a(R.string.re_send_sms_value, millisUntilFinished / 1000));
			}

			@Override
			public void onFinish() {
				mSendSms.setText(R.string.get_sms_code);
				mSendSms.setEnabled(true);
			}
		};
		// Starts disabled until the text watcher below sees a long enough phone number.
		mSendSms.setEnabled(false);
		// Re-checks on every edit: 10 characters leave the button disabled, 11 or more enable it.
		WidgetObservable.text(mPhoneEditor).map((OnTextChangeEvent $) -> mPhoneEditor.getText())
				.subscribe((editable) -> mSendSms.setEnabled(!TextUtils.isEmpty(editable) && 11 <= editable.length()));
		// Wraps the editor's Editable once; later subscriptions read whatever text it holds when
		// they run.
		final Observable<Editable> phone = Observable.just(mPhoneEditor.getText());
		mSendSms.setOnClickListener((v) -> phone.subscribe((editable) -> {
			if (TextUtils.isEmpty(editable)) {
				mPhoneEditor.setError(App.a(R.string.phone_empty));
			} else if (11 > editable.length()) {
				mPhoneEditor.setError(App.a(R.string.phone_error));
			} else {
				// Disabling the button and starting the timer before the request blocks repeat
				// sends while it is pending.
				v.setEnabled(false);
				mTimer.start();
				RxHttp.call("get_check_sms", (data) -> {
					ResultToast.showFailure(R.string.send_sms_complete);
				}, (ok, error) -> {
					// Skips the UI updates below once the activity has been destroyed.
					if (isDestory()) {
						return;
					}
					v.setEnabled(true);
					// Stops the countdown and restores the label so the user can request a code
					// again right away.
					mTimer.cancel();
					mSendSms.setText(R.string.get_sms_code);
					// phone number is already registered
					if (201004 == error.code) {
						// Offers two ways on: open the login screen or start this screen again.
						new AlertDialog.Builder(FindPasswordActivity.this).setMessage(R.string.phone_already_register).setPositiveButton(R.string.just_login, (dialog,
								which) -> startActivity(new Intent(getBaseContext(), LoginActivity.class))).setNeutralButton(R.string.find_password, (dialog, which) -> startActivity(new Intent(
								getApplicationContext(), FindPasswordActivity.class))).show();
					} else {
						ResultToast.showFailure(R.string.get_sms_fail);
					}
				}, mPhoneEditor.getText(), "changepass");
			}
		}));

		// 11-digit mobile number starting with 13-19
		final Pattern phoneRex = Pattern.compile("(1(3|4|5|6|7|8|9)\\d{9})");
		// Each check sets an error on its own field, so all invalid fields are flagged on one
		// click.
		mCommitView.setOnClickListener((v) -> {
			final Observable<Editable> pasd = Observable.just(mPasdEditor.getText());
			final Observable<Editable> code = Observable.just(mCheckCodeEditor.getText());
			phone.subscribe((editable) -> {
				if (TextUtils.isEmpty(editable)) {
					mPhoneEditor.setError(App.a(R.string.phone_empty));
				} else if (11 > editable.length()) {
					mPhoneEditor.setError(App.a(R.string.phone_error));
				}
			});
			pasd.subscribe((editable) -> {
				if (TextUtils.isEmpty(editable)) {
					mPasdEditor.setError(App.a(R.string.pasd_empty));
				} else if (6 > editable.length()) {
					mPasdEditor.setError(App.a(R.string.pasd_length_error));
				}
			});
			code.subscribe((editable) -> {
				if (TextUtils.isEmpty(editable)) {
					mCheckCodeEditor.setError(App.a(R.string.check_code_empty));
				} else if (4 > editable.length()) {
					mCheckCodeEditor.setError(App.a(R.string.code_length_error));
				}
			});
			// Each source emits once, so the combined value is computed once; find() runs only if
			// all pass. With phone 13812345678, password abc123 and code 1234 all are true;
			// 12812345678 fails because matches() needs the whole text to be 1, a digit from 3 to
			// 9, then nine digits.
			Observable.combineLatest(phone.map((editable) -> phoneRex.matcher(editable).matches()), pasd.map((editable) -> 6 <= editable.length()), code.map((editable) -> 4 <= editable.length()), (phoneValid, pasdValid,
					codeValid) -> phoneValid && pasdValid && codeValid).distinctUntilChanged().subscribe((valid) -> {
				if (valid)
					find();
			});
		});

	}

	public void find() {
		// On success, items, server_url and share_url are stored under keys 15, 1 and 14, each
		// only when non-empty.
		RxHttp.callParams("reset_password", (data) -> {
			final String item = (String) data.get("items");
			if (!TextUtils.isEmpty(item)) {
				Preference.setString(15, item);
			}
			final Map<String, String> map = JsonHelper.parseMap((String) data.get("param"));
			if (map != null) {
				final String server_url = map.get("server_url");
				final String share_url = map.get("share_url");
				if (!TextUtils.isEmpty(server_url))
					Preference.setString(1, server_url);
				if (!TextUtils.isEmpty(share_url))
					Preference.setString(14, share_url);
			}
			if (App.g() != null) {
				ResultToast.showSuccess(R.string.reset_pasd_complete);
				startActivity(new Intent(this, MainActivity.class));
				finish();
			} else {
				ResultToast.showFailure(R.string.reset_pasd_fail);
			}
		}, (ok, error) -> {
			// Dismisses the dialog and resets the SMS button so the user can request a new code
			// and retry.
			if (dialog != null)
				dialog.dismiss();
			mSendSms.setEnabled(true);
			mSendSms.setText(R.string.get_sms_code);
			ResultToast.showFailure(R.string.reset_pasd_fail);
		}, mPhoneEditor.getText(), mCheckCodeEditor.getText(), mPasdEditor.getText());
	}

	@Override
	protected void onDestroy() {
		// Dismisses the dialog before the window goes away and clears the field so no later code
		// reuses it.
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
		super.onDestroy();
	}

}
