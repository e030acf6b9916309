/*
 * Runs one download of an ad's APK at a time and lets the download's notification control it,
 * since every notification tap sends the same ad back to this service. Each intent carrying a
 * JokeAd does one of four things: installs an already finished file, cancels, acts on a download
 * already in progress, or starts a new one. Progress, the download handler and an optional
 * callback for each ad live in the static httpHandlers map, keyed by ad id. The notification uses
 * the same ad id. Download callbacks update both the notification and that map entry. On success
 * the file is renamed to its target path and the installer is opened.
 */
package com.lordenor.jyapp.service;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.SparseArray;

import com.lidroid.xutils.b.b;
import com.lidroid.xutils.c.a.d;
import com.lidroid.xutils.c.c;
import com.lidroid.xutils.c.e;
import com.lidroid.xutils.c.h;
import com.lordenor.jyapp.R;
import com.lordenor.jyapp.model.DownInfo;
import com.lordenor.jyapp.model.JokeAd;
import com.lordenor.jyapp.network.DownManager;
import com.lordenor.jyapp.network.HttpManager;
import com.lordenor.jyapp.util.PackageUtil;

import java.io.File;
import java.text.NumberFormat;

public class DownSerivce extends IntentService {

	/**
	 * Set in onCreate. Used both here and from the download callbacks, which always post under the
	 * ad id.
	 */
	NotificationManager manager;

	/**
	 * 广告的id和下载信息的映射关系
	 */
	public static SparseArray<DownInfo> httpHandlers = new SparseArray<DownInfo>();
	private Intent downIntent;
	/**
	 * A static counter that gives every PendingIntent its own request code. Extras are ignored
	 * when Android matches PendingIntents. With a shared code, FLAG_CANCEL_CURRENT would cancel
	 * the content or pause intent when the cancel intent is built.
	 */
	private static int REQUEST_CODE = 0;

	public DownSerivce() {
		super("DownService");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		manager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		final JokeAd ad = intent.getParcelableExtra("ad");
		if (ad == null) {
			return;
		}
		final Context context = getApplication();
		// This check runs before the cancel flag is read. A tap on any action of an ad whose file
		// is already at its target path opens the installer.
		final String target = DownManager.getTargetPath(ad.path);
		final File apk = new File(target);
		if (apk.exists()) {
			context.startActivity(PackageUtil.getInstallIntent(target));
			stopSelf();
			return;
		}
		// Downloads go to this intermediate path. Only onSuccess moves the file to the target path
		// that is checked above.
		String path = DownManager.getUnTargetPath(ad.path);

		// Cancel removes the notification, tells the callback, drops the map entry and then calls
		// c() on the handler. With no entry, only the notification is removed.
		if (intent.getBooleanExtra("cancel", false)) {
			manager.cancel(ad.id);
			DownInfo info = httpHandlers.get(ad.id);
			if (info != null) {
				if (info.callBack != null) {
					info.callBack.onStopped();
				}
				httpHandlers.remove(ad.id);
				com.lidroid.xutils.c.c<File> handler = info.httpHandler;
				handler.c();
			}
			return;
		}
		// The builder is new for every intent. Tapping the content sends a non-cancel intent, the
		// same as the first action button.
		final NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
		builder.setContentTitle(ad.title);
		builder.setSmallIcon(R.drawable.app);
		builder.setContentIntent(this.getParseIntent(context, ad, false));
		// An existing entry means a download was started earlier for this ad. Its handler state
		// decides the branch.
		DownInfo info = httpHandlers.get(ad.id);
		if (info != null) {
			e state = info.httpHandler.a();
			com.lidroid.xutils.c.c<File> handler = info.httpHandler;
			switch (state) {
			case WAITING:
			case STARTED:
			case LOADING:
				// For an active state, c() is called and the last progress stored by onLoading is
				// shown. For example, current 250 and total 1000 give (int)(0.25 * 100) = 25,
				// shown as "25%".
				addActoin(context, ad, builder, R.drawable.noti_pause);
				handler.c();
				builder.setContentText(getString(R.string.pause_down, (int)(info.current * 1f / info.total * 100) + "%"));
				builder.setProgress((int) info.total, (int) info.current, false);
				manager.notify(ad.id, builder.build());
				return;
			// A failed or stopped download is started again. startDown then replaces this ad's map
			// entry with a new DownInfo.
			case FAILURE:
			case STOPPED:
				addActoin(context, ad, builder, R.drawable.noti_play);
				startDown(ad, path, builder);
				return;
			// Any other state leaves the notification and the map untouched.
			default:
				return;
			}

		}
		// First request for this ad: there is no entry yet.
		addActoin(context, ad, builder, R.drawable.noti_play);
		startDown(ad, path, builder);
	}

