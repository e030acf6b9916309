package com.lordenor.jyapp.util;

import com.lordenor.jyapp.App;

/**
 * Deletes one of the app's private files (Context.openFileOutput storage), e.g. the token file on
 * logout.
 */
public class PrivateFileUtils {

	public static void deleteFile(String fileName) {
		// Without a name or a context nothing is deleted.
		if (fileName != null && App.a() != null) {
			App.a().deleteFile(fileName);
		}
	}
}
