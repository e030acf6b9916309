/*
 * Stand-in for the Baidu app-offers (points wall) SDK: the answer to a points change.
 */
package com.baidu.mobads.appoffers;

public interface PointsUpdateListener {
	void onPointsUpdateFailed(String errorDescription);

	void onPointsUpdateSuccess(int points);
}
