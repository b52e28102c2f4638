/*
 * Keeps a folder under the app's cache directory, creating it if missing, and names each URL's
 * file by its hashCode.
 */
package com.jalnenia.eventslive.utils;

import android.content.Context;

import com.jalnenia.eventslive.app.AppConst;

import java.io.File;

/**
 * The cache folder for playlists and thumbnails, one file per URL.
 */
public class FileCache {

	private File cacheDir;

	public FileCache(Context context) {
		cacheDir = new File(context.getCacheDir(), AppConst.CACHE_DIRECTORY);
		cacheDir.mkdirs();
	}

	public File getFile(String url) {
		// Equal URLs share a file, and so do different URLs whose hash codes collide.
		return new File(cacheDir, String.valueOf(url.hashCode()));
	}

	public void clear() {
		File[] files = cacheDir.listFiles();
		// listFiles gives null when the folder can't be listed.
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
	}
}
