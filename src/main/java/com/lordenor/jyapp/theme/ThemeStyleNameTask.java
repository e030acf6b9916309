/*
 * Handles the attributes of a style element in the theme asset: its name is resolved to a style id
 * and saved in the static ResModel.style, which ThemeStyleListener reads.
 */
package com.lordenor.jyapp.theme;

import com.lordenor.jyapp.listener.ITask;

class ThemeStyleNameTask implements ITask<String> {

	final ThemeParser themeParser;

	ThemeStyleNameTask(ThemeParser themeParser) {
		this.themeParser = themeParser;
	}

	@Override
	public void run(String... target) {
		if ("name".equals(target[0])) {
			ResModel.style = ResolverResource.style(target[1]);
		}
	}
}
