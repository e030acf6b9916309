package com.lordenor.jyapp.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.listener.OperatListener;

import java.util.List;

/**
 * Places fragments in an activity. Every fragment goes in with its simple class name as tag, which
 * is how {@link #hasFragment} and {@link #notifyAction} find it again. Without a container id the
 * activity's R.id.fragment_container is used (android.R.id.content when the layout has none).
 */
public class FragmentUtils {

	/** Adds the fragment to the main container, without back-stack entry. */
	public static void addFragment(FragmentActivity activity, Fragment fragment) {
		addFragment(activity, fragment, containerOf(activity), false, true);
	}

	/**
	 * Same as the five-argument form with the slide animation on.
	 */
	public static void addFragment(FragmentActivity activity, Fragment fragment, int containerId, boolean addToBackStack) {
		addFragment(activity, fragment, containerId, addToBackStack, true);
	}

	/**
	 * Adds the fragment on top of what the container shows.
	 * 
	 * @param addToBackStack
	 *            back then removes it again
	 * @param anim
	 *            slide it in (and out on back)
	 */
	public static void addFragment(FragmentActivity activity, Fragment fragment, int containerId, boolean addToBackStack,
			boolean anim) {
		// A missing or finishing activity gets nothing added, and the call returns without a word.
		if (activity == null || activity.isFinishing()) {
			return;
		}
		// The simple class name is the tag, so two fragments of one class share a tag and
		// findFragmentByTag returns only one of them.
		String tag = fragment.getClass().getSimpleName();
		FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
		if (anim) {
			// The order is enter and exit for this add, then popEnter and popExit, which play when
			// back undoes it.
			ft.setCustomAnimations(R.anim.fragment_slide_right_enter, R.anim.fragment_slide_left_exit,
					R.anim.fragment_slide_left_enter, R.anim.fragment_slide_right_exit);
		}
		ft.add(containerId, fragment, tag);
		if (addToBackStack) {
			ft.addToBackStack(tag);
		}
		// Allowing state loss lets the add run after onSaveInstanceState, but then it can be lost
		// when the activity is restored.
		ft.commitAllowingStateLoss();
	}

	/** Replaces the main container's content by the fragment. */
	public static void toFragment(FragmentActivity activity, Fragment fragment) {
		toFragment(activity, fragment, containerOf(activity));
	}

	/** Replaces the container's content by the fragment. */
	public static void toFragment(FragmentActivity activity, Fragment fragment, int containerId) {
		if (activity == null || activity.isFinishing()) {
			return;
		}
		activity.getSupportFragmentManager().beginTransaction()
				.replace(containerId, fragment, fragment.getClass().getSimpleName()).commitAllowingStateLoss();
	}

	/** Whether a fragment with this tag (a simple class name) is in the activity. */
	public static boolean hasFragment(FragmentActivity activity, String tag) {
		// With no class given, only tags are matched, here and in every child manager.
		return activity != null && find(activity.getSupportFragmentManager(), tag, null) != null;
	}

	/**
	 * Hands the action (a code of {@link OperatListener}) and its arguments to the fragment of that
	 * class, if it is in the activity (also nested in another fragment) and listens for actions.
	 */
	public static void notifyAction(FragmentActivity activity, Class<? extends Fragment> clazz, int action, Bundle args) {
		// callers pass getActivity(), which is null while the calling fragment is not attached
		if (activity == null) {
			return;
		}
		// The simple name is tried as the tag first. The class match then finds a fragment of that
		// class added under another tag.
		Fragment fragment = find(activity.getSupportFragmentManager(), clazz.getSimpleName(), clazz);
		if (fragment instanceof OperatListener) {
			((OperatListener) fragment).onOperate(action, args);
		}
	}

	/** By tag first, then (when clazz is given) by class, through the child managers too. */
	private static Fragment find(FragmentManager fm, String tag, Class<?> clazz) {
		if (fm == null) {
			return null;
		}
		Fragment fragment = fm.findFragmentByTag(tag);
		if (fragment != null) {
			return fragment;
		}
		// Both a null list and null entries in it are passed over.
		List<Fragment> fragments = fm.getFragments();
		if (fragments == null) {
			return null;
		}
		for (Fragment f : fragments) {
			if (f == null) {
				continue;
			}
			// At each level a class match wins before that fragment's children are searched.
			if (clazz != null && clazz.isInstance(f)) {
				return f;
			}
			// Only an added fragment's child manager is searched, as deep as fragments nest.
			if (f.isAdded()) {
				Fragment child = find(f.getChildFragmentManager(), tag, clazz);
				if (child != null) {
					return child;
				}
			}
		}
		return null;
	}

	/**
	 * findViewById finds nothing before setContentView, so a call made that early falls back to
	 * android.R.id.content.
	 */
	static int containerOf(FragmentActivity activity) {
		if (activity != null && activity.findViewById(R.id.fragment_container) != null) {
			return R.id.fragment_container;
		}
		return android.R.id.content;
	}
}
