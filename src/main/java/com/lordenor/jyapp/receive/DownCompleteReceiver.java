/*
 * Reacts to a finished system download by looking up its record, turning the stored local URI into
 * a file path, and passing the file to PackageUtil.installApk if it exists. Broadcasts with
 * another action, ids with no matching row, and files that are absent on disk all end without
 * action.
 */
package com.lordenor.jyapp.receive;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import com.lordenor.jyapp.util.PackageUtil;

import java.io.File;
import java.net.URLDecoder;

public class DownCompleteReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {

			long reference = intent.getLongExtra(
					DownloadManager.EXTRA_DOWNLOAD_ID, 0);

			DownloadManager dManager = (DownloadManager) context
					.getSystemService(Context.DOWNLOAD_SERVICE);

			Cursor cursor = dManager
					.query(new DownloadManager.Query().setFilterById(reference));

			if (cursor.moveToFirst()) {
				String filePath = cursor.getString(cursor
						.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));

				// a failed download has no local file
				if (filePath == null) {
					return;
				}

				filePath = URLDecoder.decode(filePath.replace("file://", ""));

				final File file = new File(filePath);
				if (file.exists()) {
					PackageUtil.installApk(context, file);
				}
			}
		}
	}

}
