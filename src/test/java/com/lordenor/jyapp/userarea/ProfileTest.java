package com.lordenor.jyapp.userarea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;

import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.widget.BothTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileOutputStream;

import backend.Backend;

/** My profile and level from the "me" tab, and changing name and avatar in UserInfoFragment. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	private Backend backend;

	@Before
	public void setUp() {
		backend = TestSupport.startBackend();
	}

	/**
	 * Read fresh from the server each call, since the day's sign-in may add experience.
	 */
	private int experience() {
		return Me.me(backend).get("experience").getAsInt();
	}

	/** The "me" tab, signed in with QQ, then a tap on my name: my details in a screen of their own. */
	private Activity openProfile() {
		Activity main = Me.openMeTab();
		Me.signInWithQq(main);
		TestSupport.tap(main, R.id.user_name);
		return TestSupport.next(main);
	}

	/** Edits a row of the profile through its InfoDialog. */
	private static void edit(Activity profile, int row, String value) {
		TestSupport.tap(profile, row);
		Dialog dialog = TestSupport.dialog(Dialog.class);
		TestSupport.type(dialog, R.id.message, value);
		dialog.findViewById(R.id.btn_ok).performClick();
	}

	private static String right(Activity profile, int row) {
		// The value of a profile row is its right-hand text.
		return ((BothTextView) profile.findViewById(row)).getRightText();
	}

	@Test
	public void myProfileShowsLevelAndPointsAndTheLevelTable() {
		TestSupport.signInOld(1);
		Activity main = Me.openMeTab();

		// Ada: 60 experience and more (the day's sign-in may add some) is level 2 (from 50), read against level 3's 200
		TestSupport.await(() -> TestSupport.text(main, R.id.user_level).equals(experience() + "/200"));
		assertEquals("Giggler", TestSupport.text(main, R.id.level_info));
		// The task row shows the user's credit and 0.
		assertEquals(main.getString(R.string.user_task_info, Me.me(backend).get("credit").getAsInt(), 0), TestSupport.text(main, R.id.act_user_task));

		TestSupport.tap(main, R.id.user_level);
		ViewGroup levels = (ViewGroup) main.findViewById(R.id.nav_fragment).findViewById(R.id.ll_level_layout);
		// The level table has 12 rows.
		assertEquals(12, levels.getChildCount());
	}

	@Test
	public void changeNameAndSave() {
		Activity profile = openProfile();
		assertEquals(PreferenceManager.getUserName(), right(profile, R.id.user_nickName));

		edit(profile, R.id.user_nickName, "Merry");
		edit(profile, R.id.user_mobile, "13900000009");
		edit(profile, R.id.user_qq, "12345");
		TestSupport.tap(profile, R.id.save);

		TestSupport.await(() -> profile.getString(R.string.userinfo_revise_succeed).equals(TestSupport.toast()));
		assertEquals("Merry", Me.me(backend).get("username").getAsString());
		assertEquals("13900000009", Me.me(backend).get("mobile").getAsString());
		// the rows left empty go as empty, not as their placeholders
		assertEquals("", Me.me(backend).get("name").getAsString());
		assertEquals("", Me.me(backend).get("address").getAsString());
		TestSupport.await(() -> "Merry".equals(PreferenceManager.getUserName()));
	}

	@Test
	public void anEmptyNameOrABadMobileIsRefused() {
		Activity profile = openProfile();
		String name = PreferenceManager.getUserName();
		// A name of only spaces is refused on the screen, and the row keeps the old name.
		edit(profile, R.id.user_nickName, "   ");
		assertEquals(name, right(profile, R.id.user_nickName));

		// a mobile of digits that is no mobile number: the server says 12
		edit(profile, R.id.user_mobile, "12345");
		// The QQ row is filled as well, so that the mobile number is what the server objects to.
		edit(profile, R.id.user_qq, "12345");
		TestSupport.tap(profile, R.id.save);
		TestSupport.await(() -> profile.getString(R.string.user_info_error12).equals(TestSupport.toast()));

		// a stored name that is empty: the server says 10
		PreferenceManager.setUserName("");
		// Finished and reopened so the new screen reads the emptied stored name.
		profile.finish();
		Activity again = Me.openMeTab();
		TestSupport.tap(again, R.id.user_name);
		Activity second = TestSupport.next(again);
		edit(second, R.id.user_mobile, "13900000009");
		edit(second, R.id.user_qq, "12345");
		TestSupport.tap(second, R.id.save);
		TestSupport.await(() -> second.getString(R.string.user_info_error1).equals(TestSupport.toast()));
		// The refused save leaves the name on the server unchanged.
		assertEquals(name, Me.me(backend).get("username").getAsString());
	}

	@Test
	public void newAvatarFromTheCamera() throws Exception {
		Activity profile = openProfile();
		// The camera path needs mounted external storage. The handler lets the capture intent
		// resolve.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		TestSupport.installHandler(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
		TestSupport.tap(profile, R.id.tv_user_cover);
		TestSupport.dialog(Dialog.class).findViewById(R.id.labCamera).performClick();
		Intent camera = asked(profile);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

		// the camera writes the photo where the app asked
		try (FileOutputStream out = new FileOutputStream(PreferenceManager.tempFile)) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// The camera result carries no data; the photo is read from tempFile.
		shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
		cropAndUpload(profile, Uri.fromFile(PreferenceManager.tempFile));
	}

	@Test
	public void newAvatarFromTheGallery() {
		Activity profile = openProfile();
		TestSupport.installHandler(new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"));
		TestSupport.tap(profile, R.id.tv_user_cover);
		TestSupport.dialog(Dialog.class).findViewById(R.id.labPhoto).performClick();
		Intent gallery = asked(profile);
		assertEquals(Intent.ACTION_PICK, gallery.getAction());

		// This content URI is handed on unread as the crop's data.
		Uri picture = Uri.parse("content://media/external/images/media/7");
		shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture));
		cropAndUpload(profile, picture);
	}

	/** The picker, camera or crop the screen asked for a result. */
	private static Intent asked(Activity profile) {
		// Each call consumes the next start-for-result, so the picker's intent is read before the
		// crop's.
		return shadowOf(profile).getNextStartedActivityForResult().intent;
	}

	/** The crop asked for the picture; it answers with the cropped bitmap, which goes to the server. */
	private void cropAndUpload(Activity profile, Uri picture) {
		Intent crop = asked(profile);
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(picture, crop.getData());
		// "" when there is no avatar yet, so the change check at the end also holds for a first
		// avatar.
		String before = Me.me(backend).has("avatar") ? Me.me(backend).get("avatar").getAsString() : "";
		// The crop answers with the bitmap in the "data" extra, not with a file.
		Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888));
		shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, cropped);

		TestSupport.await(() -> profile.getString(R.string.setuser_edit_cover_succeed).equals(TestSupport.toast()));
		// The upload stores a new path under "files/up" that differs from the one before.
		assertTrue(Me.me(backend).get("avatar").getAsString().startsWith("files/up"));
		assertTrue(!before.equals(Me.me(backend).get("avatar").getAsString()));
	}
}
