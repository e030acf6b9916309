/*
 * Stores each finished attr-to-resource map under the style id in the static ResModel.style.
 * StyleNameTask sets that id when the style tag opens.
 */
package com.lordenor.jyapp.theme;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.lordenor.jyapp.theme.ThemeReader.ParserResultListener;

class StyleListener implements ParserResultListener<SparseIntArray> {

	private final SparseArray styleRes;

	StyleListener(SparseArray styleRes) {
		this.styleRes = styleRes;
	}

	@Override
	public void parserResult(SparseIntArray attrArray) {
		// A style with no resolvable items adds nothing.
		if (null != attrArray && attrArray.size() > 0) {
			styleRes.append(ResModel.style, attrArray);
		}
	}

}
