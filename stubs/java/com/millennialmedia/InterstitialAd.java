package com.millennialmedia;

import android.content.Context;

/**
 * Stand-in for Millennial Media's interstitial: it loads nothing, so it is never ready.
 */
public class InterstitialAd {

	public static InterstitialAd createInstance(String placementId) throws MMException {
		return new InterstitialAd();
	}

	public void load(Context context, Object metadata) {
	}

	public boolean isReady() {
		return false;
	}

	public void show(Context context) throws MMException {
		throw new MMException("No interstitial is loaded");
	}
}
