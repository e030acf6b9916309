package com.lordenor.jyapp.submission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.ui.RecordFragment;
import com.lordenor.jyapp.ui.SubmissionFragment;
import com.lordenor.jyapp.ui.SubmissionPicFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;

import backend.Backend;

/** Posting from the publish menu: text, picture and voice jokes, and drafts. */
@RunWith(RobolectricTestRunner.class)
public class SubmissionTest {

	private Backend backend;

	@Before
	public void setUp() {
		// Storage is marked as mounted before the backend starts and the screens open, so any code
		// that checks its state finds it available.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		backend = TestSupport.startBackend();
		TestSupport.signInOld(1);
	}

	private JsonObject newest() {
		return backend.rows("jokes").get(backend.rows("jokes").size() - 1);
	}

	private static void answer(FragmentActivity asked, Intent data) {
		// Answers the activity most recently started for a result with RESULT_OK. The idle lets
		// the fragment handle the result.
		shadowOf(asked).receiveResult(shadowOf(asked).getNextStartedActivityForResult().intent, Activity.RESULT_OK, data);
		TestSupport.idle(500);
	}

	private static FragmentActivity open(FragmentActivity main, int menuItem) {
		Ui.choose(main, menuItem);
		return TestSupport.next(main);
	}

	@Test
	public void textJokeShorterThanTenCharactersIsRefusedAndALongerOneGoesToReview() {
		FragmentActivity screen = open(Ui.openMenu(), R.id.text);
		assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SubmissionFragment);
		int jokes = backend.rows("jokes").size();
		EditText editor = (EditText) screen.findViewById(R.id.joke_edit);

		// "Too short" has 9 characters, one under the ten needed, so it is refused on the device
		// with a toast.
		editor.setText("Too short");
		TestSupport.tap(screen, R.id.submission_post);
		assertEquals(screen.getString(R.string.submission_toast_length), TestSupport.toast());
		// 12 spaces pass the length check, but are sent trimmed and refused by the server. That
		// second toast arrives later, hence the wait on the count.
		editor.setText(" ".repeat(12));
		TestSupport.tap(screen, R.id.submission_post);
		TestSupport.await(() -> ShadowToast.shownToastCount() == 2);
		assertEquals("blank text is sent trimmed and the server refuses it", "Write something first", TestSupport.toast());
		assertFalse(screen.isFinishing());
		// Neither refusal adds a row.
		assertEquals(jokes, backend.rows("jokes").size());

