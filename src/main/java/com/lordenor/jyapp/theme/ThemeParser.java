/*
 * Parses the theme asset into a map, for each style, from layout id to the ThemeAttr entries
 * declared under that layout. Tags nest as style, then layout, then item, and each start tag
 * creates the container its children fill. Attribute tasks write the shared fields layoutId and
 * themeAttr, plus the static ResModel.style. A layout end tag stores its list under layoutId, and
 * the style end tag hands the whole map to the listener.
 */
package com.lordenor.jyapp.theme;

import static com.lordenor.jyapp.theme.ThemeReader.runParser;

import android.util.SparseArray;

import com.lordenor.jyapp.theme.ThemeReader.ParserListener;
import com.lordenor.jyapp.theme.ThemeReader.ParserResultListener;

import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

class ThemeParser implements ParserListener {

	private final ParserResultListener listener;
	int layoutId;
	/**
	 * 属性与资源数组
	 */
	private SparseArray<List<ThemeAttr>> attrArray;

	private List<ThemeAttr> attrList;

	/**
	 * 当前解析的主题属性
	 */
	ThemeAttr themeAttr;

	ThemeParser(ParserResultListener listener) {
		this.listener = listener;
	}

	@Override
	public void endParset(XmlPullParser xml) {
		if ("style".equals(xml.getName())) {
			listener.parserResult(attrArray);
		} else if ("layout".equals(xml.getName())) {
			// A repeated layout name inside one style replaces the earlier list, since append acts
			// like put for an existing key.
			attrArray.append(layoutId, attrList);
		}

	}

	@Override
	public void startParset(XmlPullParser xml) {
		if ("style".equals(xml.getName())) {
			attrArray = new SparseArray<>();
			runParser(xml, new ThemeStyleNameTask(this));
		} else if ("layout".equals(xml.getName())) {
			attrList = new ArrayList<>();
			runParser(xml, new ThemeLayoutNameTask(this));
		} else if ("item".equals(xml.getName())) {
			themeAttr = new ThemeAttr();
			runParser(xml, new ThemeItemTask(this));
			// Each item adds exactly one entry, added after its attributes are applied, even when
			// neither name nor res resolved.
			attrList.add(themeAttr);
		}
	}
}
