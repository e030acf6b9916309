/*
 * Stores each style's layout-to-attributes map in the given themeRes, under the style id that
 * ThemeStyleNameTask put in the static ResModel.style when the style tag opened.
 */
package com.lordenor.jyapp.theme;

import android.util.SparseArray;

import com.lordenor.jyapp.theme.ThemeReader.ParserResultListener;

import java.util.List;

class ThemeStyleListener implements ParserResultListener<SparseArray<List<ThemeAttr>>> {

	private final SparseArray themeRes;

	ThemeStyleListener(SparseArray themeRes) {
		this.themeRes = themeRes;
	}

	@Override
	public void parserResult(SparseArray<List<ThemeAttr>> attrArray) {
		// A style with no layout child adds nothing, since only layout end tags put entries into
		// the map.
		if (null != attrArray && attrArray.size() > 0) {
			themeRes.append(ResModel.style, attrArray);
		}
	}
}
