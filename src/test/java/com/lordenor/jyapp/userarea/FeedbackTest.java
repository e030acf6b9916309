package com.lordenor.jyapp.userarea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Feedback from the "me" tab: the conversation so far, and a new message sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

	/**
	 * Position 0 is read from feedback_right. Every other position is read from feedback_left,
	 * including the message sent in this test.
	 */
	private static String row(ListView list, int position) {
		ListAdapter adapter = list.getAdapter();
		return ((android.widget.TextView) adapter.getView(position, null, list).findViewById(
				position == 0 ? R.id.feedback_right : R.id.feedback_left)).getText().toString();
	}

	@Test
	public void sendFeedbackAndSeeTheConversation() {
		Backend backend = TestSupport.startBackend();
		TestSupport.signInOld(1);
		Activity main = Me.openMeTab();
		TestSupport.tap(main, R.id.act_feedback);
		Activity feedback = TestSupport.next(main);
		ListView list = (ListView) feedback.findViewById(R.id.list);

		// the greeting, then what Ada wrote before
		TestSupport.await(() -> list.getAdapter().getCount() == 2);
		assertEquals(feedback.getString(R.string.initial_info), row(list, 0));
		assertEquals("Nice app", row(list, 1));

		// Sending with an empty editor only shows a toast and adds no row.
		TestSupport.tap(feedback, R.id.send);
		assertEquals(feedback.getString(R.string.please_input_feed), TestSupport.toast());
		TestSupport.type(feedback, R.id.editor, "More cats, please");
		TestSupport.tap(feedback, R.id.send);

		// The third row appears only after the server took the message. It is stored with userid
		// 1, and the editor is cleared.
		TestSupport.await(() -> list.getAdapter().getCount() == 3);
		assertEquals("More cats, please", row(list, 2));
		assertTrue(backend.rows("feedback").stream().anyMatch(f -> f.get("userid").getAsInt() == 1
				&& "More cats, please".equals(f.get("content").getAsString())));
		assertEquals("", ((EditText) feedback.findViewById(R.id.editor)).getText().toString());
	}
}
