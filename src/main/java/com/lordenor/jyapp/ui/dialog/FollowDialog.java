/*
 * Dialog inviting the user to follow an account. It takes 80% of the screen width and closes from
 * its close icon. A tap on the follow row dismisses it and opens the app through WeixinImpl. The
 * ids in @ViewClick are the two views onClick switches on.
 */
package com.lordenor.jyapp.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ViewClick;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.share.AuthorizeManager;
import com.lordenor.jyapp.share.impl.WeixinImpl;
import com.lordenor.jyapp.util.SafeRunner;

@ViewClick(ids = {R.id.iv_close, R.id.rl_popupwindow_follow})
public class FollowDialog extends Dialog implements View.OnClickListener {
    private Activity mActivity;

    public FollowDialog(Activity activity) {
        super(activity, R.style.dialog_Theme);
        this.mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popupwindow_follow);
        ViewHelper.init(this);
        DisplayMetrics dm = App.c().getDisplayMetrics();
        // Example: a 1080 px wide display gives 864 px, while the height wraps the content.
        int w = (int) (dm.widthPixels * 0.8);
        getWindow().setLayout(w, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                if (isShowing()) {
                    dismiss();
                }
                break;
            case R.id.rl_popupwindow_follow:
                followAccount();
                break;
            default:
                break;
        }
    }

    @Override
    public void show() {
        SafeRunner.run(()->{super.show();});
    }

    @Override
    public void dismiss() {
        SafeRunner.run(()->{super.dismiss();});
    }

    private void followAccount() {
        // The dialog is closed before handing over to the other app, so it is no longer showing on
        // return.
        if (isShowing()) {
            dismiss();
        }
        String appId = "YOUR_WX_APP_ID";
        // AuthorizeManager supplies the WeixinImpl for this activity and app id, and openApp is
        // called with the activity rather than the dialog's context.
        WeixinImpl ui = AuthorizeManager.get().getInstance(mActivity, WeixinImpl.class, appId);
        ui.openApp(mActivity);

        ClipboardManager s = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
