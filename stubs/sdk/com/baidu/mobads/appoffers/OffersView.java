/*
 * Stand-in for the Baidu app-offers (points wall) SDK: the wall view, a plain placeholder with one offer;
 * a tap stands for installing it, which credits its points (see OffersManager).
 */
package com.baidu.mobads.appoffers;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class OffersView extends TextView {
	static final int OFFER_POINTS = 10;

	public OffersView(Context context, boolean testMode, String appId) {
		super(context);
		setText("Ad: install an app for " + OFFER_POINTS + " points");
		setGravity(Gravity.CENTER);
		setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				OffersManager.offerInstalled(OFFER_POINTS);
			}
		});
	}
}
