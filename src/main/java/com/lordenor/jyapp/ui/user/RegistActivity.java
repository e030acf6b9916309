/*
 * Runs a phone-number registration screen: the user requests an SMS check code, then submits
 * phone, code, password and a recommender field that is not validated. onCreate sets up every
 * listener. The send button disables itself and starts a 90-second countdown while the check-code
 * request runs. The register button marks invalid fields and calls register() only when all three
 * checks pass. register() posts the form with a progress dialog showing, saves returned settings
 * into Preference, and opens MainActivity on success.
 */
package com.lordenor.jyapp.ui.user;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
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
import com.lordenor.jyapp.ui.TitleBarActivity.ToolBar;
import com.lordenor.jyapp.ui.home.MainActivity;
import com.lordenor.jyapp.util.JsonHelper;
import com.lordenor.jyapp.util.ResultToast;

import java.util.Map;
import java.util.regex.Pattern;

import rx.Observable;
import rx.android.widget.WidgetObservable;

@ToolBar(title = R.string.user_register)
public class RegistActivity extends TitleBarActivity {

    @Id(id = R.id.et_recommend_user)
    private EditText mRecommentEditor;
    @Id(id = R.id.et_phone_editor)
    private EditText mPhoneEditor;
    @Id(id = R.id.et_check_code)
    private EditText mCheckCodeEditor;
    @Id(id = R.id.et_pwd)
    private EditText mPasdEditor;
    @Id(id = R.id.tv_send_sms)
    TextView mSendSms;
    @Id(id = R.id.tv_register)
    private TextView mCommit;

    /**
     * Progress dialog for register(). It is created in onCreate and set to null in onDestroy, so
     * the callbacks check it for null before dismissing.
     */
    private MyProgressDialog dialog;

    private CountDownTimer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // The @Id fields are not assigned anywhere else in this class, so this call must set them
        // up. It follows setContentView so their views exist, and it comes before the listeners
        // below use those fields.
        ViewHelper.init(this);

        dialog = new MyProgressDialog(this);
        dialog.setProgressInfo(R.string.regist_user_loading);
        // Counts down 90000 ms in 1000 ms ticks, and each tick shows whole seconds left: 45300 ms
        // left shows 45. onFinish restores the label and re-enables the button.
        mTimer = new CountDownTimer(90000, 1000) {
            public void onTick(long millisUntilFinished) {
                mSendSms.setText(App.a(R.string.re_send_sms_value, millisUntilFinished / 1000));
            }

            public void onFinish() {
                mSendSms.setText(R.string.get_sms_code);
                mSendSms.setEnabled(true);
            }
        };
        mSendSms.setEnabled(false);
        WidgetObservable
                .text(mPhoneEditor)
                .map(s->mPhoneEditor.getText())
                .subscribe(s->
                {
                    Editable editable = s;
                    // Enables sending once the entry has at least 11 characters, so 10 digits keep
                    // it disabled. Only the length is checked here; the digit pattern is applied
                    // at submit.
                    mSendSms.setEnabled(!TextUtils.isEmpty(editable) && 11 <= editable.length());
                });
        // Wraps the Editable that the editor returns now. Each click subscribes afresh, so the
        // validators read the text present at click time.
        Observable<Editable> phoneText = Observable.just(mPhoneEditor.getText());

        mSendSms.setOnClickListener(v -> {
            phoneText
                    .subscribe(s -> {
                        Editable e = s;
                        if (TextUtils.isEmpty(e)) {
                            mPhoneEditor.setError(App.a(R.string.phone_empty));
                        } else if (11 > e.length()) {
                            mPhoneEditor.setError(App.a(R.string.phone_error));
                        } else {
                            // Starting the timer and disabling the button before the request keeps
                            // it from being pressed again while the reply is pending.
                            mTimer.start();
                            v.setEnabled(false);
                            RxHttp.call("get_check_sms", response -> ResultToast.showFailure(R.string.send_sms_complete), (success, data) -> {
                                // This callback can run after the activity is destroyed. Returning
                                // early avoids touching its views or building a dialog on a
                                // finished window.
                                if (isDestory()) {
                                    return;
                                }
                                // Stops the countdown and resets the label so another code can be
                                // requested at once.
                                v.setEnabled(true);
                                mTimer.cancel();
                                mSendSms.setText(R.string.get_sms_code);
                                // Code 201004 gets a dialog offering to log in or recover the
                                // password. Any other code gets the generic SMS failure toast.
                                if (201004 == data.code) {
                                    new AlertDialog.Builder(this)
                                            .setMessage(R.string.phone_already_register)
                                            .setPositiveButton(
                                                    R.string.just_login,
                                                    (dialog, which) ->
                                                            startActivity(new Intent(getBaseContext(), LoginActivity.class))
                                            )
                                            .setNeutralButton(R.string.find_password,
                                                    (dialog, which) -> {
                                                        startActivity(new Intent(getApplicationContext(), FindPasswordActivity.class));
                                                    })
                                            .show();
                                } else {
                                    ResultToast.showFailure(R.string.get_sms_fail);
                                }
                            }, mPhoneEditor.getText(), "register");
                        }
                    });
        });

