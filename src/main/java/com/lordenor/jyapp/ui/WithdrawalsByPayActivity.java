/*
 * Runs a withdrawal form where the user enters a name and an account, repeats the account when it
 * differs from the saved one, and picks an amount tier. The tiers come from preference 42 as a
 * JSON list of two-number pairs, with a built-in default list as fallback. Once the user's info
 * arrives, the balance is shown, one tier view per pair is built, and the select and confirm
 * listeners are wired. On confirm the fields are validated, and `withDraw` sends the `user_cash`
 * request. On success it saves the name and account, posts `InitUserEvent` and closes the screen.
 */
package com.lordenor.jyapp.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.event.InitUserEvent;
import com.lordenor.jyapp.model.UserInfo;
import com.lordenor.jyapp.preference.preference.Preference;
import com.lordenor.jyapp.provider.BusProvider;
import com.lordenor.jyapp.rxhttp.ErrorCode;
import com.lordenor.jyapp.rxhttp.RxHttp;
import com.lordenor.jyapp.util.JsonUtils;
import com.lordenor.jyapp.util.SpanUtils;
import com.lordenor.jyapp.util.StringUtils;
import com.lordenor.jyapp.util.ToastUtils;
import com.lordenor.jyapp.widget.CardTextView;
import com.lordenor.jyapp.widget.FixedGridLayout;

import java.util.ArrayList;

import rx.Observable;
import rx.android.widget.WidgetObservable;

@TitleBarActivity.ToolBar(title = R.string.pay_withdrawals)
public class WithdrawalsByPayActivity extends TitleBarActivity {

    @com.lordenor.jyapp.annotation.Id(id = R.id.et_name_editor)
    private EditText mNameEditor;

    @com.lordenor.jyapp.annotation.Id(id = R.id.et_account1_editor)
    private EditText mAccount1Editor;

    @com.lordenor.jyapp.annotation.Id(id = R.id.et_account2_editor)
    private EditText mAccount2Editor;

    @com.lordenor.jyapp.annotation.Id(id = R.id.ll_account2)
    private LinearLayout mAccount2Layout;

    @com.lordenor.jyapp.annotation.Id(id = R.id.tl_cold)
    private FixedGridLayout mTabLayout;

    @com.lordenor.jyapp.annotation.Id(id = R.id.tv_ok)
    private CardTextView mOk;

    @com.lordenor.jyapp.annotation.Id(id = R.id.tv_withdrawals_des)
    private TextView withdrawalsDes;

