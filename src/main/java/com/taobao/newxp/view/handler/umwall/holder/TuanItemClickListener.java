/*
 * Row click handler for a group-buy item bound by TuanItemHolder2. On click it registers a
 * view-state listener, built from the promoter's promoter field, with the event dispatcher. It
 * then passes a click action for the promoter and position to the click controller. Unlike the
 * other row listeners, it passes true as the flag.
 */
package com.taobao.newxp.view.handler.umwall.holder;

import android.view.View;

import com.taobao.newxp.common.dispatch.EventDispatcher;
import com.taobao.newxp.common.dispatch.listener.ViewStateListener;
import com.taobao.newxp.controller.ClickActions.PromoterClickAction;
import com.taobao.newxp.controller.ClickController;
import com.taobao.newxp.controller.ExchangeDataService;
import com.taobao.newxp.view.handler.UMTuanPromoter;

class TuanItemClickListener implements View.OnClickListener {
	final TuanItemHolder2 holder;
	final UMTuanPromoter promoter;
	final int position;
	final ExchangeDataService service;

	TuanItemClickListener(TuanItemHolder2 holder, UMTuanPromoter promoter,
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
		
		PromoterClickAction clickAction = new PromoterClickAction(promoter,
				position);

		// The true flag matches the app banner button listener, not the other row listeners.
		ClickController.handleClick(clickAction, holder.context, service, true,
				position);
	}
}
