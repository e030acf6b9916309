/*
 * Stand-in for the Alimama/Munion exchange ad SDK: adds a plain placeholder ("Ad") for the slot's ad view
 * to a container (once per container) and removes it again on destroy. An ad view of a layout type
 * (addView(type, container): the wall's entrance) is a bar as wide as the container and of its own small
 * height; the wall itself (addView(container)) fills the container when ExchangeConstants.CONTAINER_AUTOEXPANDED
 * is set.
 */
package com.taobao.newxp.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taobao.newxp.common.ExchangeConstants;
import com.taobao.newxp.controller.ExchangeDataService;

public class ExchangeViewManager {
	private final Context context;
	private final ExchangeDataService dataService;
	private TextView placeholder;

	public ExchangeViewManager(Context context, ExchangeDataService dataService) {
		this.context = context;
		this.dataService = dataService;
	}

	/** Adds the ad view of the given layout type (the app uses 7, the wall entrance): a bar of its own height. */
	public void addView(int layoutType, ViewGroup parent) {
		// layoutType is ignored here: every type gets the same text bar, where the SDK draws a
		// layout for each type.
		add(parent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	/** Adds the ad wall. */
	public void addView(ViewGroup parent) {
		int size = ExchangeConstants.CONTAINER_AUTOEXPANDED ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
		add(parent, size, size);
	}

	private void add(ViewGroup parent, int width, int height) {
		if (placeholder != null && placeholder.getParent() == parent) {
			return;
		}
		destroy();
		placeholder = new TextView(context);
		placeholder.setText("Ad");
		placeholder.setGravity(Gravity.CENTER);
		placeholder.setContentDescription("Ad " + dataService.getSlotId());
		parent.addView(placeholder, new ViewGroup.LayoutParams(width, height));
	}

	public void destroy() {
		if (placeholder != null && placeholder.getParent() instanceof ViewGroup) {
			((ViewGroup) placeholder.getParent()).removeView(placeholder);
		}
		placeholder = null;
	}
}
