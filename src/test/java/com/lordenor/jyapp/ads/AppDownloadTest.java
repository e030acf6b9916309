package com.lordenor.jyapp.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lidroid.xutils.c.e;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.download.AppDownloader;
import com.lordenor.jyapp.model.SpreadApp;
import com.lordenor.jyapp.network.DownManager;
import com.lordenor.jyapp.service.DownSerivce;
import com.lordenor.jyapp.ui.GameListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.nio.file.Files;
import java.util.zip.ZipFile;

import backend.Backend;

/**
 * The recommended-apps list and the APK download it starts (DownSerivce: progress, pause and resume, cancel,
 * install); and a system DownloadManager download, which DownCompleteReceiver hands to the installer.
 */
@RunWith(RobolectricTestRunner.class)
public class AppDownloadTest {

	/**
	 * Also the id of the download's notification and its key in DownSerivce.httpHandlers.
	 */
	private static final int AD = 1; // Puzzle Land, files/puzzle.apk

	private final Application app = RuntimeEnvironment.getApplication();
	private Backend backend;
	private String apkUrl;
	private ServiceController<DownSerivce> service;
	private int startId;
	private ListView list;

	@Before
	public void setUp() {
		backend = TestSupport.startBackend();
		// The APK's URL also locates the files the download writes, through DownManager.getTarget
		// and getUnTarget.
		apkUrl = backend.url() + "files/puzzle.apk";
	}

	/** Opens the list the way the app can (MoreActivity's "class" extra) and waits for its rows. */
	private void openAppList() {
		list = TestSupport.list(TestSupport.more(GameListFragment.class).getWindow().getDecorView(), R.id.pull_refresh_listview);
		TestSupport.await(() -> row("Puzzle Land") != null);
	}

	private View row(String title) {
		TestSupport.idle(20); // a frame lays the rows out
		// Only rows that are laid out are searched, so a row scrolled off returns null.
		for (int i = 0; i < list.getChildCount(); i++) {
			TextView name = (TextView) list.getChildAt(i).findViewById(R.id.tv_app_name);
			if (name != null && title.equals(name.getText().toString())) {
				return list.getChildAt(i);
			}
		}
		return null;
	}

	private String button() {
		return TestSupport.text(row("Puzzle Land"), R.id.tv_app_down);
	}

	private void tap() {
		// A plain performClick, without TestSupport.tap's wait and visibility check, so one tap
		// can follow another at once.
		row("Puzzle Land").findViewById(R.id.tv_app_down).performClick();
	}

	/** Android's part: hands every startService intent to the one running DownSerivce. */
	private void runService() {
		Intent next;
		// Robolectric only records startService. This loop plays the system: it creates the
		// service once and delivers each intent with a rising startId.
		while ((next = shadowOf(app).getNextStartedService()) != null) {
			if (service == null) {
				service = Robolectric.buildService(DownSerivce.class, next).create();
			}
			service.withIntent(next).startCommand(0, ++startId);
		}
	}

	private Notification notification() {
		NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// null once the notification with id AD has been cancelled.
		return shadowOf(nm).getNotification(AD);
	}

	/** Starts the download over a slow line and waits until the row and the notification show its progress. */
	private void startSlowDownload() {
		// 200 * 1024 = 204800 keeps the transfer slow enough to be caught while it is still
		// running.
		backend.fileRate = 200 * 1024;
		tap();
		runService();
		// Both the row's percent and the notification's text must show progress before the test
		// goes on.
		TestSupport.await(() -> button().endsWith("%") && notification() != null
				&& String.valueOf(shadowOf(notification()).getContentText()).startsWith("Downloading"));
		assertTrue(notification().extras.getInt(Notification.EXTRA_PROGRESS) > 0);
	}

	@Test
	public void appListShowsTheServersAppsAndAFinishedDownloadGoesToTheInstaller() throws Exception {
		openAppList();
		View row = row("Word Garden");
		assertEquals("Grow words", TestSupport.text(row, R.id.tv_app_info));
		assertEquals("1 MB", TestSupport.text(row, R.id.tv_app_size));
		assertEquals(app.getString(R.string.down), button());

		// A device's download takes longer than the service needs to register it and post its notification.
		backend.fileRate = 2 * 1024 * 1024;
		tap();
		runService();
		// Finished when the target file exists and the service holds no handler any more.
		TestSupport.await(() -> DownManager.getTarget(apkUrl).exists() && DownSerivce.httpHandlers.size() == 0);

		File apk = DownManager.getTarget(apkUrl);
		try (ZipFile zip = new ZipFile(apk)) {
			assertNotNull(zip.getEntry("classes.dex"));
		}
		// The finished download starts ACTION_VIEW on the APK's path.
		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(apk.getAbsolutePath(), install.getData().getPath());
		assertNull(notification()); // the finished download's notification goes away
		assertEquals(app.getString(R.string.down_is_finished), button());
	}

	@Test
	public void secondTapPausesAndTheNotificationResumes() throws Exception {
		openAppList();
		startSlowDownload();

		tap();
		runService();
		TestSupport.await(() -> String.valueOf(shadowOf(notification()).getContentText()).startsWith("Paused at"));
		assertEquals(e.STOPPED, DownSerivce.httpHandlers.get(AD).httpHandler.a());
		assertEquals(app.getString(R.string.continue_down), button());
		// Bytes under getUnTarget must survive the pause, since the resume continues from them.
		long kept = DownManager.getUnTarget(apkUrl).length();
		assertTrue(kept > 0);

		// the notification's first action resumes, from the bytes already there
		backend.fileRate = 0;
		// The saved intent is what the system would send on the action. startService only records
		// it, so runService delivers it.
		app.startService(shadowOf(notification().actions[0].actionIntent).getSavedIntent());
		runService();
		TestSupport.await(() -> DownManager.getTarget(apkUrl).exists());
		try (ZipFile zip = new ZipFile(DownManager.getTarget(apkUrl))) {
			// 1 << 20 = 1048576, the full entry size, so the resumed file is complete.
			assertEquals(1 << 20, zip.getEntry("classes.dex").getSize());
		}
	}

	@Test
	public void cancelFromTheNotificationDropsTheDownload() {
		openAppList();
		startSlowDownload();

		// actions[1] is taken as cancel, so the test depends on the order of the notification's
		// actions.
		app.startService(shadowOf(notification().actions[1].actionIntent).getSavedIntent());
		runService();
		TestSupport.await(() -> notification() == null);

		assertNull(DownSerivce.httpHandlers.get(AD));
		// After cancel, the row offers to continue rather than start over.
		assertEquals(app.getString(R.string.continue_down), button());
		assertTrue(!DownManager.getTarget(apkUrl).exists());
	}

	@Test
	public void systemDownloadCompletionOpensTheInstaller() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		SpreadApp spread = new SpreadApp();
		spread.url = apkUrl;
		AppDownloader.download(activity, spread); // what WebViewFragment's downloadApp does
		DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		Cursor queued = dm.query(new DownloadManager.Query());
		// The backend and the download state are fresh for each test, so the first row is the
		// request just enqueued.
		assertTrue(queued.moveToFirst());
		long id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
		// the system's part: the file arrives where the request asked, then the completion broadcast
		File apk = new File(Uri.parse(queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath());
		apk.getParentFile().mkdirs();
		// Only a file at that path is needed here, not a whole APK.
		Files.write(apk.toPath(), new byte[] { 'P', 'K' });
		app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		// Runs the receiver, which the broadcast queues on the main looper.
		shadowOf(Looper.getMainLooper()).idle();

		Intent install = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(apk.getAbsolutePath(), install.getData().getPath());
	}
}
