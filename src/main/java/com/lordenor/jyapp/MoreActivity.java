package com.lordenor.jyapp;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.MenuItem;

import com.lordenor.jyapp.annotation.Navigation;
import com.lordenor.jyapp.listener.OperatListener;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.ui.MyActivity;
import com.lordenor.jyapp.ui.ZoomImageFragment;
import com.lordenor.jyapp.util.FragmentUtils;

/**
 * Shows one fragment in a screen of its own: the fragment class named by the "class" extra, built
 * with all extras as its arguments, or for "fragment_type" 16 the zoomed picture of the "joke"
 * extra. The action bar follows the fragment's Navigation annotation; back and the home icon go
 * to the fragment on top as onOperate(7), and the screen closes when no fragment is left. A
 * fragment hands a result to its caller with getActivity().setResult(..).
 */
public class MoreActivity extends MyActivity implements FragmentManager.OnBackStackChangedListener {

	public static final String CLASS_TAG = "class";
	public static final String FRAGMENT_TYPE = "fragment_type";
	public static final int TYPE_ZOOM_IMAGE = 16;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The theme must be set before super.onCreate so the layout inflates with it.
		setTheme(App.Theme);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more);
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
		// Added before the first fragment, so adding it already runs onBackStackChanged.
		getSupportFragmentManager().addOnBackStackChangedListener(this);
		if (savedInstanceState == null) {
			Fragment fragment = createFragment(getIntent());
			if (fragment == null) {
				finish();
				return;
			}
			// On the back stack, so that a fragment that pops itself closes the screen.
			FragmentUtils.addFragment(this, fragment, R.id.fragment_container, true, false);
			// Runs the add now, so that topFragment() in applyNavigation below finds it.
			getSupportFragmentManager().executePendingTransactions();
		}
		// Also after a recreation, when the fragment manager has restored the fragments.
		applyNavigation();
	}

	private Fragment createFragment(Intent intent) {
		Bundle extras = intent.getExtras();
		// getInt gives 0 when fragment_type is absent, so the "class" extra is used.
		if (TYPE_ZOOM_IMAGE == extras.getInt(FRAGMENT_TYPE)) {
			TextJoke joke = extras.getParcelable("joke");
			return joke == null ? null : ZoomImageFragment.instance(joke, true);
		}
		String className = extras.getString(CLASS_TAG);
		if (TextUtils.isEmpty(className)) {
			return null;
		}
		try {
			// The class needs a public no-argument constructor; any failure, including a class
			// that is not a Fragment, gives null and the screen closes.
			Fragment fragment = (Fragment) Class.forName(className).newInstance();
			// All extras, "class" included, become the fragment's arguments.
			fragment.setArguments(extras);
			return fragment;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** The fragment on top of the back stack. */
	private Fragment topFragment() {
		FragmentManager fm = getSupportFragmentManager();
		int count = fm.getBackStackEntryCount();
		if (count > 0) {
			// Entry name equals tag; with an empty back stack the container's fragment is used.
			return fm.findFragmentByTag(fm.getBackStackEntryAt(count - 1).getName());
		}
		return fm.findFragmentById(R.id.fragment_container);
	}

	private void applyNavigation() {
		ActionBar actionBar = getActionBar();
		Fragment top = topFragment();
		if (actionBar == null || top == null) {
			return;
		}
		Navigation navigation = top.getClass().getAnnotation(Navigation.class);
		// hidden wins over title and hiddenIcon.
		if (navigation != null && navigation.hidden()) {
			actionBar.hide();
			return;
		}
		actionBar.show();
		// Title 0 keeps whatever title the bar showed before.
		if (navigation != null && navigation.title() != 0) {
			actionBar.setTitle(navigation.title());
		}
		// Without the annotation the home icon shows.
		actionBar.setDisplayHomeAsUpEnabled(navigation == null || !navigation.hiddenIcon());
	}

	@Override
	public void onBackStackChanged() {
		FragmentManager fm = getSupportFragmentManager();
		// Closes only when the last entry is popped and the container is empty; otherwise just the
		// bar is updated.
		if (fm.getBackStackEntryCount() == 0 && fm.findFragmentById(R.id.fragment_container) == null) {
			finish();
			return;
		}
		applyNavigation();
	}

	@Override
	public void onBackPressed() {
		Fragment top = topFragment();
		if (top instanceof OperatListener) {
			((OperatListener) top).onOperate(OperatListener.BACK_PRESS, null);
		} else {
			// Pops the back stack when it can; onBackStackChanged then closes the screen once
			// nothing is left.
			super.onBackPressed();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (android.R.id.home == item.getItemId()) {
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void finish() {
		super.finish();
		// Every finish, also the one from onBackStackChanged, plays the closing pair matching
		// open_next and close_main.
		overridePendingTransition(R.anim.open_main, R.anim.close_next);
	}

	private static Intent intent(Activity from, Class<? extends Fragment> clazz, Bundle args) {
		Intent intent = new Intent(from, MoreActivity.class);
		intent.putExtra(CLASS_TAG, clazz.getName());
		if (args != null) {
			// Merged after "class", so an args entry named "class" replaces the fragment class
			// name.
			intent.putExtras(args);
		}
		return intent;
	}

	/** Opens the fragment clazz, with args as its arguments, in a screen of its own. */
	public static void toActivity(Activity from, Class<? extends Fragment> clazz, Bundle args) {
		from.startActivity(intent(from, clazz, args));
		from.overridePendingTransition(R.anim.open_next, R.anim.close_main);
	}

	/** As toActivity; the result the fragment sets comes back to from.onActivityResult. */
	public static void toActivityforResult(Fragment from, Activity activity, Class<? extends Fragment> clazz, Bundle args) {
		// Started from the fragment, so the result reaches that fragment's onActivityResult; the
		// request code is always 0.
		from.startActivityForResult(intent(activity, clazz, args), 0);
		activity.overridePendingTransition(R.anim.open_next, R.anim.close_main);
	}
}