    private MyProgressDialog dialog;
    /**
     * Index of the chosen tier in `alipayList`; it starts at 0 and is changed only by a
     * non-negative selection.
     */
    private int position;
    /**
     * Each entry is `[title, value]`: index 0 is shown and sent to the server, and index 1 is the
     * balance required. In the default list, the first tier shows 10 but needs 11.
     */
    private ArrayList<float[]> alipayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_withdrawals);
        ViewHelper.init(this);

        dialog = new MyProgressDialog(this, R.string.commiting);
        mNameEditor.setText(Preference.getString(24));
        // An empty saved account means the user must type and confirm one, so the confirm row
        // starts visible.
        String account = Preference.getString(25);
        if (TextUtils.isEmpty(account)) {
            mAccount2Layout.setVisibility(View.VISIBLE);
        } else {
            mAccount1Editor.setText(account);
            mAccount2Layout.setVisibility(View.GONE);
        }
        withdrawalsDes.setText(Html.fromHtml(Preference.getString(46, "")));
        String defaultValue = "[[\"10\",\"11\"],[\"20\",\"20\"],[\"50\",\"50\"],[\"100\",\"100\"]]";
        alipayList = JsonUtils.parseList(Preference.getString(42, defaultValue), float[].class);
        // Lists that are null, empty or shorter than three tiers are replaced with the four
        // default tiers.
        if (alipayList == null || alipayList.isEmpty() || 3 > alipayList.size()) {
            alipayList = new ArrayList<>();
            alipayList.addAll(JsonUtils.parseList(defaultValue, float[].class));
        }

        // On every text change the confirm row is hidden only when the typed account equals a
        // non-empty saved account; any other text shows it.
        WidgetObservable.text(mAccount1Editor)
                .map(event -> mAccount1Editor.getText().toString())
                .subscribe(text -> {
                    if (TextUtils.isEmpty(account) || !StringUtils.equals(account, text)) {
                        mAccount2Layout.setVisibility(View.VISIBLE);
                    } else {
                        mAccount2Layout.setVisibility(View.GONE);
                    }
                });
        // All balance-dependent setup happens in this callback, and `gold` is the balance captured
        // here, so every check below uses that one value.
        App.getUserInfo(userInfo -> {
            float gold = userInfo.money;
            TextView tview = (TextView) findViewById(R.id.tv_gold_value);
            tview.setText(App.getStr(R.string.withdrawals_pay_value, gold));
            // Colours the substring of the balance followed by the yuan sign, then enlarges the
            // balance to 1.2 times its size.
            SpanUtils.setColorSpan(tview, App.getResourcesColor(R.color.holo_red_light), true, gold + "元");
            SpanUtils.setRelativeSize(tview, 1.2f, gold);
            // Builds the tier views and preselects tier 0 only when the balance covers that tier's
            // required value.
            addToldValue(alipayList, gold, 0);
            // A too-small tier still becomes `position` after the toast; the confirm button
            // repeats the balance check.
            mTabLayout.setOnSelectListener((pos, index) -> {
                if (pos >= 0) {
                    float need = getGoldValueByLocal(alipayList, pos);
                    if (gold < need) {
                        ToastUtils.show(App.getStr(R.string.money_pay_so_little, need));
                    }
                    position = pos;
                }
            });
            mOk.setOnClickListener(v -> {
                // Compares against index 1 of the chosen tier: with a balance of 10.5 and the
                // default first tier, 10.5 < 11 shows `gold_short`.
                if (gold < getGoldValueByLocal(alipayList, position)) {
                    ToastUtils.show(R.string.gold_short);
                    return;
                }
                // Each `Observable.just` emits once and synchronously, so every check below runs
                // right away on this click and sets an error on each failing field.
                Observable<Boolean> name = Observable
                        .just(mNameEditor.getText())
                        .map(s -> !TextUtils.isEmpty(s));

                name.subscribe(yes -> {
                    if (!yes) { //名字为空
                        mNameEditor.setError(App.getStr(R.string.alpay_name_empty));
                    }
                });

                Observable<Editable> account1 = Observable.just(mAccount1Editor.getText());
                Observable<Editable> account2 = Observable.just(mAccount2Editor.getText());

                account1.subscribe(s -> {
                    if (TextUtils.isEmpty(s)) {
                        mAccount1Editor.setError(App.getStr(R.string.account_empty));
                    }
                });
                // Two single-item sources yield one result: it passes when the confirm row is
                // hidden, or when it is visible and both texts are equal.
                Observable<Boolean> observable1 = Observable.combineLatest(account1, account2, (text1, text2) -> {
                    //确认账号框隐藏 或者 文本相等时返回 true.即通过
                    return mAccount2Layout.getVisibility() == View.GONE || mAccount2Layout.getVisibility() == View.VISIBLE && text1.toString().equals(text2.toString());
                });
                observable1.subscribe(isOk -> {
                    if (!isOk) {
                        mAccount2Editor.setError(App.getStr(R.string.account_not_same));
                    }
                });

                // The four checks are ANDed, and a new chain is built on every click, so each
                // fully valid click starts one request.
                Observable.combineLatest(name,
                        account1.map(text -> !TextUtils.isEmpty(text)),
                        account2.map(text -> {
                            // A hidden confirm row counts as filled, because the saved account is
                            // being reused.
                            if (mAccount2Layout.getVisibility() == View.GONE || mAccount2Layout.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(text)) {
                                return true;
                            }
                            return false;
                        }),
                        observable1,
                        (aBoolean, aBoolean2, aBoolean3, aBoolean4) -> aBoolean && aBoolean2 && aBoolean3 && aBoolean4)
                        .distinctUntilChanged()
                        .subscribe(isOk -> {
                            if (isOk) {
                                withDraw(userInfo, alipayList);
                            }
                        });
            });
        });
    }

    // 解析失败时使用默认档位
    private float getGoldValueByLocal(ArrayList<float[]> list, int i) {
        // Returns index 1 of entry `i`, or 0 when `i` is negative, beyond the list, or the entry
        // is null or not two long; the table in the catch covers only indexes 0 to 3.
        float f = 0.0F;
        if (i >= 0) {
            try {
                if (list != null && list.size() > i) {
                    float[] fs = list.get(i);
                    if (fs != null && fs.length == 2) {
                        f = fs[1];
                    }
                }
            } catch (Exception e) {
                if (i < 4) {
                    f = (new float[]{11.0F, 30.0F, 50.0F, 100.0F})[i];
                }
                e.printStackTrace();
            }
        }
        return f;
    }

    /**
     * Returns index 0 of entry `i`, the amount sent to `user_cash` (10 for the default first
     * tier), with the same zero results as `getGoldValueByLocal`.
     */
    private float getGoldValueByServer(ArrayList<float[]> list, int i) {
        float f = 0.0F;
        if (i >= 0) {
            try {
                if (list != null && list.size() > i) {
                    float[] fs = list.get(i);
                    if (fs != null && fs.length == 2) {
                        f = fs[0];
                    }
                }
            } catch (Exception e) {
                if (i < 4) {
                    f = (new float[]{10.0F, 30.0F, 50.0F, 100.0F})[i];
                }
                e.printStackTrace();
            }
        }
        return f;
    }

    /**
     * Reads index 0 of a single entry; `i` is used only to pick from the fallback table inside the
     * catch.
     */
    private float getGoldTitle(float[] fs, int i) {
        float f = 0.0F;
        if (fs != null) {
            try {
                if (fs.length == 2) {
                    f = fs[0];
                }
            } catch (Exception e) {
                if (i < 4) {
                    f = (new float[]{10.0F, 30.0F, 50.0F, 100.0F})[i];
                }
                e.printStackTrace();
            }
        }
        return f;
    }

    /**
     * Reads index 1 of a single entry, the required balance, and returns 0 for null or wrongly
     * sized entries.
     */
    private float getGoldValue(float[] fs, int i) {
        float f = 0.0F;
        if (fs != null) {
            try {
                if (fs.length == 2) {
                    f = fs[1];
                }
            } catch (Exception e) {
                if (i < 4) {
                    f = (new float[]{11.0F, 30.0F, 50.0F, 100.0F})[i];
                }
                e.printStackTrace();
            }
        }
        return f;
    }

    /**
     * Adds the tier views in list order, so each child's index in `mTabLayout` matches the list
     * index read by `getGoldValueByLocal` and `getGoldValueByServer`; `f` is the balance and `i`
     * is the tier to preselect.
     */
    private void addToldValue(ArrayList<float[]> list, float f, int i) {
        for (int index = 0; index < list.size(); index++) {
            LinearLayout layout = (LinearLayout) View.inflate(this, R.layout.withdrawals_text_item, null);
            float goldTitle = getGoldTitle(list.get(index), index);
            float goldValue = getGoldValue(list.get(index), index);
            ((TextView) layout.findViewById(R.id.tv_gold_value))
                    .setText(App.getStr(R.string.gold_value, StringUtils.formatNumber("" + goldTitle)));
            TextView view = (TextView) layout.findViewById(R.id.tv_gold_flag);
            // The flag appears only when the shown and required amounts differ, as with the
            // default 10 and 11, which shows a flag of 11.
            if (goldTitle != goldValue) {
                view.setText(App.getStr(R.string.gold_value1, StringUtils.formatNumber("" + goldValue)));
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
            mTabLayout.addView(layout);
            // 余额足够时默认选中指定档位
            if (index == i && goldValue <= f) {
                mTabLayout.setSelectPosition(i);
            }
        }
    }

    /**
     * Shows the progress dialog and sends the index-0 amount of the chosen tier together with the
     * current name and account text.
     */
    public void withDraw(UserInfo info, ArrayList<float[]> list) {
        dialog.show();
        RxHttp.call("user_cash", response -> {
                    BusProvider.post(new InitUserEvent()); // the user page shows the new balance
                    // The request may finish after the activity is destroyed; the event is still
                    // posted, but UI work and saving are skipped then.
                    if (!isDestory()) {
                        dialog.dismiss();
                        // The name and account are saved only after success, so the next visit
                        // prefills them and hides the confirm row while the account is unchanged.
                        Preference.setString(24, mNameEditor.getText().toString());
                        Preference.setString(25, mAccount1Editor.getText().toString());
                        ToastUtils.toast(R.string.withdraw_pay_send_complete);
                        finish();
                    }
                }, (z, e) -> {
                    if (!isDestory()) {
                        dialog.dismiss();
                        // Maps known server error codes to specific messages, falling back to
                        // `withdraw_pay_fail` for any other error.
                        new ErrorCode.Builder(R.string.withdraw_pay_fail, e).addInfo(R.string.payee_name_empty, 201016)
                                .addInfo(R.string.chinese_name_info, 201017).addInfo(R.string.payee_name_len_error, 201018)
                                .addInfo(R.string.alipay_account_empty, 201019).addInfo(R.string.mobileNum_not_support, 201003)
                                .addInfo(R.string.not_sufficient_funds, 201022).check();
                    }
                },
                getGoldValueByServer(list, position), mNameEditor.getText(), mAccount1Editor.getText());
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog from outliving the window, and the `withDraw` callbacks
        // check `isDestory` before dismissing it again.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
    }
}
