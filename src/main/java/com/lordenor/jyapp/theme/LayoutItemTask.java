/*
 * Handles the attributes of an item element in the layout asset: its name attribute picks the attr
 * id that LayoutParser files that item's views under.
 */
package com.lordenor.jyapp.theme;

import com.lordenor.jyapp.listener.ITask;

class LayoutItemTask implements ITask<String> {

	final LayoutParser layoutParser;

	LayoutItemTask(LayoutParser layoutParser) {
		this.layoutParser = layoutParser;
	}

	@Override
	public void run(String... s) {
		if ("name".equals(s[0])) {
			layoutParser.attr = ResolverResource.attr(s[1]);
		}
	}
}
