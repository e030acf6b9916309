/*
 * Receives the result of one asynchronous load and forwards it to the loader's refresh or update
 * hook, chosen by the flag fixed at construction.
 */
package com.taobao.newxp.view.handler.umwall;

import com.taobao.newxp.Promoter;
import com.taobao.newxp.controller.XpListenersCenter.ExchangeDataRequestListener;
import com.taobao.newxp.net.PromoterReport;

import java.util.ArrayList;
import java.util.List;

class LoadCallback implements ExchangeDataRequestListener {

	final ExchangeLoader owner;

	/**
	 * Fixed per request: true routes results to onPromotersReceived, and false routes them to
	 * onPromotersUpdated.
	 */
	final boolean isRefresh;

	LoadCallback(ExchangeLoader ownerCaller, boolean isRef) {
		this.owner = ownerCaller;
		this.isRefresh = isRef;
	}

	public void dataReceived(int count, List<Promoter> promoters) {
		// A null or empty list reaches the hook as null, and no report is sent.
		if (promoters != null && promoters.size() > 0) {
			List<Promoter> newData = new ArrayList<Promoter>();
			newData.addAll(promoters);
			if (isRefresh) {
				owner.onPromotersReceived(count, promoters);
			} else {
				owner.onPromotersUpdated(count, promoters);
			}
			// build and send a request for the received promoters
			new PromoterReport.Builder(owner.dataService.getEntity()).setAction(0).setPage(0).setType(5)
					.setPromoters(promoters.toArray(new Promoter[] {})).build().send();
		} else {
			if (isRefresh) {
				owner.onPromotersReceived(count, null);
			} else {
				owner.onPromotersUpdated(count, null);
			}
		}
	}
}
