/*
 * Row click handler for an item bound by GaigaiItemHolder. On click it first registers a
 * view-state listener, built from the promoter's promoter field, with the event dispatcher. It
 * then wraps the promoter and list position in a click action and passes it to the click
 * controller with the flag false.
 */
package com.taobao.newxp.view.handler.umwall.holder;

import android.view.View;

import com.taobao.newxp.TBItemPromoter;
import com.taobao.newxp.common.dispatch.EventDispatcher;
import com.taobao.newxp.common.dispatch.listener.ViewStateListener;
import com.taobao.newxp.controller.ClickActions.PromoterClickAction;
import com.taobao.newxp.controller.ClickController;
import com.taobao.newxp.controller.ExchangeDataService;

class GaigaiItemClickListener implements View.OnClickListener {
	final GaigaiItemHolder holder;
	final TBItemPromoter promoter;
	final int position;
	final ExchangeDataService service;

	GaigaiItemClickListener(GaigaiItemHolder holder, TBItemPromoter promoter,
			int position, ExchangeDataService service) {
		this.holder = holder;
		this.promoter = promoter;
		this.position = position;
		this.service = service;
	}

	@Override
	public void onClick(View v) {
		
		EventDispatcher
		.getInstance()
		.setOpenListener(new ViewStateListener(promoter.promoter));
		
		// The open listener is set before handleClick runs, so it is already registered when the
		// controller acts.
		PromoterClickAction clickAction = new PromoterClickAction(promoter,
				position);

		ClickController.handleClick(clickAction, holder.context, service,
				false, position);
	}
}
