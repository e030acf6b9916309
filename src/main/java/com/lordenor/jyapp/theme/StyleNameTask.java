/*
 * Handles the attributes of a style element: its name attribute is resolved to a style id and kept
 * in the static ResModel.style for StyleListener.
 */
package com.lordenor.jyapp.theme;

import com.lordenor.jyapp.listener.ITask;

class StyleNameTask implements ITask<String> {

	final StyleParser styleParser;

	StyleNameTask(StyleParser styleParser) {
		this.styleParser = styleParser;
	}

	@Override
	public void run(String... target) {
		if ("name".equals(target[0])) {
			ResModel.style = ResolverResource.style(target[1]);
		}
	}
}
