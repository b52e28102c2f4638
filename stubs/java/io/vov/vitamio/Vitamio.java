package io.vov.vitamio;

import android.content.Context;

/**
 * Stand-in for Vitamio, a media decoder and renderer that is not served. It has no native
 * libraries to set up, so it is always initialised.
 */
public class Vitamio {

	public static boolean isInitialized(Context context) {
		return true;
	}
}
