/*
 * Chooses the action an app's button should offer. It compares the installed package with the
 * offered version and, when asked, looks for a downloaded package file.
 */
package com.alravio.protector.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Status codes as AppsList labels them: 0 download, 1 downloaded (install), 2 open, 3 update.
 */
public class AppUtils {

	/**
	 * The same version installed opens it. Otherwise a downloaded package file for that version
	 * counts only when checkFile is true; then another installed version asks for an update.
	 */
	public static int checkAppStatus(Context context, String packageName, String version, boolean checkFile) {
		PackageInfo info = null;
		try {
			info = context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			info = null;
		}
		// A null version never counts as installed. For example, installed 1.1 against offered 1.2
		// falls through to the file check.
		if (info != null && version != null && version.equals(info.versionName)) {
			return 2;
		}
		if (checkFile && FileUtils.getFile(FileUtils.getAppFilename(packageName, version)).exists()) {
			return 1;
		}
		// Reached only when no matching file counted, so any other installed version means update.
		// No package at all means download.
		if (info != null) {
			return 3;
		}
		return 0;
	}
}
