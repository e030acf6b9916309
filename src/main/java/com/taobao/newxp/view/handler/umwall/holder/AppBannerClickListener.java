/*
 * Click handler for the whole row of an app banner item. It keeps the holder, promoter, list
 * position and data service given at bind time. On click it registers a view-state listener, built
 * from the promoter's promoter field, with the event dispatcher, then passes a promoter click
 * action to the click controller.
 */
package com.taobao.newxp.view.handler.umwall.holder;

import android.view.View;

import com.taobao.newxp.Promoter;
import com.taobao.newxp.common.dispatch.EventDispatcher;
import com.taobao.newxp.common.dispatch.listener.ViewStateListener;
import com.taobao.newxp.controller.ClickActions.PromoterClickAction;
import com.taobao.newxp.controller.ClickController;
import com.taobao.newxp.controller.ExchangeDataService;

class AppBannerClickListener implements View.OnClickListener {
	final AppBannerHolder holder;
	final Promoter promoter;
	final int position;
	final ExchangeDataService service;

	AppBannerClickListener(AppBannerHolder holder, Promoter promoter,
			int position, ExchangeDataService service) {
		this.holder = holder;
		this.promoter = promoter;
		this.position = position;
		this.service = service;
	}

	@Override
	public void onClick(View v) {
		EventDispatcher	.getInstance()
				.setOpenListener(new ViewStateListener(promoter.promoter));
		PromoterClickAction clickAction = new PromoterClickAction(promoter,
				position);

		// The flag is false here, while the button listener passes true for the same action and
		// position.
		ClickController.handleClick(clickAction, holder.context, service,
				false, position);
	}
}
