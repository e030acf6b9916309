package com.lordenor.jyapp.earnings;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.ui.user.LoginActivity;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The way a user reaches these screens: sign in, the user page of the main screen; their paged lists. */
final class Flow {

	/** Seed user 1: balance 20, 100 points. */
	static final String MOBILE = "13800000001", PASSWORD = "secret1";

	/**
	 * Holds static helpers only and is never instantiated.
	 */
	private Flow() {
	}

	/** Signs in through LoginActivity and shows the user page of the main screen it opens. */
	static Activity userPage(String mobile, String password) {
		// setup() runs the activity through resume, so its views exist before typing.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		TestSupport.type(login, R.id.et_user_name, mobile);
		TestSupport.type(login, R.id.et_user_pasd, password);
		login.findViewById(R.id.cv_login).performClick();
		// LoginActivity finishes itself after a successful sign-in; the activity it started next
		// is the main screen.
		TestSupport.await(login::isFinishing);
		Activity main = TestSupport.next(login);
		main.findViewById(R.id.tv_tab_user).performClick();
		// tv_menu6 exists only once the user page is shown, so it marks that page as ready.
		TestSupport.await(() -> main.findViewById(R.id.tv_menu6) != null);
		return main;
	}

	/** Rows in the paged list (pl_list) of the screen, 0 before it shows. */
	static int rows(Activity a) {
		ListView list = TestSupport.list(a.getWindow().getDecorView(), R.id.pl_list);
		// Header and footer rows are excluded. The result is 0 while there is no adapter or the
		// list is hidden, so awaiting a count never matches a list that has not shown yet.
		return list.getAdapter() == null || !list.isShown() ? 0
				: list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	/** The texts of a row of the paged list. */
	static List<String> row(Activity a, int position) {
		ListView list = TestSupport.list(a.getWindow().getDecorView(), R.id.pl_list);
		List<String> texts = new ArrayList<>();
		// The position is shifted past the header rows; a null convertView builds a fresh row
		// view.
		collect(list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list), texts);
		return texts;
	}

	private static void collect(View v, List<String> texts) {
		// Depth-first in layout order, so the index used with row(...) is the TextView's place in
		// the row layout; EditText and Button count too, being TextViews.
		if (v instanceof TextView) {
			texts.add(((TextView) v).getText().toString());
		} else if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), texts);
			}
		}
	}
}
