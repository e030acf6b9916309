package com.lordenor.jyapp.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c.c;
import com.lidroid.xutils.c.e;
import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.TestSupport;
import com.lordenor.jyapp.model.JokeAd;
import com.lordenor.jyapp.util.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

/** Downloads as DownSerivce, MediaPlayerHelper and the gif views run them: stop, resume, finished state. */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {

	/** Records the callbacks of one download. */
	static class Events extends SimpleRequestCallback<File> {
		/**
		 * Callbacks are stored as short labels in the order they arrive, so tests can check both
		 * the order and the last entry.
		 */
		final List<String> seen = new ArrayList<>();
		/**
		 * Null until onSuccess runs, which is why the tests wait for it to become non-null.
		 */
		File file;

		@Override
		public void onStart() {
			seen.add("start");
		}

		@Override
		public void onStopped() {
			seen.add("stopped");
		}

		@Override
		public void onLoading(long total, long current, boolean isUploading) {
			seen.add("loading");
		}

		@Override
		public void onSuccess(h<File> responseInfo) {
			file = responseInfo.a;
			seen.add("success");
		}

		@Override
		public void onFailure(b error, String msg) {
			// A null error is recorded as "failure null"; otherwise the label carries error.code,
			// such as "failure 404".
			seen.add("failure " + (error == null ? null : error.code));
		}
	}

	@Test
	public void aStoppedDownloadResumesFromTheBytesItHas() throws Exception {
		Backend backend = TestSupport.startBackend();
		List<JokeAd> ads = JsonUtils.getJokeAds(NetWorkManagerTest.data(TestSupport.body(NetWorkManager::getJokeAd)));
		String url = ads.get(0).path;
		// This is the path DownManager gives this URL, so bytes left here by an earlier download
		// are what a resume continues from.
		File target = DownManager.getUnTarget(url);
		target.getParentFile().mkdirs();
		// Clear any file from an earlier run so the first download starts from nothing.
		target.delete();

		Events stopped = new Events();
		c<File> handle = HttpManager.down(url, target.getPath(), stopped);
		handle.c();
		// Waits for the stopped callback before checking the handle, because it arrives
		// asynchronously.
		TestSupport.await(() -> stopped.seen.contains("stopped"));
		assertEquals(e.STOPPED, handle.a());
		assertTrue(handle.d());
		assertFalse(stopped.seen.contains("success"));

		Events whole = new Events();
		// createTempFile makes an empty file; deleting it means the reference download writes the
		// whole body from byte 0.
		File reference = File.createTempFile("whole", ".apk");
		reference.delete();
		HttpManager.down(url, reference.getPath(), whole);
		TestSupport.await(() -> whole.file != null);
		byte[] all = Files.readAllBytes(reference.toPath());

		// Four leading bytes stand in the target as if kept from before. For a body of 1000 bytes,
		// the resume must keep these 4 and fetch only the other 996.
		try (FileOutputStream out = new FileOutputStream(target)) {
			out.write(new byte[] { 9, 9, 9, 9 }); // what an earlier run kept: resuming keeps it
		}
		Events resumed = new Events();
		c<File> second = HttpManager.down(url, target.getPath(), resumed);
		TestSupport.await(() -> resumed.file != null);
		// Start must come first and loading second, both before success.
		assertEquals(Arrays.asList("start", "loading"), resumed.seen.subList(0, 2));
		byte[] got = Files.readAllBytes(target.toPath());
		assertEquals(all.length, got.length);
		// Only bytes from index 4 on must match the served body. The first four are the 9s written
		// above.
		assertArrayEquals(Arrays.copyOfRange(all, 4, all.length), Arrays.copyOfRange(got, 4, got.length));
		assertEquals(9, got[0]);
		assertEquals(e.SUCCESS, second.a());
		assertTrue(second.d()); // done: JokeUtils' time-out check leaves a finished request alone

		Events missing = new Events();
		// A path the server does not have. The download must end in a failure callback and never
		// report success.
		HttpManager.down(backend.url() + "nothing/here.apk", File.createTempFile("missing", ".apk").getPath(), missing);
		// The wait looks at the last label only, since start may be recorded before the failure.
		TestSupport.await(() -> !missing.seen.isEmpty() && missing.seen.get(missing.seen.size() - 1).startsWith("failure"));
		assertEquals("failure 404", missing.seen.get(missing.seen.size() - 1));
	}
}
