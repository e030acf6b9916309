package com.lordenor.jyapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lordenor.jyapp.ui.SubmissionFragment;
import com.lordenor.jyapp.ui.user.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** ViewHelper binds a screen's @ID and @Id fields and its @ViewClick views. */
@RunWith(RobolectricTestRunner.class)
public class ViewBindingTest {

	@Test
	public void jokeScreenIdFieldAndViewClicksAreBound() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreActivity.class)
				.putExtra("class", SubmissionFragment.class.getName());
		MoreActivity activity = Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
		// @Navigation(hidden = true)
		assertFalse(activity.getActionBar().isShowing());

		// cancel with an empty @ID editor closes the screen
		activity.findViewById(R.id.submission_cancel).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void newScreenIdFieldsAreBound() {
		LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();

		activity.findViewById(R.id.cv_login).performClick();

		EditText phone = (EditText) activity.findViewById(R.id.et_user_name);
		assertEquals(App.a(R.string.phone_empty), String.valueOf(phone.getError()));
	}
}
