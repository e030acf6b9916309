/*
 * Stand-in for the Alimama/Munion exchange ad SDK: the ad data of one slot. No ad server exists, so it
 * holds only the slot id.
 */
package com.taobao.newxp.controller;

public class ExchangeDataService {
	private final String slotId;

	public ExchangeDataService(String slotId) {
		this.slotId = slotId;
	}

	public String getSlotId() {
		return slotId;
	}
}
