/*
 * Handles the attributes of an item in the style asset: its name attribute becomes the attr id
 * that StyleParser uses as the key for that item's resource.
 */
package com.lordenor.jyapp.theme;

import com.lordenor.jyapp.listener.ITask;

class StyleItemTask implements ITask<String> {

	final StyleParser styleParser;

	StyleItemTask(StyleParser styleParser) {
		this.styleParser = styleParser;
	}

	@Override
	public void run(String... s) {
		if ("name".equals(s[0])) {
			styleParser.attr = ResolverResource.attr(s[1]);
		}
	}
}
