/*
 * Handles a tap on a group-buy row. It registers a ViewStateListener for the promoter's promoter
 * field on the shared EventDispatcher, then passes the promoter and its list position to
 * ClickHandler with the holder's context.
 */
package com.taobao.newxp.view.handler.umwall.holder;

import android.view.View;

import com.taobao.newxp.common.dispatch.EventDispatcher;
import com.taobao.newxp.common.dispatch.listener.ViewStateListener;
import com.taobao.newxp.controller.ClickHandler;
import com.taobao.newxp.controller.ExchangeDataService;
import com.taobao.newxp.controller.PromoterItem;
import com.taobao.newxp.view.handler.UMTuanPromoter;

class TuanItemHolderClickListener implements View.OnClickListener {

    final TuanItemHolder holder;
    final UMTuanPromoter promoter;
    final int position;
    final ExchangeDataService service;

    TuanItemHolderClickListener(TuanItemHolder holder, UMTuanPromoter promoter, int position, ExchangeDataService service) {
        this.holder = holder;
        this.promoter = promoter;
        this.position = position;
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        // The open listener is set before handleClick, so it is already registered when the click
        // is processed.
        EventDispatcher.getInstance().setOpenListener(new ViewStateListener(promoter.promoter));
        ClickHandler.handleClick(new PromoterItem(promoter, position), holder.context, service, true, position);
    }
}
