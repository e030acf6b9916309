/*
 * Handles the attributes of a layout element inside a theme style: its name is resolved to a
 * layout id and stored in ThemeParser.layoutId, the key for that layout's attribute list.
 */
package com.lordenor.jyapp.theme;

import com.lordenor.jyapp.listener.ITask;

class ThemeLayoutNameTask implements ITask<String> {

	final ThemeParser themeParser;

	ThemeLayoutNameTask(ThemeParser themeParser) {
		this.themeParser = themeParser;
	}

	@Override
	public void run(String... target) {
		if ("name".equals(target[0])) {
			if (target[1].equals("fragment_style")) {
				themeParser.layoutId = ResolverResource.getLayoutId(target[1]);
			}
			themeParser.layoutId = ResolverResource.getLayoutId(target[1]);
		}
	}
}
