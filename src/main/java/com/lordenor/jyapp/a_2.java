package com.lordenor.jyapp;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of live activities (App.activitys is its list). MyActivity pushes itself in onCreate and
 * removes itself in onDestroy.
 */
public class a_2 {

	private static final a_2 INSTANCE = new a_2();

	private final List<Activity> activities = App.activitys;

	private a_2() {
	}

	public static a_2 a() {
		return INSTANCE;
	}

	/** Push. */
	public void b(Activity activity) {
		if (activity != null && !activities.contains(activity)) {
			activities.add(activity);
		}
	}

	/** Remove. */
	public void c(Activity activity) {
		activities.remove(activity);
	}

	/** Finishes every tracked activity; the process keeps running. */
	public void b() {
		List<Activity> all = new ArrayList<>(activities);
		activities.clear();
		for (int i = all.size() - 1; i >= 0; i--) {
			Activity activity = all.get(i);
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
