/*
 * Asks the system ConnectivityManager for its active network and reports online only when one
 * exists and is connected.
 */
package com.jalnenia.eventslive.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the system reports an active, connected network.
 */
public class ConnectionDetector {

	private Context mContext;

	public ConnectionDetector(Context context) {
		mContext = context;
	}

	public boolean isConnectedToInternet() {
		ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		// No active network gives null, which counts as offline.
		return info != null && info.isConnected();
	}
}
