package com.lordenor.jyapp.util;

import android.text.TextUtils;
import android.util.Log;

import com.lordenor.jyapp.preference.PreferenceManager;

import java.io.FileWriter;
import java.io.IOException;

/**
 * A single shared instance is used; getLogger resets its prefix on every call, so a prefix is only
 * valid until the next getLogger call, including one from another thread.
 */
public class Logger {

	private final static String APP_TAG = "JyLog";

	private static final int DEBUG = 1;
	private static final int INFO = 2;
	private static final int WARN = 3;
	private static final int ERROR = 4;

	private static final Logger logger = new Logger(null);

	/**
	 * The level is 5 when the IS_DUBUG metadata flag is set and 0 otherwise, so at 0 every level
	 * check below fails and nothing is logged.
	 */
	private static final int LOG_LEVEL = PackageUtil.getBooleanMataData("IS_DUBUG") ? 5 : 0;

	private String logPrefix;

	private Logger(String logPrefix) {
		this.logPrefix = logPrefix;
	}

	public static void appendInfo(String info) {
		// With the flag set, each entry is also appended to the test log file, followed by a blank
		// line.
		if (LOG_LEVEL > DEBUG && !TextUtils.isEmpty(info)) {
			FileWriter writer = null;
			try {
				Logger.getLogger().i(info);
				writer = new FileWriter(PreferenceManager.testLog, true);
				writer.write(info + "\n\n");

			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				IOUtils.closeStream(writer);
			}
		}
	}

	/**
	 * get the logger without a class prefix
	 */
	public static Logger getLogger() {
		return getLogger(null);
	}

	/**
	 * get the logger
	 * 
	 * @param obj
	 *            its class name is used as the log prefix
	 * @return
	 */
	public static Logger getLogger(Object obj) {
		// Passing a Class object gives the prefix "Class: ", because the prefix comes from
		// obj.getClass(), not from obj itself.
		logger.setPrefix(obj == null ? null : (obj.getClass().getSimpleName() + ": "));
		return logger;
	}

	private String getMsg(String msg) {
		// With no prefix, messages are tagged "Other:" so they can still be found in the log.
		if (TextUtils.isEmpty(logPrefix)) {
			return "Other:" + msg;
		} else {
			return logPrefix + msg;
		}
	}

	private void setPrefix(String logPrefix) {
		this.logPrefix = logPrefix;
	}

	/**
	 * debug log
	 * 
	 * @param msg
	 */
	public void d(String msg) {
		if (DEBUG < LOG_LEVEL) {
			Log.d(APP_TAG, getMsg(msg));
		}
	}

	/**
	 * debug log
	 * 
	 * @param msg
	 * @param throwable
	 */
	public void d(String msg, Throwable throwable) {
		if (DEBUG < LOG_LEVEL) {
			Log.d(APP_TAG, getMsg(msg), throwable);
		}
	}

	/**
	 * Error Log
	 * 
	 * @param msg
	 */
	public void e(String msg) {
		if (ERROR < LOG_LEVEL) {
			Log.e(APP_TAG, getMsg(msg));
		}
	}

	/**
	 * Error Log
	 * 
	 * @param msg
	 * @param throwable
	 */
	public void e(String msg, Throwable throwable) {
		if (ERROR < LOG_LEVEL) {
			Log.e(APP_TAG, getMsg(msg), throwable);
		}
	}

	/**
	 * info log
	 * 
	 * @param msg
	 */
	public void i(String msg) {
		if (INFO < LOG_LEVEL) {
			Log.i(APP_TAG, getMsg(msg));
		}
	}

	/**
	 * info log
	 * 
	 * @param msg
	 * @param throwable
	 */
	public void i(String msg, Throwable throwable) {
		if (INFO < LOG_LEVEL) {
			Log.i(APP_TAG, getMsg(msg), throwable);
		}
	}

	/***
	 * warn log
	 * 
	 * @param msg
	 */
	public void w(String msg) {
		if (WARN < LOG_LEVEL) {
			Log.w(APP_TAG, getMsg(msg));
		}
	}

	/**
	 * warn Log
	 * 
	 * @param msg
	 * @param throwable
	 */
	public void w(String msg, Throwable throwable) {
		if (WARN < LOG_LEVEL) {
			Log.w(APP_TAG, getMsg(msg), throwable);
		}
	}
}
