/*
 * Turns each style element of the attr style asset into a SparseIntArray from attr id to resource
 * id. On an item start tag it first reads the name attribute into attr. It then reads the element
 * text as a reference such as "@color/accent" and resolves its type and name through the
 * ThemeReader helpers. When the style tag closes, the collected array goes to the result listener.
 */
package com.lordenor.jyapp.theme;

import static com.lordenor.jyapp.theme.ThemeReader.getAttrValue;
import static com.lordenor.jyapp.theme.ThemeReader.getResId;
import static com.lordenor.jyapp.theme.ThemeReader.getResType;
import static com.lordenor.jyapp.theme.ThemeReader.runParser;

import android.text.TextUtils;
import android.util.SparseIntArray;

import com.lordenor.jyapp.theme.ResModel.ResType;
import com.lordenor.jyapp.theme.ThemeReader.ParserListener;
import com.lordenor.jyapp.theme.ThemeReader.ParserResultListener;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class StyleParser implements ParserListener {

	private final ParserResultListener listener;
	/**
	 * 当前条目对应的属性
	 */
	int attr;
	/**
	 * 属性与资源数组
	 */
	private SparseIntArray resArray;

	StyleParser(ParserResultListener listener) {
		this.listener = listener;
	}

	@Override
	public void endParset(XmlPullParser xml) {
		if ("style".equals(xml.getName())) {
			listener.parserResult(resArray);
		}
	}

	@Override
	public void startParset(XmlPullParser xml) {
		if ("style".equals(xml.getName())) {
			resArray = new SparseIntArray();
			runParser(xml, new StyleNameTask(this));
		} else if ("item".equals(xml.getName())) {
			runParser(xml, new StyleItemTask(this));
			try {
				// nextText leaves the parser on the item's end tag, and startParser's next() then
				// steps past it, so endParset never sees item tags; only style end tags matter
				// here.
				String r = xml.nextText();
				ResType type = getResType(r);
				// Text without a known "@type/" form is skipped, and so is text whose part after
				// the last slash is empty.
				if (null != type) {
					String name = getAttrValue(r);
					if (!TextUtils.isEmpty(name)) {
						// A repeated item name overwrites the earlier resource id for that attr.
						resArray.append(attr, getResId(type, name));
					}
				}
			} catch (XmlPullParserException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
