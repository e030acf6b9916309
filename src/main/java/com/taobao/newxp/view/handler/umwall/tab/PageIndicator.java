/*
 * A ViewPager page-change listener that also binds to a ViewPager, sets its current item, forwards
 * page changes to another listener and can be told its data changed.
 */
package com.taobao.newxp.view.handler.umwall.tab;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
	public void setViewPager(ViewPager wiewPage);
	public void setViewPager(ViewPager wiewPage, int initialPosition);
	public void setCurrentItem(int item);
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
	public void notifyDataSetChanged();

}
