package com.lordenor.jyapp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lordenor.jyapp.ui.SubmissionFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ViewHelper binds a screen's @ID fields, its @ViewClick views and @Navigation (@Id: LoginActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class ViewBindingTest {

	@Test
	public void jokeScreenIdFieldAndViewClicksAreBound() {
		TestSupport.startBackend();
		// Opened through MoreActivity, so the annotations are bound as they are in the app.
		MoreActivity activity = TestSupport.more(SubmissionFragment.class);
		// @Navigation(hidden = true)
		assertFalse(activity.getActionBar().isShowing());

		// cancel with an empty @ID editor closes the screen
		TestSupport.tap(activity, R.id.submission_cancel);
		// Closing without a prompt shows that the empty editor was bound and read.
		assertTrue(activity.isFinishing());
	}
}
