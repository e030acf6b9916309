/*
 * Stand-in for the GDT (Tencent) native ads SDK: one native ad's content and its click.
 */
package com.qq.e.ads.nativ;

import android.view.View;

public interface NativeADDataRef {
	String getIconUrl();

	String getImgUrl();

	String getTitle();

	String getDesc();

	void onClicked(View view);
}
