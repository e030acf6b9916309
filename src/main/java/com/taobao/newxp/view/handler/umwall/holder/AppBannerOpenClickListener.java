/*
 * Click handler for an app banner's action button. It keeps the holder, promoter, position and
 * data service from bind time, and on click passes a promoter click action to the click controller
 * with the flag set to true. Unlike the row listener, it registers no open listener with the event
 * dispatcher.
 */
package com.taobao.newxp.view.handler.umwall.holder;

import android.view.View;

import com.taobao.newxp.Promoter;
import com.taobao.newxp.controller.ClickActions.PromoterClickAction;
import com.taobao.newxp.controller.ClickController;
import com.taobao.newxp.controller.ExchangeDataService;

class AppBannerOpenClickListener implements View.OnClickListener {
	final AppBannerHolder holder;
	final Promoter promoter;
	final int position;
	final ExchangeDataService service;

	AppBannerOpenClickListener(AppBannerHolder holder, Promoter promoter,
			int position, ExchangeDataService service) {
		this.holder = holder;
		this.promoter = promoter;
		this.position = position;
		this.service = service;
	}

	@Override
	public void onClick(View v) {
		PromoterClickAction clickAction = new PromoterClickAction(promoter,
				position);

		ClickController.handleClick(clickAction, holder.context, service, true,
				position);
	}
}
