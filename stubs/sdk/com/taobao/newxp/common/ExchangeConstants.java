/*
 * Stand-in for the Alimama/Munion exchange ad SDK: its switches.
 */
package com.taobao.newxp.common;

public class ExchangeConstants {
	/** Whether an added ad view fills its container. */
	public static boolean CONTAINER_AUTOEXPANDED = false;
}
