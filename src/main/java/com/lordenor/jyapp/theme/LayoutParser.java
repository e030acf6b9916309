/*
 * For each layout element in the layout asset, builds a map from attr id to the list of view
 * entries declared under each item. Start tags create the containers and run attribute tasks that
 * fill the shared attr field and the static ResModel.layoutId. End tags store an item's list and,
 * when the layout closes, pass the whole map to the result listener. Tags must nest as layout,
 * then item, then view, because viewList and attrArray are created only by their enclosing start
 * tags.
 */
package com.lordenor.jyapp.theme;

import static com.lordenor.jyapp.theme.ThemeReader.runParser;

import android.util.SparseArray;

import com.lordenor.jyapp.theme.ThemeReader.ParserListener;
import com.lordenor.jyapp.theme.ThemeReader.ParserResultListener;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

class LayoutParser implements ParserListener {

	private final ParserResultListener listener;
	/**
	 * 布局对应的属性
	 */
	int attr;
	/**
	 * 属性与资源数组
	 */
	private SparseArray<List<ResModel>> attrArray;

	/**
	 * 布局包含的控件与资源
	 */
	private List<ResModel> viewList;

	LayoutParser(ParserResultListener listener) {
		this.listener = listener;
	}

	@Override
	public void endParset(XmlPullParser xml) {
		if ("layout".equals(xml.getName())) {
			listener.parserResult(attrArray);
		} else if ("item".equals(xml.getName())) {
			// A repeated item name replaces the earlier list, because SparseArray.append acts like
			// put for a key already present.
			attrArray.append(attr, viewList);
		}
	}

	@Override
	public void startParset(XmlPullParser xml) {
		if ("layout".equals(xml.getName())) {
			attrArray = new SparseArray<>();
			runParser(xml, new LayoutNameTask(this));
		} else if ("item".equals(xml.getName())) {
			viewList = new ArrayList<>();
			runParser(xml, new LayoutItemTask(this));
		} else if ("view".equals(xml.getName())) {
			ResModel res = new ResModel();
			runParser(xml, new LayoutViewTask(this, res));
			// The model is added after its attributes are applied, so each view element adds
			// exactly one entry, even if neither id nor option resolved.
			viewList.add(res);
		}
	}
}
