package com.lordenor.jyapp.earnings;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.ui.user.LoginActivity;
import com.lordenor.jyapp.widget.listview.PullToRefreshListView;


import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The way a user reaches these screens: sign in, the user page of the main screen, a click. */
final class Flow {

	/** Seed user 1: balance 20, 100 points. */
	static final String MOBILE = "13800000001", PASSWORD = "secret1";

	private Flow() {
	}

	/** Signs in through LoginActivity and shows the user page of the main screen it opens. */
	static Activity userPage(String mobile, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.et_user_name)).setText(mobile);
		((EditText) login.findViewById(R.id.et_user_pasd)).setText(password);
		login.findViewById(R.id.cv_login).performClick();
		TestSupport.await(login::isFinishing);
		Activity main = started(login);
		main.findViewById(R.id.tv_tab_user).performClick();
		TestSupport.await(() -> main.findViewById(R.id.tv_menu6) != null);
		return main;
	}

	/** Like TestSupport.await, with the main looper's clock running (animations, delays). */
	static void awaitRunning(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** Clicks the view and starts the activity it asks for, as Android would. */
	static <T extends Activity> T open(Activity from, int viewId) {
		from.findViewById(viewId).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return started(from);
	}

	/** Starts the activity that from asked for last. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T started(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", intent);
		return start(intent);
	}

	@SuppressWarnings("unchecked")
	static <T extends Activity> T start(Intent intent) {
		try {
			Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The text of the last toast (plain, or the app's toast view). */
	static String toast() {
		shadowOf(Looper.getMainLooper()).idle();
		Toast toast = ShadowToast.getLatestToast();
		if (toast == null) {
			return null;
		}
		View view = toast.getView();
		TextView text = view == null ? null : (TextView) view.findViewById(R.id.tv_toast_text);
		return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
	}

	/** Rows in the paged list (pl_list) of the screen, 0 before it shows. */
	static int rows(Activity a) {
		ListView list = ((PullToRefreshListView) a.findViewById(R.id.pl_list)).getRefreshableView();
		return list.getAdapter() == null || !list.isShown() ? 0
				: list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The texts of a row of the paged list. */
	static List<String> row(Activity a, int position) {
		ListView list = ((PullToRefreshListView) a.findViewById(R.id.pl_list)).getRefreshableView();
		List<String> texts = new ArrayList<>();
		collect(list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list), texts);
		return texts;
	}

	private static void collect(View v, List<String> texts) {
		if (v instanceof TextView) {
			texts.add(((TextView) v).getText().toString());
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), texts);
			}
		}
	}

	static String text(Activity activity, int viewId) {
		return ((TextView) activity.findViewById(viewId)).getText().toString();
	}
}
