/*
 * Callback that receives an integer network type through netWorkChange.
 */
package com.lordenor.jyapp.listener;

public interface NetWorkListener
{

	void netWorkChange(int netWorkType);

}
