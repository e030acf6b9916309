/*
 * Handles the attributes of a layout element: its name attribute is resolved to a layout id and
 * kept in the static ResModel.layoutId, which LayoutListener later reads as its key.
 */
package com.lordenor.jyapp.theme;

import com.lordenor.jyapp.listener.ITask;

class LayoutNameTask implements ITask<String> {

	final LayoutParser layoutParser;

	LayoutNameTask(LayoutParser layoutParser) {
		this.layoutParser = layoutParser;
	}

	@Override
	public void run(String... target) {
		if ("name".equals(target[0])) {
			ResModel.layoutId = ResolverResource.layout(target[1]);
		}
	}
}
