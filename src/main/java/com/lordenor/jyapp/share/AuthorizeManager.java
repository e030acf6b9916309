package com.lordenor.jyapp.share;

import android.app.Activity;
import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.HashMap;

/**
 * Hands out one handler per share platform class and app id (share.impl.*), made on first request
 * with the application context, so a screen opened again gets the same one.
 */
public class AuthorizeManager {

	private static final AuthorizeManager INSTANCE = new AuthorizeManager();

	private final HashMap<String, Object> instances = new HashMap<String, Object>();
	/** The application the handlers were made with; another one starts a new set. */
	private Context appContext;

	private AuthorizeManager() {
	}

	public static AuthorizeManager get() {
		return INSTANCE;
	}

	/**
	 * The handler of that class for appId; the class needs a (Context, String appId) constructor.
	 */
	public synchronized <T> T getInstance(Activity activity, Class<T> clazz, String appId) {
		Context context = activity.getApplicationContext();
		// Handlers keep the context they were made with, so a different application context
		// discards the whole set rather than mixing handlers from two contexts.
		if (context != appContext) {
			instances.clear();
			appContext = context;
		}
		// The class name plus app id forms the key, so one handler class used with two app ids
		// gets two separate handlers.
		String key = clazz.getName() + "/" + appId;
		Object instance = instances.get(key);
		if (instance == null) {
			try {
				Constructor<T> constructor = clazz.getConstructor(Context.class, String.class);
				instance = constructor.newInstance(context, appId);
			} catch (Exception e) {
				throw new IllegalArgumentException("no share handler " + clazz.getName(), e);
			}
			// Stored only after a successful construction, so a failed one is tried again on the
			// next request.
			instances.put(key, instance);
		}
		return clazz.cast(instance);
	}
}
