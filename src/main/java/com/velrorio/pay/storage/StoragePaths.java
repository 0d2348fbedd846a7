/*
 * Fixed parts of Android's per-app data path; the prefix ends with a slash and each subfolder name
 * begins with one.
 */
package com.velrorio.pay.storage;

import android.annotation.SuppressLint;

public class StoragePaths {
	@SuppressLint("SdCardPath") public static final String dataDirPrefix = "/data/data/";
	public static final String sharedPrefsDir = "/shared_prefs";
	public static final String databasesDir = "/databases";

}
