package com.lordenor.jyapp;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of live activities (App.activitys is its list). MyActivity pushes itself in onCreate and
 * removes itself in onDestroy.
 */
public class ActivityStack {

	private static final ActivityStack INSTANCE = new ActivityStack();

	private final List<Activity> activities = App.activitys;

	private ActivityStack() {
	}

	public static ActivityStack getInstance() {
		return INSTANCE;
	}

	/** Push. */
	public void push(Activity activity) {
		if (activity != null && !activities.contains(activity)) {
			activities.add(activity);
		}
	}

	/** Remove. */
	public void remove(Activity activity) {
		activities.remove(activity);
	}

	/** Finishes every tracked activity; the process keeps running. */
	public void finishAll() {
		// Works on a copy and empties the list first, so removals that onDestroy makes later never
		// touch the list being walked.
		List<Activity> all = new ArrayList<>(activities);
		activities.clear();
		// Newest first, from the top of the stack down.
		for (int i = all.size() - 1; i >= 0; i--) {
			Activity activity = all.get(i);
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
