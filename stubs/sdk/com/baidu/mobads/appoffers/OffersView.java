/*
 * Stand-in for the Baidu app-offers (points wall) SDK: the wall view, a plain placeholder saying "Ad".
 */
package com.baidu.mobads.appoffers;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class OffersView extends TextView {
	public OffersView(Context context, boolean testMode, String appId) {
		super(context);
		setText("Ad");
		setGravity(Gravity.CENTER);
	}
}
