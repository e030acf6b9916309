package com.lordenor.jyapp.userarea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.gson.JsonObject;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.model.TextJoke;
import com.lordenor.jyapp.ui.MyMessageFramment;
import com.lordenor.jyapp.ui.ReportFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Another user's page, opened from a joke of the home list, their comments, and reporting them (also from their message page). */
@RunWith(RobolectricTestRunner.class)
public class OtherUserTest {

	@Test
	public void aUsersPageTheirListsAndReportingThem() {
		Backend backend = TestSupport.startBackend();
		Activity main = TestSupport.launch();
		// Waits for the first joke's image in the home list and taps the first one found.
		TestSupport.await(() -> TestSupport.viewWithId(main.getWindow().getDecorView(), R.id.joke_image_rl) != null);
		TestSupport.tap(TestSupport.viewWithId(main.getWindow().getDecorView(), R.id.joke_image_rl));

		Fragment page = ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag("UserJokeCenter1Fragment");
		// The page's "joke" argument names the author whose page it is. Their server row is found
		// by joke.uid.
		TextJoke joke = page.getArguments().getParcelable("joke");
		JsonObject author = backend.rows("users").stream().filter(u -> u.get("userid").getAsInt() == joke.uid).findFirst().get();
		View view = page.getView();
		// The author's credit, shown through the user_center_cold format.
		TestSupport.await(() -> TestSupport.visibleTexts(view).contains(main.getString(R.string.user_center_cold, author.get("credit").getAsInt())));
		assertTrue(TestSupport.visibleTexts(view).contains(author.get("username").getAsString()));

		TestSupport.tap(view.findViewById(R.id.text_user_submission));
		Activity jokes = TestSupport.next(main);
		// Waits for a text that ends with the publish-list title for the author's name.
		TestSupport.await(() -> TestSupport.visibleTexts(jokes).stream().anyMatch(t -> t.endsWith(main.getString(R.string.user_publish_list,
				author.get("username").getAsString()))));
		jokes.finish();

		TestSupport.tap(view.findViewById(R.id.user_report));
		assertTrue(TestSupport.onTop(TestSupport.shown((FragmentActivity) main, ReportFragment.class).getView()));
		// Back closes the report page. The idle lets it go before the message page opens.
		main.onBackPressed();
		TestSupport.idle(500);

		// their message page's Report reports them too
		TestSupport.tap(view.findViewById(R.id.user_message));
		View message = TestSupport.shown((FragmentActivity) main, MyMessageFramment.class).getView();
		assertTrue(TestSupport.onTop(message));
		TestSupport.tap(TestSupport.viewWithText(message, main.getString(R.string.report)));
		TestSupport.tap(TestSupport.shown((FragmentActivity) main, ReportFragment.class).getView().findViewById(R.id.btn_report));
		TestSupport.await(() -> "Reported, thank you".equals(TestSupport.toast()));
		// The report's id is the author's uid and its type is "user", so it reports the person,
		// not the joke.
		JsonObject report = backend.rows("reports").get(0);
		assertEquals(joke.uid, report.get("id").getAsInt());
		assertEquals("user", report.get("type").getAsString());
	}
}
