/*
 * Progress dialog that keeps itself visible for a minimum time and can close itself after a
 * maximum. show() stamps the show time and, when the max-time flag is set, schedules a forced
 * close after MAX_SHOW_TIME. dismiss() delays the real close until MIN_DISMISS_TIME has passed
 * since that stamp. Both paths go through delayedDismiss, which calls the platform dismiss from a
 * Handler and swallows any exception it throws.
 */
package com.lordenor.jyapp.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.lordenor.jyapp.R;

public class MyProgressDialog extends ProgressDialog implements DialogInterface.OnKeyListener {
    private static final int MAX_SHOW_TIME = 5000;
    private static final int MIN_DISMISS_TIME = 500;
    private boolean setMaxTime;
    private long showTime;

    public MyProgressDialog(Context context) {
        this(context, null, true, false);
    }

    /**
     * This constructor skips the default message and leaves the max-time flag false.
     */
    public MyProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    public MyProgressDialog(Context context, String message, boolean cancelable) {
        this(context, message, cancelable, true);
    }

    public MyProgressDialog(Context context, String message, boolean cancelable, boolean setMaxTime) {
        super(context);
        // A null or empty message falls back to the R.string.wait text.
        if (TextUtils.isEmpty(message)) {
            message = context.getString(R.string.wait);
        }
        setMessage(message);
        setCancelable(cancelable);
        this.setMaxTime = setMaxTime;
    }

    private void delayedDismiss(final int time) {
        // The Handler is bound to the calling thread's Looper, and Handler treats a negative delay
        // as zero.
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                try {
                    MyProgressDialog.super.dismiss();
                } catch (Exception e) {
                }
            }
        }.sendEmptyMessageDelayed(-1, time);
    }

    @Override
    public void dismiss() {
        // Example: shown 200 ms ago gives a 300 ms delay; shown 800 ms ago gives -300, so the
        // close is posted at once.
        long leftDismissTime = MIN_DISMISS_TIME - (System.currentTimeMillis() - showTime);
        delayedDismiss((int) leftDismissTime);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returns false, so the key event is not consumed.
        if (KeyEvent.KEYCODE_BACK == keyCode && isShowing()) {
            cancel();
        }
        return false;
    }

    @Override
    public void show() {
        super.show();
        showTime = System.currentTimeMillis();
        if (setMaxTime) {
            // This forced close calls the platform dismiss directly, without the minimum-time
            // check in dismiss().
            delayedDismiss(MAX_SHOW_TIME);
        }
    }
}