	/**
	 * Adds two buttons in this order. The first has a caller-chosen icon and a fixed label, and
	 * sends a non-cancel intent. The second sends the cancel intent.
	 */
	private void addActoin(Context context, JokeAd ad, NotificationCompat.Builder builder, int drawableId) {
		builder.addAction(drawableId, getString(R.string.pause_down_action),
				this.getParseIntent(context, ad, false));
		builder.addAction(R.drawable.noti_cancel, getString(R.string.cancle_down_action),
				this.getParseIntent(context, ad, true));
	}

	/**
	 * Each call overwrites downIntent and returns a PendingIntent that restarts this service with
	 * the ad and the cancel flag.
	 */
	private PendingIntent getParseIntent(Context context, JokeAd ad,
			boolean cancel) {
		downIntent = new Intent(context, DownSerivce.class);
		downIntent.putExtra("ad", ad);
		downIntent.putExtra("cancel", cancel);
		return PendingIntent.getService(context, REQUEST_CODE++, downIntent,
				PendingIntent.FLAG_CANCEL_CURRENT);
	}

	/**
	 * Every callback looks up the map entry at call time. Once onSuccess or cancel removes the
	 * entry, callbacks only touch the notification. Any callback that runs before the entry is
	 * appended below finds no entry.
	 */
	private void startDown(final JokeAd ad, String path,
			final NotificationCompat.Builder builder) {
		c<File> handler = HttpManager.down(ad.path, path, new d<File>() {

			@Override
			public void onFailure(b error, String msg) {
				DownInfo info = httpHandlers.get(ad.id);
				if (info != null) {
					if (info.callBack != null) {
						info.callBack.onFailure(error, msg);
					}
				}
			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				super.onLoading(total, current, isUploading);
				// NumberFormat formats the fraction as a percentage using the device locale. For
				// example, current 512 of 2048 gives 0.25, shown as 25%.
				builder.setContentText(getString(R.string.progress,
						NumberFormat.getPercentInstance().format(
								(current * 1.0f / total))));
				builder.setProgress((int) total, (int) current, false);
				DownInfo info = httpHandlers.get(ad.id);
				if (info != null) {
					// Stores progress so the active branch of onHandleIntent can show it when a
					// tap arrives.
					info.total = total;
					info.current = current;
					if (info.callBack != null) {
						info.callBack.onLoading(total, current, isUploading);
					}
				}
				manager.notify(ad.id, builder.build());
			}

			@Override
			public void onStart() {
				super.onStart();
				// Sends a broadcast with action "download_complete" at the start of the transfer,
				// before the callback is told.
				getApplicationContext().sendBroadcast(
						new Intent("download_complete"));
				DownInfo info = httpHandlers.get(ad.id);
				if (info != null) {
					if (info.callBack != null) {
						info.callBack.onStart();
					}
				}
			}

			@Override
			public void onStopped() {
				super.onStopped();
				DownInfo info = httpHandlers.get(ad.id);
				if (info != null) {
					if (info.callBack != null) {
						info.callBack.onStopped();
					}
				}
			}

			@Override
			public void onSuccess(h<File> t) {
				// The notification is removed first. The file is then renamed to the target path,
				// so later intents for this ad take the install branch.
				manager.cancel(ad.id);
				File file = t.a;
				File targetFile = new File(DownManager.getTargetPath(ad.path));
				file.renameTo(targetFile);
				Intent intent = PackageUtil.getInstallIntent(targetFile
						.getAbsolutePath());
				// getInstallIntent may return null. In that case no installer is opened, but the
				// callback still runs and the entry is still removed.
				if (intent != null) {
					PendingIntent parseIntent = PendingIntent.getActivity(
							getApplicationContext(), 0, intent, 0);
					builder.setContentIntent(parseIntent);
					startActivity(intent);
				}
				DownInfo info = httpHandlers.get(ad.id);
				if (info != null) {
					if (info.callBack != null) {
						info.callBack.onSuccess(t);
					}
				}
				httpHandlers.remove(ad.id);
				stopSelf();
			}
		});

		// The entry is registered with the returned handler before the first notification is
		// posted.
		httpHandlers.append(ad.id, new DownInfo(handler));
		manager.notify(ad.id, builder.build());
	}
}
