package com.lordenor.jyapp.userarea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.JsonObject;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.Start;
import com.lordenor.jyapp.model.TextJoke;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Another user's page, opened from a joke of the home list, their comments, and reporting them. */
@RunWith(RobolectricTestRunner.class)
public class OtherUserTest {

	/** The first shown view with this id under root. */
	private static View shown(View root, int id) {
		if (root.getId() == id && root.isShown()) {
			return root;
		}
		if (root instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) root;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = shown(group.getChildAt(i), id);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	@Test
	public void aUsersPageTheirListsAndReportingThem() {
		Backend backend = Me.start();
		Activity main = Start.launch(null);
		Me.await(() -> shown(main.getWindow().getDecorView(), R.id.joke_image_rl) != null);
		Me.click(shown(main.getWindow().getDecorView(), R.id.joke_image_rl));

		Fragment page = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("UserJokeCenter1Fragment");
		TextJoke joke = page.getArguments().getParcelable("joke");
		JsonObject author = backend.rows("users").stream().filter(u -> u.get("userid").getAsInt() == joke.uid).findFirst().get();
		View view = page.getView();
		Me.await(() -> Start.visibleTexts(view).contains(main.getString(R.string.user_center_cold, author.get("credit").getAsInt())));
		assertTrue(Start.visibleTexts(view).contains(author.get("username").getAsString()));

		Me.click(view.findViewById(R.id.text_user_submission));
		Activity jokes = Me.next(main);
		Me.await(() -> Start.visibleTexts(jokes).stream().anyMatch(t -> t.endsWith(main.getString(R.string.user_publish_list,
				author.get("username").getAsString()))));
		jokes.finish();

		Me.click(view.findViewById(R.id.user_report));
		Me.click(main, R.id.btn_report);
		Me.await(() -> "Reported, thank you".equals(Me.toast()));
		JsonObject report = backend.rows("reports").get(0);
		assertEquals(joke.uid, report.get("id").getAsInt());
		assertEquals("user", report.get("type").getAsString());
	}
}
