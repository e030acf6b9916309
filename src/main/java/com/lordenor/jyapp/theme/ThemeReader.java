/*
 * Reads three XML assets once, during class initialisation, into static tables and answers theme
 * lookups from them. styles.xml fills themeRes, keyed by style id, then layout id, to ThemeAttr
 * lists. attr_styles.xml fills styleRes, keyed by style id, to attr-to-resource maps.
 * layout_styles.xml fills viewRes, keyed by layout id, then attr id, to ResModel lists. Every
 * asset goes through startParser, which feeds tag events to a ParserListener, while runParser
 * hands each attribute to an ITask; App.getAppContext() must already work when the class first
 * loads.
 */
package com.lordenor.jyapp.theme;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.Xml;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.listener.ITask;
import com.lordenor.jyapp.theme.ResModel.ResType;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ThemeReader {

	protected static final String TAG = "ThemeReader";

	private static final String REFERENCE_TAG = "@";
	/**
	 * Filled by readTheme and read by getThemeAttr, with App.Theme as the outer key.
	 */
	private static SparseArray<SparseArray<List<ThemeAttr>>> themeRes = new SparseArray<>();
	public static final SparseArray<SparseIntArray> styleRes = new SparseArray<>();
	public static final SparseArray<SparseArray<List<ResModel>>> viewRes = new SparseArray<>();
	/**
	 * ResType names in declaration order, so an index into this list is also an index into
	 * ResType.values().
	 */
	private static final List<String> RES_DIMEN = new ArrayList<>();
	/**
	 * 主题包含的配置项
	 */
	static final List<String> RES_OPTION = new ArrayList<>();
	static {
		// This block must come before the one that reads the assets, because static initialisers
		// run in source order and the parsers look up RES_DIMEN and RES_OPTION.
		initList(RES_DIMEN, ResModel.ResType.values());
		initList(RES_OPTION, ThemeHelper.ThemeOption.values());
	}
	private static <E extends Enum<E>> void initList(List<String> data, E[] values) {
		for (E res : values) {
			data.add(res.toString());
		}
	}

	static {
		// Each reader fills its own table; an asset that fails to open or parse leaves its table
		// empty or partly filled, and the error is printed.
		readTheme(themeRes);
		readStyle(styleRes);
		readLayout(viewRes);
	}

	/**
	 * Returns -1 when the current theme has no mapping, and also when an attr is missing from a
	 * known theme, which gives 0 from SparseIntArray.get.
	 */
	public static int getAttrColor(int attr) {
		int res = getAttrRes(attr);
		if (-1 != res && 0 != res) {
			return App.getAppContext().getResources().getColor(res);
		}
		return -1;
	}

	/**
	 * Returns -1 when App.Theme has no style map; otherwise returns the mapped resource id, or 0
	 * for an unmapped attr.
	 */
	public static int getAttrRes(int attr) {
		SparseIntArray arry = styleRes.get(App.Theme);
		return null == arry ? -1 : arry.get(attr);
	}

	static String getAttrValue(String res) {
		if (res.startsWith(REFERENCE_TAG)) {
			int l = res.lastIndexOf("/");
			return res.substring(l + 1);
		}
		return null;
	}

	/**
	 * Resolves a name to an id through ResolverResource for the attr, drawable, color and string
	 * types; any other ResType gives -1.
	 */
	protected static int getResId(ResType type, String name) {
		int res = -1;
		switch (type) {
		case attr:
			res = ResolverResource.attr(name);
			break;
		case drawable:
			res = ResolverResource.drawable(name);
			break;
		case color:
			res = ResolverResource.color(name);
			break;
		case string:
			res = ResolverResource.string(name);
			break;
		}
		return res;
	}

	/**
	 * Looks up viewRes with the first argument as the outer key and the second as the inner key,
	 * returning null when there is no outer map.
	 */
	public static List<ResModel> getResModels(int style, int layout) {
		SparseArray<List<ResModel>> styleResource = viewRes.get(style);
		return null != styleResource ? styleResource.get(layout) : null;
	}

	static ResType getResType(String res) {
		ResType type = null;
		if (res.startsWith(REFERENCE_TAG)) {
			int s = res.indexOf(REFERENCE_TAG) + 1;
			int e = res.lastIndexOf("/");
			if (-1 == s || -1 == e) {
				return type;
			}
			String r = res.substring(s, e);
			if (!TextUtils.isEmpty(r)) {
				int k = RES_DIMEN.indexOf(r);
				if (-1 != k) {
					type = ResType.values()[k];
				}
			}
		}
		return type;
	}

	/**
	 * Picks the current theme's map by App.Theme and returns the list stored under the given key,
	 * or null if either level is missing.
	 */
	public static List<ThemeAttr> getThemeAttr(int style) {
		SparseArray<List<ThemeAttr>> styleResource = themeRes.get(App.Theme);
		return null != styleResource ? styleResource.get(style) : null;
	}

	private static void readLayout(SparseArray<SparseArray<List<ResModel>>> layoutRes) {
		Context ctx = App.getAppContext();
		try {
			// A missing asset ends in a printed IOException, and no layouts are loaded.
			InputStream in = ctx.getResources().getAssets().open("layout_styles.xml");
			readLayoutXml(in, new LayoutListener());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void readLayoutXml(InputStream inputSrteam, ParserResultListener<SparseArray<List<ResModel>>> listener) {
		startParser(inputSrteam, new LayoutParser(listener));
	}

	private static void readStyle(SparseArray<SparseIntArray> styleRes) {
		Context ctx = App.getAppContext();
		try {
			InputStream in = ctx.getResources().getAssets().open("attr_styles.xml");
			readStyleXml(in, new StyleListener(styleRes));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void readStyleXml(InputStream inputSrteam, ParserResultListener<SparseIntArray> listener) {
		startParser(inputSrteam, new StyleParser(listener));
	}

	private static void readTheme(SparseArray<SparseArray<List<ThemeAttr>>> themeRes) {
		Context ctx = App.getAppContext();
		try {
			InputStream in = ctx.getResources().getAssets().open("styles.xml");
			readThemeXml(in, new ThemeStyleListener(themeRes));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses any stream in the theme format; the results go only to the given listener, which
	 * decides where to store them.
	 */
	public static void readThemeXml(InputStream inputSrteam, ParserResultListener<SparseArray<List<ThemeAttr>>> listener) {
		startParser(inputSrteam, new ThemeParser(listener));
	}

	/**
	 * Calls the task once per attribute of the current tag with a two-element array of name and
	 * value, in document order, and tasks switch on element 0. Off a start tag, getAttributeCount
	 * returns -1, so nothing runs.
	 */
	static void runParser(XmlPullParser xml, ITask<String> task) {
		for (int i = 0; i < xml.getAttributeCount(); i++) {
			if (null != task) {
				task.run(new String[] { xml.getAttributeName(i), xml.getAttributeValue(i) });
			}
		}
	}

	/**
	 * Reads the stream as UTF-8 and passes each START_TAG and END_TAG to the listener until
	 * END_DOCUMENT. Text and other events are ignored here, though a listener may read text
	 * itself, as StyleParser does.
	 */
	private static void startParser(InputStream inputSrteam, ParserListener styleListener) {
		try {
			XmlPullParser xml = Xml.newPullParser();
			xml.setInput(inputSrteam, "utf-8");
			int event = xml.getEventType();
			while (XmlPullParser.END_DOCUMENT != event) {
				if (null != styleListener) {
					switch (event) {
					case XmlPullParser.START_TAG:
						styleListener.startParset(xml);
						break;
					case XmlPullParser.END_TAG:
						styleListener.endParset(xml);
						break;
					default:
						break;
					}
				}
				event = xml.next();
			}
			if (null != inputSrteam) {
				inputSrteam.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Callbacks get the parser positioned on the tag, so getName and the attributes refer to that
	 * tag; a callback that moves the parser decides where the loop resumes.
	 */
	public interface ParserListener {

		public void startParset(XmlPullParser xml);

		public void endParset(XmlPullParser xml);
	}

	/**
	 * Called once for each top-level element when its end tag is reached, such as one call per
	 * style.
	 */
	public interface ParserResultListener<E> {

		public void parserResult(E data);
	}

}
