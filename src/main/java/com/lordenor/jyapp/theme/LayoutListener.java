/*
 * Takes each finished layout map from LayoutParser and stores it in ThemeReader.viewRes, keyed by
 * the layout id that LayoutNameTask last put in ResModel.layoutId.
 */
package com.lordenor.jyapp.theme;

import static com.lordenor.jyapp.theme.ThemeReader.viewRes;

import android.util.SparseArray;

import com.lordenor.jyapp.theme.ThemeReader.ParserResultListener;

import java.util.List;

class LayoutListener implements ParserResultListener<SparseArray<List<ResModel>>> {

	@Override
	public void parserResult(SparseArray<List<ResModel>> attrArray) {
		// A null map or an empty one, from a layout with no items, adds nothing.
		if (null != attrArray && attrArray.size() > 0) {
			viewRes.append(ResModel.layoutId, attrArray);
		}
	}
}
