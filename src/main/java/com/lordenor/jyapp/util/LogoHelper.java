/*
 * Loads per-channel logo settings from the bundled asset logo_config.xml into a shared static map
 * keyed by channel. getLogoConfig empties the map, or recreates it if null, and then
 * readLogoConfig opens the asset and passes it to startParser. startParser walks the pull-parser
 * events and calls a listener on each start tag and each end tag. On an item start tag, a new
 * LogoConfig is filled from that tag's attributes through runParser; on the item end tag, it is
 * stored under its channel. Read and parse errors are printed, and whatever was stored up to that
 * point is returned.
 */
package com.lordenor.jyapp.util;

import android.util.Xml;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.listener.ITask;
import com.lordenor.jyapp.model.LogoConfig;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class LogoHelper {
	/**
	 * getLogoConfig returns this same map object, so a caller still holding an earlier result sees
	 * it cleared and refilled on the next call.
	 */
	public static HashMap<String, LogoConfig> logos = new HashMap<String, LogoConfig>();

	public static HashMap<String, LogoConfig> getLogoConfig() {
		if (logos != null)
			logos.clear();
		else
			logos = new HashMap<String, LogoConfig>();
		return readLogoConfig(logos);
	}

	private static HashMap<String, LogoConfig> readLogoConfig(
			final HashMap<String, LogoConfig> map) {
		try {
			InputStream is = App.getAppContext().getResources().getAssets()
					.open("logo_config.xml");
			if (is != null) {
				LogoHelper.startParser(is, new ParserListener() {
					// Holds the item being built between its start and end tags; a new one is made
					// for each item start tag.
					LogoConfig config;

					@Override
					public void startParset(XmlPullParser parser) {
						if ("item".equals(parser.getName())) {
							config = new LogoConfig();
							LogoHelper.runParser(parser, new ITask<String>() {

								@Override
								public void run(String... values) {
									if ("channel".equals(values[0])) {
										config.channel = values[1];
									} else if ("res".equals(values[0])) {
										config.res = values[1];
									} else if ("status".equals(values[0])) {
										Boolean status = false;
										try {
											// Boolean.valueOf gives true only for "true" in any
											// letter case, so values such as "yes" or "1" give
											// false.
											status = Boolean
													.valueOf(values[1]);
										} catch (Exception e) {
											// keep false when the value cannot be read
										}
										config.status = status;
									}
								}

							});
						}
					}

					@Override
					public void endParset(XmlPullParser parser) {
						if ("item".equals(parser.getName()) && config != null) {
							// A later item with the same channel replaces an earlier one, and an
							// item without a channel attribute is stored under the null key.
							map.put(config.channel, config);
						}

					}
				});
			}
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		return logos;
	}

	/**
	 * Calls the task once per attribute of the tag the parser is on, passing the attribute name
	 * and then its value.
	 */
	static void runParser(XmlPullParser parser, ITask<String> task) {
		for (int i = 0; i < parser.getAttributeCount(); i++) {
			if (task != null)
				task.run(parser.getAttributeName(i),
						parser.getAttributeValue(i));
		}
	}

	private static void startParser(InputStream inputStream,
			ParserListener parserListener) {
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(inputStream, "utf-8");
			int eventType = parser.getEventType();
			// The event is dispatched before next() is called, so the first START_TAG is seen and
			// END_DOCUMENT stops the loop without a callback.
			while (XmlPullParser.END_DOCUMENT != eventType) {
				if (parserListener != null)
					switch (eventType) {
					case XmlPullParser.START_TAG:
						parserListener.startParset(parser);
						break;
					case XmlPullParser.END_TAG:
						parserListener.endParset(parser);
						break;
					}
				eventType = parser.next();
			}
			if (inputStream != null) {
				inputStream.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static interface ParserListener {
		public void startParset(XmlPullParser xmlPullParser);

		public void endParset(XmlPullParser xmlPullParser);
	}

	public static interface ParserResultListener<E> {
		public void parserResult(E elist);
	}

}
