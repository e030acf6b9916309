/*
 * Dialog that shows one native ad item, with icon, large image, title, description and a button
 * carrying caller-supplied text. onCreate makes the window 0.9 of App.a wide and centered, then
 * scales the large image to a 640 by 360 aspect. Clicks on the image or the button go to the ad
 * item's onClicked, the close icon dismisses, and the exit view calls finishAll on ActivityStack.
 */
package com.lordenor.jyapp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeADDataRef;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.ActivityStack;
import com.lordenor.jyapp.util.SafeRunner;
import com.lordenor.jyapp.util.DipUtils;
import com.lordenor.jyapp.util.ImageDisplayer;

public class ExitDialog extends Dialog {
	private NativeADDataRef adItem;
	private String           btnText;

	public ExitDialog(Context context, NativeADDataRef item, String text) {
		super(context);
		this.adItem = item;
		this.btnText = text;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before content is set, because Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_exit);
		Window mWindow = getWindow();
		WindowManager.LayoutParams mParams = mWindow.getAttributes();
		mParams.width = (int) (App.a * 0.9);
		mParams.gravity = Gravity.CENTER;
		mWindow.setAttributes(mParams);
		// An empty BitmapDrawable replaces the window's default background.
		mWindow.setBackgroundDrawable(new BitmapDrawable());

		ImageView iv_icon = (ImageView) findViewById(R.id.iv_cover);
		ImageDisplayer.getInstance().displayIcon(iv_icon, adItem.getIconUrl());
		ImageView iv_img = (ImageView) findViewById(R.id.iv_thumb);
		setImageItemSize(iv_img, TENCENT_BIG_WIDTH, TENCENT_BIG_HEIGHT, 1);
		ImageDisplayer.getInstance().displayImage(iv_img, adItem.getImgUrl());

		TextView tv_name = (TextView) findViewById(R.id.tv_name);
		tv_name.setText(adItem.getTitle());
		TextView tv_content = (TextView) findViewById(R.id.tv_content);
		TextView tv_ad = (TextView) findViewById(R.id.tv_ad);
		tv_ad.setText(btnText);
		tv_content.setText(adItem.getDesc());

		findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());
		findViewById(R.id.tv_exit).setOnClickListener(v -> ActivityStack.getInstance().finishAll());
		iv_img.setOnClickListener(view -> adItem.onClicked(view));
		tv_ad.setOnClickListener(view -> adItem.onClicked(view));
	}


	/**
	 * Width is the dialog width minus twice 12 dip, times ratio; height keeps the imgWidth to
	 * imgHeight aspect. Example: with 900 px available and ratio 1, width is 900 and height is 900
	 * / 640 * 360 + 0.5 = 506.75, truncated to 506.
	 */
	public void setImageItemSize(ImageView imgView, float imgWidth, float imgHeight, float ratio) {
		int padding = 12;
		padding = DipUtils.dip2px(App.a(), padding) * 2;
		float available = (int) (App.a * 0.9) - padding;
		final float height = imgHeight; // 样式图片原高度
		ViewGroup.LayoutParams p = imgView.getLayoutParams();
		p.width = (int) (available * ratio + 0.5f);
		p.height = (int) (available / imgWidth * height * ratio + 0.5f);
		imgView.requestLayout();
	}

	public static final float TENCENT_BIG_WIDTH  = 640;
	public static final float TENCENT_BIG_HEIGHT = 360;

	@Override
	public void dismiss() {
		// Both dismiss and show go through SafeRunner.run instead of being called directly.
		SafeRunner.run(()->{super.dismiss();});
	}

	@Override
	public void show() {
		SafeRunner.run(()->{super.show();});
	}
}
