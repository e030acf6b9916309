package com.lordenor.jyapp.userarea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.lordenor.jyapp.App;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.preference.PreferenceManager;
import com.lordenor.jyapp.widget.BothTextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileOutputStream;

import backend.Backend;

/** My profile and level from the "me" tab, and changing name and avatar in UserInfoFragment. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	private Backend backend;

	@Before
	public void setUp() {
		backend = Me.start();
	}

	private JsonObject me() {
		return backend.rows("users").stream().filter(u -> u.get("userid").getAsInt() == App.getUserId()).findFirst().get();
	}

	private int experience() {
		return me().get("experience").getAsInt();
	}

	/** The "me" tab, signed in with QQ, then a tap on my name: my details in a screen of their own. */
	private Activity openProfile() {
		Activity main = Me.openMeTab();
		Me.signInWithQq(main);
		Me.click(main, R.id.user_name);
		return Me.next(main);
	}

	/** Edits a row of the profile through its InfoDialog. */
	private static void edit(Activity profile, int row, String value) {
		Me.click(profile, row);
		Dialog dialog = Me.dialog();
		((EditText) dialog.findViewById(R.id.message)).setText(value);
		dialog.findViewById(R.id.btn_ok).performClick();
	}

	private static String right(Activity profile, int row) {
		return ((BothTextView) profile.findViewById(row)).getRightText();
	}

	@Test
	public void myProfileShowsLevelAndPointsAndTheLevelTable() {
		TestSupport.signInOld(1);
		Activity main = Me.openMeTab();

		// Ada: 60 experience and more (the day's sign-in may add some) is level 2 (from 50, up to 200)
		Me.await(() -> Me.text(main, R.id.user_level).equals(experience() + "/" + (200 - experience())));
		assertEquals("Giggler", Me.text(main, R.id.level_info));
		assertEquals(main.getString(R.string.user_task_info, me().get("credit").getAsInt(), 0), Me.text(main, R.id.act_user_task));

		Me.click(main, R.id.user_level);
		ViewGroup levels = (ViewGroup) main.findViewById(R.id.nav_fragment).findViewById(R.id.ll_level_layout);
		assertEquals(12, levels.getChildCount());
	}

	@Test
	public void changeNameAndSave() {
		Activity profile = openProfile();
		assertEquals(PreferenceManager.getUserName(), right(profile, R.id.user_nickName));

		edit(profile, R.id.user_nickName, "Merry");
		edit(profile, R.id.user_mobile, "13900000009");
		edit(profile, R.id.user_qq, "12345");
		Me.click(profile, R.id.save);

		Me.await(() -> profile.getString(R.string.userinfo_revise_succeed).equals(Me.toast()));
		assertEquals("Merry", me().get("username").getAsString());
		assertEquals("13900000009", me().get("mobile").getAsString());
		Me.await(() -> "Merry".equals(PreferenceManager.getUserName()));
	}

	@Test
	public void anEmptyNameOrABadMobileIsRefused() {
		Activity profile = openProfile();
		String name = PreferenceManager.getUserName();
		edit(profile, R.id.user_nickName, "   ");
		assertEquals(name, right(profile, R.id.user_nickName));

		// a mobile of digits that is no mobile number: the server says 12
		edit(profile, R.id.user_mobile, "12345");
		edit(profile, R.id.user_qq, "12345");
		Me.click(profile, R.id.save);
		Me.await(() -> profile.getString(R.string.user_info_error12).equals(Me.toast()));

		// a stored name that is empty: the server says 10
		PreferenceManager.setUserName("");
		profile.finish();
		Activity again = Me.openMeTab();
		Me.click(again, R.id.user_name);
		Activity second = Me.next(again);
		edit(second, R.id.user_mobile, "13900000009");
		edit(second, R.id.user_qq, "12345");
		Me.click(second, R.id.save);
		Me.await(() -> second.getString(R.string.user_info_error1).equals(Me.toast()));
		assertEquals(name, me().get("username").getAsString());
	}

	@Test
	public void newAvatarFromTheCamera() throws Exception {
		Activity profile = openProfile();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		install(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
		Me.click(profile, R.id.tv_user_cover);
		Me.dialog().findViewById(R.id.labCamera).performClick();
		Intent camera = Me.startedForResult(profile);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());

		// the camera writes the photo where the app asked
		try (FileOutputStream out = new FileOutputStream(PreferenceManager.tempFile)) {
			Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		shadowOf(profile).receiveResult(camera, Activity.RESULT_OK, null);
		cropAndUpload(profile, Uri.fromFile(PreferenceManager.tempFile));
	}

	@Test
	public void newAvatarFromTheGallery() {
		Activity profile = openProfile();
		install(new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"));
		Me.click(profile, R.id.tv_user_cover);
		Me.dialog().findViewById(R.id.labPhoto).performClick();
		Intent gallery = Me.startedForResult(profile);
		assertEquals(Intent.ACTION_PICK, gallery.getAction());

		Uri picture = Uri.parse("content://media/external/images/media/7");
		shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picture));
		cropAndUpload(profile, picture);
	}

	/** A camera or gallery app on the device, for intents like this one. */
	private static void install(Intent intent) {
		ResolveInfo app = new ResolveInfo();
		app.activityInfo = new ActivityInfo();
		app.activityInfo.packageName = "picker";
		app.activityInfo.name = "Picker";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, app);
	}

	/** The crop asked for the picture; it answers with the cropped bitmap, which goes to the server. */
	private void cropAndUpload(Activity profile, Uri picture) {
		Intent crop = Me.startedForResult(profile);
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		assertEquals(picture, crop.getData());
		String before = me().has("avatar") ? me().get("avatar").getAsString() : "";
		Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888));
		shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, cropped);

		Me.await(() -> profile.getString(R.string.setuser_edit_cover_succeed).equals(Me.toast()));
		assertTrue(me().get("avatar").getAsString().startsWith("files/up"));
		assertTrue(!before.equals(me().get("avatar").getAsString()));
	}
}