		editor.setText("Why did the scarecrow win a prize? He was outstanding in his field.");
		TestSupport.tap(screen, R.id.submission_post);
		TestSupport.await(screen::isFinishing);
		JsonObject joke = newest();
		assertEquals(jokes + 1, backend.rows("jokes").size());
		assertEquals("Why did the scarecrow win a prize? He was outstanding in his field.", joke.get("description").getAsString());
		// Text jokes are stored under catid 37, pictures under 38, and voice under 362.
		assertEquals(37, joke.get("catid").getAsInt());
		assertEquals(1, joke.get("uid").getAsInt());
		assertEquals(0, joke.get("status").getAsInt());
	}

	/** Picks a picture (gallery or camera), writes its text and publishes; returns the joke stored. */
	private JsonObject publishPicture(FragmentActivity screen, String text) throws ReflectiveOperationException {
		// the picture is compressed off the main thread; publish waits for it (compressResult)
		Field done = SubmissionPicFragment.class.getDeclaredField("compressResult");
		done.setAccessible(true);
		Object fragment = screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
		// Publishing before compression ends would post without the picture.
		TestSupport.await(() -> {
			try {
				return done.getBoolean(fragment);
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		});
		TestSupport.type(screen, R.id.tab_action_content, text);
		TestSupport.tap(screen, R.id.btn_action_publish);
		TestSupport.await(screen::isFinishing);
		return newest();
	}

	@Test
	public void pictureJokeFromTheGalleryIsUploadedWithItsText() throws Exception {
		FragmentActivity screen = open(Ui.openMenu(), R.id.pic);
		assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SubmissionPicFragment);
		TestSupport.type(screen, R.id.tab_action_content, "My cat at work");
		TestSupport.tap(screen, R.id.btn_action_publish);
		// Publishing without a picture is refused with pic_add_null.
		assertEquals(screen.getString(R.string.pic_add_null), TestSupport.toast());

		TestSupport.tap(screen, R.id.tab_action_picture);
		File picked = Ui.picture(new File(RuntimeEnvironment.getApplication().getCacheDir(), "cat.jpg"), 400, 300);
		// The gallery answer carries the picked file as its data Uri.
		answer(screen, new Intent().setData(Uri.fromFile(picked)));
		assertTrue(screen.findViewById(R.id.tab_action_clear).isShown());

		JsonObject joke = publishPicture(screen, "My cat at work");
		assertEquals(38, joke.get("catid").getAsInt());
		assertEquals("My cat at work", joke.get("description").getAsString());
		assertTrue(TestSupport.fetch(backend.url() + joke.get("thumb").getAsString()).length > 0);
	}

	@Test
	public void pictureJokeFromTheCamera() throws Exception {
		FragmentActivity screen = open(Ui.openMenu(), R.id.pic);
		TestSupport.tap(screen, R.id.tab_action_photo);
		Intent camera = shadowOf(screen).peekNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// The camera answer carries no data, so the picture must be at tempFile before the answer.
		Ui.picture(PreferenceManager.tempFile, 400, 300);
		answer(screen, null);

		assertEquals(38, publishPicture(screen, "Sunrise over the car park").get("catid").getAsInt());
	}

	@Test
	public void voiceJokeIsRecordedOverAPictureAndUploadedWithItsText() throws Exception {
		FragmentActivity main = Ui.openMenu();
		Ui.choose(main, R.id.speech);
		// Without a handler for image capture, item 0 of the dialog could not start the camera.
		TestSupport.installHandler(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		TestSupport.idle(100);
		Ui.picture(PreferenceManager.tempFile, 400, 300);
		answer(main, null);
		FragmentActivity record = TestSupport.next(main);
		assertTrue(record.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof RecordFragment);

		// hold the record button for 6 s; the microphone fills the file the recorder was given
		android.view.View start = record.findViewById(R.id.start);
		start.performLongClick();
		// MediaRecorderUtils keeps its recorder in the static field "recorder", hence the null
		// target.
		java.lang.reflect.Field field = com.lordenor.jyapp.util.MediaRecorderUtils.class.getDeclaredField("recorder");
		field.setAccessible(true);
		ShadowMediaRecorder recorder = shadowOf((android.media.MediaRecorder) field.get(null));
		assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
		File sound = new File(PreferenceManager.voiceFile, "temp.amr");
		assertEquals(sound.getAbsolutePath(), recorder.getOutputPath());
		// The shadow recorder writes nothing, so the test writes the bytes the upload must carry.
		try (FileOutputStream out = new FileOutputStream(sound)) {
			out.write("#!AMR\n recorded voice".getBytes());
		}
		// Both the real clock and the looper clock move 6.1 s, so the hold lasts 6 s whichever
		// clock is read. The stored length is checked as 6 below.
		Thread.sleep(6100);
		TestSupport.idle(6100);
		start.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		TestSupport.idle(100);
		assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());

		TestSupport.tap(record, R.id.done);
		// The request is peeked before next() takes it, because record needs it to receive the
		// result.
		Intent asked = shadowOf(record).peekNextStartedActivityForResult().intent;
		FragmentActivity info = TestSupport.next(record);
		TestSupport.type(info, R.id.content, "Listen to my neighbour's dog");
		TestSupport.await(() -> new File(PreferenceManager.imageCache, "pic_temp.jpg").isFile());
		TestSupport.tap(info, R.id.done);
		TestSupport.await(info::isFinishing);
		// The info screen ends with code 4, and record finishes on receiving that code.
		assertEquals(4, shadowOf(info).getResultCode());
		shadowOf(record).receiveResult(asked, 4, null);
		assertTrue(record.isFinishing());

		JsonObject joke = newest();
		assertEquals(362, joke.get("catid").getAsInt());
		assertEquals(6, joke.get("length").getAsInt());
		assertEquals("Listen to my neighbour's dog", joke.get("description").getAsString());
		assertEquals("#!AMR\n recorded voice", new String(TestSupport.fetch(backend.url() + joke.get("audiourl").getAsString())));
	}

	@Test
	public void leavingATextJokeSavesOrDiscardsTheDraftAndTheDraftComesBack() {
		FragmentActivity main = Ui.openMenu();
		FragmentActivity screen = open(main, R.id.text);
		TestSupport.type(screen, R.id.joke_edit, "Two fish in a tank. One says");
		// Leaving with text asks through a dialog whether to save the draft.
		TestSupport.tap(screen, R.id.submission_cancel);
		TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_save_draft));
		assertTrue(screen.isFinishing());

		screen = open(main, R.id.text);
		EditText editor = (EditText) screen.findViewById(R.id.joke_edit);
		assertEquals("Two fish in a tank. One says", editor.getText().toString());
		TestSupport.tap(screen, R.id.submission_cancel);
		TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_not_save));
		assertTrue(screen.isFinishing());

		screen = open(main, R.id.text);
		// A discarded draft leaves the editor empty on the next open.
		assertEquals("", ((EditText) screen.findViewById(R.id.joke_edit)).getText().toString());

		Ui.choose(main, R.id.floatButton);
		// Gives the menu's close step time to finish before checking that its fragment has gone.
		TestSupport.idle(2000);
		assertNull("the menu's close button takes the menu away", main.getSupportFragmentManager().findFragmentByTag("SubmissionMenuFragment"));
	}

	/**
	 * The editor must be empty on open, so each kind starts without a draft of its own.
	 */
	private static FragmentActivity leaveWithDraft(FragmentActivity main, int menuItem, int editorId, int closeId, String text) {
		FragmentActivity screen = open(main, menuItem);
		EditText editor = (EditText) screen.findViewById(editorId);
		assertEquals("", editor.getText().toString());
		editor.setText(text);
		TestSupport.tap(screen, closeId);
		TestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_save_draft));
		assertTrue(screen.isFinishing());
		return screen;
	}

	@Test
	public void eachKindKeepsItsOwnDraftUntilThatJokeIsPosted() {
		FragmentActivity main = Ui.openMenu();
		FragmentActivity screen = open(main, R.id.text);
		TestSupport.tap(screen, R.id.submission_cancel);
		assertTrue("blank text leaves without asking", screen.isFinishing());

		leaveWithDraft(main, R.id.text, R.id.joke_edit, R.id.submission_cancel, "Knock knock. Who is there? Nobody yet.");
		leaveWithDraft(main, R.id.pic, R.id.tab_action_content, R.id.btn_action_close, "A caption for later");

		screen = open(main, R.id.text);
		assertEquals("Knock knock. Who is there? Nobody yet.", ((EditText) screen.findViewById(R.id.joke_edit)).getText().toString());
		TestSupport.tap(screen, R.id.submission_post);
		TestSupport.await(screen::isFinishing);
		// Posting the text joke clears its draft, while the picture draft stays.
		assertEquals("", ((EditText) open(main, R.id.text).findViewById(R.id.joke_edit)).getText().toString());
		assertEquals("A caption for later",
				((EditText) open(main, R.id.pic).findViewById(R.id.tab_action_content)).getText().toString());
	}
}
