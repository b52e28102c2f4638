package com.millennialmedia;

import android.app.Activity;

/**
 * Stand-in for Millennial Media's SDK, an ad service that is not served: it serves no ads.
 */
public class MMSDK {

	public static void initialize(Activity activity) {
	}
}
