/*
 * Asks for an 11-character number and submits it, with the stored price, through
 * NetWorkManager.setLotteryNumber. The dialog closes only when the request succeeds or Cancel is
 * pressed. The title comes from the constructor, and the input field is bound through ViewHelper
 * in onCreate.
 */
package com.lordenor.jyapp.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ID;
import com.lordenor.jyapp.annotation.ViewClick;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.network.NetWorkManager;
import com.lordenor.jyapp.network.SimpleRequestCallback;
import com.lordenor.jyapp.util.ToastUtils;

@ViewClick(ids = { R.id.btn_cancel, R.id.btn_ok })
public class ReceiveDialog extends MyDialog {
    int mPrice;
    private String mTitle;
    @ID(id = R.id.et_receive)
    private EditText editor;

    public ReceiveDialog(Context context, String title, int price) {
        // A null listener is passed because this class handles every click itself.
        super(context, null);
        mTitle = title;
        mPrice = price;
        // Back presses and outside touches no longer close the dialog, so the buttons are the only
        // way out.
        setCancelable(false);
    }

    @Override public int layoutId() {
        return R.layout.dialog_receive;
    }

    @Override public void onClick(View v) {
        if (R.id.btn_ok == v.getId()) {
            final Editable text = editor.getText();
            // Length must be exactly 11. A 10- or 12-character entry, for example, gets the
            // correction toast and no request is sent.
            if (TextUtils.isEmpty(text) || 11 != text.length()) {
                ToastUtils.toast(R.string.please_input_correct_number);
                return;
            }
            NetWorkManager.setLotteryNumber(text.toString(), mPrice,
                    new SimpleRequestCallback<String>() {
                        // Failure does not dismiss, so the user can correct the number and press
                        // OK again.
                        @Override public void onFailure(b e, String s) {
                            super.onFailure(e, s);
                        }

                        @Override public void onSuccess(h<String> responseInfo) {
                            super.onSuccess(responseInfo);
                            dismiss();
                            // The entered text and the price fill the success string's format
                            // arguments.
                            ToastUtils.toast(R.string.submission_sucessful, text, mPrice);
                        }
                    }
            );
        } else if (R.id.btn_cancel == v.getId()) {
            dismiss();
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewHelper.init(this);
        // The title view is looked up directly, after the layout has been set by
        // MyDialog.onCreate.
        TextView textView = (TextView) findViewById(R.id.tv_title);
        textView.setText(mTitle);
    }
}
