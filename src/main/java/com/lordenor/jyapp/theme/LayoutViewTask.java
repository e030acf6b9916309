/*
 * Fills one ResModel from a view element's attributes: id resolves to a view id, and option is
 * looked up by its position in RES_OPTION to pick a ThemeOption.
 */
package com.lordenor.jyapp.theme;

import static com.lordenor.jyapp.theme.ThemeReader.RES_OPTION;

import com.lordenor.jyapp.listener.ITask;
import com.lordenor.jyapp.theme.ThemeHelper.ThemeOption;

class LayoutViewTask implements ITask<String> {

	private final ResModel res;
	final LayoutParser layoutParser;

	LayoutViewTask(LayoutParser layoutParser, ResModel res) {
		this.layoutParser = layoutParser;
		this.res = res;
	}

	@Override
	public void run(String... target) {
		if ("id".equals(target[0])) {
			res.id = ResolverResource.id(target[1]);
		} else if ("option".equals(target[0])) {
			// RES_OPTION holds ThemeOption names in enum order, so the index maps straight into
			// values(); an unknown option leaves res.option unchanged.
			int k = RES_OPTION.indexOf(target[1]);
			if (-1 != k) {
				res.option = ThemeOption.values()[k];
			}
		}
	}
}
