/*
 * Fills the ThemeAttr that ThemeParser currently holds from one item element's attributes: name
 * gives the attr id, and res, a reference like "@drawable/bg", gives the resource type and id.
 */
package com.lordenor.jyapp.theme;

import static com.lordenor.jyapp.theme.ThemeReader.getAttrValue;
import static com.lordenor.jyapp.theme.ThemeReader.getResId;
import static com.lordenor.jyapp.theme.ThemeReader.getResType;

import android.text.TextUtils;

import com.lordenor.jyapp.listener.ITask;
import com.lordenor.jyapp.theme.ResModel.ResType;

class ThemeItemTask implements ITask<String> {

	final ThemeParser themeParser;

	ThemeItemTask(ThemeParser themeParser) {
		this.themeParser = themeParser;
	}

	@Override
	public void run(String... target) {
		if ("name".equals(target[0])) {
			themeParser.themeAttr.atts = ResolverResource.attr(target[1]);
		} else if ("res".equals(target[0])) {
			// The type is stored even when the name after the last slash is empty; in that case
			// resId keeps its previous value.
			ResType type = getResType(target[1]);
			if (null != type) {
				themeParser.themeAttr.type = type;
				String name = getAttrValue(target[1]);
				if (!TextUtils.isEmpty(name)) {
					themeParser.themeAttr.resId = getResId(type, name);
				}
			}
		}
	}
}
