/*
 * Deletes the contents of the app's cache, files and shared_prefs directories but keeps the
 * directories themselves.
 */
package tsou.lib.util;

import android.content.Context;

import java.io.File;

public class DataClearManager {
	public static void cleanInternalCache(Context context) {
		deleteContents(context.getCacheDir());
	}

	public static void cleanSharedPreference(Context context) {
		deleteContents(new File(context.getFilesDir().getParentFile(), "shared_prefs"));
	}

	public static void cleanFiles(Context context) {
		deleteContents(context.getFilesDir());
	}

	private static void deleteContents(File dir) {
		File[] files = dir.listFiles();
		// listFiles returns null for a missing or unreadable directory, so such a directory is
		// skipped.
		if (files == null)
			return;
		for (File file : files) {
			// Subdirectories are emptied first because File.delete removes only empty directories.
			if (file.isDirectory())
				deleteContents(file);
			file.delete();
		}
	}
}
