/*
 * Joins the success and error callbacks in one abstract type, so one object can serve as both
 * listeners.
 */
package com.taobao.munion.base;

import com.taobao.munion.base.volley.Response;
import com.taobao.munion.base.volley.VolleyError;

public abstract class VolleyListener<T> implements Response.ErrorListener,Response.Listener<T>{

	@Override
	public abstract void onErrorResponse(VolleyError e);

	@Override
	public abstract void onResponse(T r);
	
}
