package com.lordenor.jyapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import backend.Backend;

/** Feedback (opened from the settings): a text of at most 140 characters, or a picture. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

	private Backend backend;
	private FeedBackActivity activity;

	@Before
	public void setUp() {
		backend = TestSupport.startBackend();
		TestSupport.signInNew("13800000003", "secret3");
		activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
	}

	private List<JsonObject> feedback() {
		return backend.rows("feedback");
	}

	@Test
	public void sendsATextOfAtMost140Characters() {
		// Rows are appended, so the new feedback is expected at index before.
		int before = feedback().size();
		EditText editor = (EditText) activity.findViewById(R.id.et_editor);
		// This is one over the limit, so the counter shows 141/140 and confirming is disabled.
		editor.setText("x".repeat(141));
		assertEquals("141/140", TestSupport.text(activity, R.id.tv_count));
		assertFalse(activity.findViewById(R.id.cv_confirmation).isEnabled());
		editor.setText("The list loads slowly");
		assertTrue(activity.findViewById(R.id.cv_confirmation).isEnabled());
		activity.findViewById(R.id.cv_confirmation).performClick();
		// Sending is asynchronous and the screen finishes once it is done, so wait for that before
		// checking the toast and the row.
		TestSupport.await(activity::isFinishing);
		assertEquals(activity.getString(R.string.feed_back_complete), TestSupport.toast());
		assertEquals("The list loads slowly", feedback().get(before).get("content").getAsString());
	}

	@Test
	public void sendsAPictureFromTheGallery() throws Exception {
		// This gives the pick intent a handler so the screen can start it.
		TestSupport.installHandler(new Intent(Intent.ACTION_PICK).setDataAndType(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"));
		activity.findViewById(R.id.iv_upload).performClick();
		Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, asked.getAction());

		File picture = new File(activity.getCacheDir(), "shot.jpg");
		try (FileOutputStream out = new FileOutputStream(picture)) {
			// Only the JPEG start marker and three more bytes are written, not a whole picture.
			out.write(new byte[] { (byte) 0xFF, (byte) 0xD8, 1, 2, 3 });
		}
		int before = feedback().size();
		shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		TestSupport.await(activity::isFinishing);
		// The picture is uploaded, and its stored path, under files/, lands in the connect field.
		assertTrue(feedback().get(before).get("connect").getAsString().startsWith("files/"));
	}
}
