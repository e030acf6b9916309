/*
 * Hosts any Fragment named by class in an Intent extra. The static toActivity helpers put the
 * fragment's class name under CLASS_TAG, plus any caller data, into an Intent and start this
 * activity. onCreate then builds that class by reflection, hands it the Intent's extras as
 * arguments and shows it as content through FragmentHelper. The activity closes itself if the
 * class cannot be loaded or built, or is not a Fragment.
 */
package com.lordenor.jyapp.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.util.FragmentHelper;

/** 详细页面activity */
@MyActivity.SystemBar(show = false)
public class ArticleDetailActivity extends MyActivity {

	public static final String CLASS_TAG = "class";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_container);
		// Only on a fresh start; after recreation the fragment manager restores the fragment
		// already shown, so adding it again would stack a duplicate.
		if (savedInstanceState == null) {
			toFragmentManager();
		}
	}

	/** 用反射跳转Fragment */
	private void toFragmentManager() {
		Intent intent = getIntent();
		if (intent == null) {
			return;
		}
		String className = intent.getStringExtra(CLASS_TAG);
		if (TextUtils.isEmpty(className)) {
			return;
		}
		Fragment fragment;
		try {
			// forName and newInstance need a loadable class with a public no-argument constructor;
			// any failure lands in the catch and finishes the activity.
			Class<?> actionClass = Class.forName(className);
			Object object = actionClass.newInstance();
			if (object instanceof Fragment) {
				fragment = (Fragment) object;
				// All extras, including the CLASS_TAG entry itself, become the fragment's
				// arguments.
				Bundle bundle = getIntent().getExtras();
				if (bundle != null) {
					fragment.setArguments(bundle);
				}
				FragmentHelper.showAsContent(this, fragment);
			} else {
				this.finish();
			}
		} catch (Exception e) {
			e.printStackTrace();
			finish();
		}
	}

	public static void toActivity(Activity fromActivity,
			Class<? extends Fragment> fragmentClass, Bundle data) {
		if (fromActivity == null) {
			return;
		}
		Intent intent = new Intent(fromActivity, ArticleDetailActivity.class);
		// fragmentClass must be non-null; its name is what toFragmentManager later loads.
		intent.putExtra(CLASS_TAG, fragmentClass.getName());
		if (data != null) {
			intent.putExtras(data);
		}
		fromActivity.startActivity(intent);
	}

	public static void toActivity(Fragment fromFragment,
			FragmentActivity fromActivity,
			Class<? extends Fragment> fragmentClass, Bundle data) {
		// Both references must be non-null or nothing is started; fromActivity only supplies the
		// Intent's context.
		if (fromActivity == null || fromFragment == null) {
			return;
		}
		Intent intent = new Intent(fromActivity, ArticleDetailActivity.class);
		intent.putExtra(CLASS_TAG, fragmentClass.getName());
		if (data != null) {
			intent.putExtras(data);
		}
		fromFragment.startActivity(intent);
	}

}
