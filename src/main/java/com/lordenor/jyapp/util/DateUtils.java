package com.lordenor.jyapp.util;

import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and duration texts.
 */
public class DateUtils {

	private static final long MINUTE = 60 * 1000L;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;

	/**
	 * Whether the time (ms) falls on the current calendar day.
	 */
	public static boolean isToday(long time) {
		Calendar now = Calendar.getInstance();
		Calendar then = Calendar.getInstance();
		then.setTimeInMillis(time);
		// Compares year and day of year in the default time zone.
		return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
				&& now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
	}

	/**
	 * A playing or recording length in ms as "mm:ss", e.g. 65000 gives "01:05". Negative values
	 * count as 0.
	 */
	public static String getProgressTime(long time) {
		long seconds = Math.max(0, time) / 1000;
		return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
	}

	/**
	 * How long ago the time (ms) was: "just now" under a minute, then minutes, hours and days up to
	 * a week; older times show as a date.
	 */
	public static String getTimeSummary(long time) {
		// A future time gives a negative difference and so "just now".
		long diff = System.currentTimeMillis() - time;
		if (diff < MINUTE) {
			return App.getAppContext().getString(R.string.time_just_now);
		} else if (diff < HOUR) {
			// Whole units, truncated: 150000 ms is 2 minutes, 7199999 ms still 119 minutes.
			return App.getAppContext().getString(R.string.time_minutes_ago, diff / MINUTE);
		} else if (diff < DAY) {
			return App.getAppContext().getString(R.string.time_hours_ago, diff / HOUR);
		} else if (diff < 7 * DAY) {
			return App.getAppContext().getString(R.string.time_days_ago, diff / DAY);
		}
		// Seven days or more show as a date.
		return getFromat("yyyy-MM-dd", time);
	}

	/**
	 * Formats the time (ms) with the SimpleDateFormat pattern.
	 */
	public static String getFromat(String pattern, long time) {
		// A new SimpleDateFormat each call; the class is not thread-safe, so one must not be
		// shared.
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
	}
}
