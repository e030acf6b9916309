/*
 * Static helpers that measure views, check for null views, reposition a view through
 * RelativeLayout params, and flash a short red hint beside an anchor inside a RelativeLayout.
 */
package com.lordenor.jyapp.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;

public class ViewController {

	
	public static int getHeight(View view){
		// UNSPECIFIED specs give the view's natural size rather than its laid-out size, and this
		// overwrites its measured dimensions.
		view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return view.getMeasuredHeight();
	}
	
	public static int getWidth(View view){
		view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return view.getMeasuredWidth();
	}
	
	/**
	 * True if any argument is null; a null array or an empty argument list yields false.
	 */
	public static boolean isEmpty(View...view){
		if (view != null){
			for (View view2 : view) {
				if ( view2 == null){
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * 设置View的布局
	 */
	public static void setLayout(View view ,int a ,int b){
		// Copies the current params, so the view must already have layout params.
		ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(view.getLayoutParams());
		// With a=10, b=20, width=100 and height=40 the margins become left 10, top 20, right 110,
		// bottom 60.
		lp.setMargins(a, b, a + lp.width, b + lp.height);
		// Replaces the params with RelativeLayout params, so the view must sit inside a
		// RelativeLayout.
		RelativeLayout.LayoutParams rll = new RelativeLayout.LayoutParams(lp);
		view.setLayoutParams(rll);
	}
	
	public static void setLayoutY(View view ,int b){
		ViewGroup.LayoutParams src = view.getLayoutParams();
		// Existing left and right margins are kept only when the old params already carry margins;
		// otherwise they start at zero.
		ViewGroup.MarginLayoutParams lp = src instanceof ViewGroup.MarginLayoutParams ? new ViewGroup.MarginLayoutParams((ViewGroup.MarginLayoutParams) src) : new ViewGroup.MarginLayoutParams(src);
		lp.setMargins(lp.leftMargin, b, lp.rightMargin, b + lp.height);
		RelativeLayout.LayoutParams rll = new RelativeLayout.LayoutParams(lp);
		view.setLayoutParams(rll);
	}

	public static void showTips(final RelativeLayout relativeLayout, View anchor, int stringId) {
		final Context context = relativeLayout.getContext();
		final TextView textView = new TextView(context);
		textView.setText(stringId);
		textView.setTextColor(Color.RED);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		Animation mAlphaAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_tip);
		// Height equals the anchor's height so the text lines up vertically with it.
		relativeLayout.addView(textView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, anchor.getBottom() - anchor.getTop()));
		int[] location = new int[2];

		anchor.getLocationOnScreen(location);
		int anchroRightmargin = anchor.getLeft() ;
		
		int offsetXdip = 10;//设定偏移的距离，单位dip

		// x is the anchor's left plus 10 dp plus half the width difference; y is the anchor's
		// screen top minus the part of App.sHeight the layout does not cover.
		setLayout(textView, anchroRightmargin + UnitUtils.dip2px(context,offsetXdip) + ((anchor.getWidth() - getWidth(textView)) / 2), (int)(location[1] - (App.sHeight - relativeLayout.getHeight())));
		textView.startAnimation(mAlphaAnimation);
		// The hint is removed after 500 ms, on the looper of the thread that called showTips.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				relativeLayout.removeView(textView);
			}
		}, 500);
	}
}
