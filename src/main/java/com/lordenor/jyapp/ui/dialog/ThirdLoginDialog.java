/*
 * Centered login dialog with a transparent background that offers two third-party platforms. A
 * click on sina or tengxun creates the matching OAuth helper with the dialog's context, which must
 * be an Activity. The helper is given the stored OnLoginListener if one is set, and the dialog is
 * dismissed. Login results reach the caller only through that listener.
 */
package com.lordenor.jyapp.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.annotation.ViewClick;
import com.lordenor.jyapp.annotation.util.ViewHelper;
import com.lordenor.jyapp.listener.OnLoginListener;
import com.lordenor.jyapp.util.MySinaOauth;
import com.lordenor.jyapp.util.MyTencentOauth;
import com.lordenor.jyapp.util.UnitUtils;

@ViewClick(ids={R.id.sina,R.id.tengxun})
public class ThirdLoginDialog extends Dialog implements View.OnClickListener {
	private Context context=null;
	private OnLoginListener listener = null;
	public ThirdLoginDialog(Context context, int theme) {
		super(context, theme);
		this.context=context;
	}

    public ThirdLoginDialog(Context context, boolean flag, DialogInterface.OnCancelListener cancel) {
        super(context, flag, cancel);
        this.context=context;
    }

	public ThirdLoginDialog(Context context) {
		super(context);
		this.context=context;
	}

	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
		case R.id.tengxun:
			MyTencentOauth tencentOauth = new MyTencentOauth((Activity) context);
			if(listener != null){
				tencentOauth.setOnLoginListener(listener);
			}
			break;
		case R.id.sina:
			MySinaOauth mySinaOauth = new MySinaOauth((Activity) context);
			if(listener != null){
				// MySinaOauth starts its login inside its constructor, but its results arrive
				// later as UIHandler messages, so attaching the listener right after construction
				// still comes before its callbacks.
				mySinaOauth.setOnLoginListener(listener);
			}
			break;
		default:
			break;
		}
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must be called before the content view is set, which is why it
		// comes before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dlg_login);
		ViewHelper.init(this);
		Window window=getWindow();
		WindowManager.LayoutParams params=window.getAttributes();
		// The width is App.sWidth minus 80dp. For example, with App.sWidth at 1080 and a density
		// of 3, the result is 1080 - 240 = 840 pixels.
		params.width=(int) (App.sWidth-UnitUtils.dip2px(context, 80.0F));
		window.setGravity(Gravity.CENTER);
		window.setBackgroundDrawable(new ColorDrawable(0));
		window.setAttributes(params);
	}
	public void setLoginListener(OnLoginListener listener){
		if(listener != null){
			this.listener = listener;
		}else{
			// Passing null installs a listener whose callbacks do nothing.
			this.listener =   new OnLoginListener() {
					@Override
					public void sucListener() {
					}
					@Override
					public void failListener() {
					}
				};
		}
	}
}
