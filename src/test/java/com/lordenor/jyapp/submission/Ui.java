package com.lordenor.jyapp.submission;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentActivity;

import com.lordenor.jyapp.MainActivity;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.ui.SubmissionMenuFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** How the submission tests reach their screens: the publish tab's menu. */
final class Ui {

	private Ui() {
	}

	/** From the launcher to the home screen, then the publish tab: the menu shows over home. */
	static FragmentActivity openMenu() {
		MainActivity main = (MainActivity) TestSupport.launch();
		TestSupport.tap(main, R.id.tab_submission);
		// choose looks the menu up by this tag, so this check makes sure the menu was added under
		// it.
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("SubmissionMenuFragment") instanceof SubmissionMenuFragment);
		return main;
	}

	/** Taps one of the publish menu's choices (the menu shows over the home screen). */
	static void choose(FragmentActivity main, int id) {
		TestSupport.tap(main.getSupportFragmentManager().findFragmentByTag("SubmissionMenuFragment").getView().findViewById(id));
	}

	/** Writes a JPEG picture of that size to the file, as a camera or the gallery would give it. */
	static File picture(File file, int width, int height) throws IOException {
		// FileOutputStream fails when the directory is missing, and mkdirs does nothing if the
		// directory already exists.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			// The bitmap is blank because only the width and height matter here. It is written as
			// a JPEG at quality 90.
			Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		return file;
	}
}
