/*
 * Serves as both the JSON model for a status reply (msg, status) and the helper that reports a
 * collection action from it. Status 1 means removed and 2 means added, and both close the
 * activity; any other status, or a reply that does not parse, shows the server message or a
 * generic failure.
 */
package com.lordenor.jyapp.util;

import android.app.Activity;

import com.lordenor.jyapp.R;

public class StatusUtils {

	public String msg;
	public int status;

	/** 根据返回的状态提示收藏操作的结果，成功后关闭界面 */
	public static void setActionClose(Activity activity, String json) {
		StatusUtils o = JsonUtils.getObject(json, StatusUtils.class);
		if (o != null) {
			switch (o.status) {
			case 1:
				ToastUtils.toast(R.string.collection_delete_success);
				if (activity != null) {
					activity.finish();
				}
				break;
			case 2:
				ToastUtils.toast(R.string.add_collection_success);
				if (activity != null) {
					activity.finish();
				}
				break;
			default:
				if (o.msg != null) {
					ToastUtils.toast(o.msg);
				} else {
					ToastUtils.toast(R.string.operation_failure);
				}
				break;
			}
		} else {
			ToastUtils.toast(R.string.operation_failure);
		}
	}
}