        // Accepts exactly 11 digits: a 1, then 3 to 9, then nine more. For example, 13812345678
        // matches and 12812345678 does not. matches() needs the whole text to fit, so a 12-digit
        // entry fails here even though the length checks accept it without an error.
        Pattern pattern = Pattern.compile("(1(3|4|5|6|7|8|9)\\d{9})");

        mCommit.setOnClickListener(v -> {

            Observable<Editable> pasd = Observable.just(mPasdEditor.getText());
            Observable<Editable> code = Observable.just(mCheckCodeEditor.getText());
            // These three subscriptions only mark field errors and do not block the submit. The
            // combineLatest below decides whether register() runs.
            phoneText.subscribe(s -> {
                Editable e = s;
                if (TextUtils.isEmpty(e)) {
                    mPhoneEditor.setError(App.a(R.string.phone_empty));
                } else if (11 > e.length()) {
                    mPhoneEditor.setError(App.a(R.string.phone_error));
                }
            });
            pasd.subscribe(s -> {
                Editable e = s;
                if (TextUtils.isEmpty(e)) {
                    mPasdEditor.setError(App.a(R.string.pasd_empty));
                } else if (6 > e.length()) {
                    mPasdEditor.setError(App.a(R.string.pasd_length_error));
                }
            });
            code.subscribe(s -> {
                Editable e = s;
                if (TextUtils.isEmpty(e)) {
                    mCheckCodeEditor.setError(App.a(R.string.check_code_empty));
                } else if (4 > e.length()) {
                    mCheckCodeEditor.setError(App.a(R.string.code_length_error));
                }
            });
            // Each source is a just(), so this emits one boolean per click. It is true only when
            // the phone matches the pattern, the password has 6 or more characters and the code
            // has 4 or more.
            Observable.combineLatest(
                    phoneText.map(s -> pattern.matcher(s).matches()),
                    pasd.map(s -> 6 <= s.length()),
                    code.map(s -> 4 <= s.length()),
                    (p, c, path) -> p && c && path
            ).distinctUntilChanged().subscribe(v2 -> {
                if ((boolean) v2) {
                    register();
                }
            });
        });
    }

    /**
     * Sends phone, check code, password and recommender in that order; the progress dialog is
     * dismissed whenever registration does not finish the activity.
     */
    private void register() {
        dialog.show();
        RxHttp.callParams(
                this,
                "user_register",
                data -> {
                    // Each value is written only when present and non-empty. Otherwise the earlier
                    // Preference values under keys 15, 1 and 14 are kept.
                    Map json = data;
                    String items = (String) json.get("items");
                    if (!TextUtils.isEmpty(items)) {
                        Preference.setString(15, items);
                    }
                    // The param entry is a JSON string parsed into a map. A null result skips both
                    // URL settings.
                    Map<String, String> map = JsonHelper.parseMap((String) json.get("param"));
                    if (null != map) {
                        String serverUrl = map.get("server_url");
                        String shareUrl = map.get("share_url");
                        if (!TextUtils.isEmpty(serverUrl)) {
                            Preference.setString(1, serverUrl);
                        }
                        if (!TextUtils.isEmpty(shareUrl)) {
                            Preference.setString(14, shareUrl);
                        }
                    }
                    // Registration finishes only when App.g() is non-null. Otherwise this callback
                    // dismisses the dialog and shows the error toast, and the screen stays open.
                    if (null != App.g()) {
                        ResultToast.showSuccess(R.string.user_register_complete);
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                    } else {
                        if (null != dialog) {
                            dialog.dismiss();
                        }
                        ResultToast.showFailure(R.string.register_error);
                    }
                },
                (success, data) -> {
                    // Skips all UI work if the activity was destroyed before the reply arrived.
                    if (isDestory()) {
                        return;
                    }
                    if (null != dialog) {
                        dialog.dismiss();
                    }
                    // Restores the send button label, which the countdown may have been
                    // overwriting.
                    mSendSms.setText(R.string.get_sms_code);
                    ResultToast.showFailure(R.string.register_error);
                },
                new Object[]{mPhoneEditor.getText(), mCheckCodeEditor.getText(), mPasdEditor.getText(), mRecommentEditor.getText()});
    }

    @Override
    protected void onDestroy() {
        // Dismissing here stops the dialog from outliving its window. Setting it to null makes the
        // null checks in register()'s callbacks skip it afterwards.
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
    }
}
