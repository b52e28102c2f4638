package com.millennialmedia;

import android.view.ViewGroup;

/**
 * Stand-in for Millennial Media's banner: it requests nothing and leaves its container empty.
 */
public class InlineAd {

	public enum AdSize {
		FULL_BANNER
	}

	public static class InlineAdMetadata {

		public InlineAdMetadata setAdSize(AdSize adSize) {
			return this;
		}
	}

	public static InlineAd createInstance(String placementId, ViewGroup container) throws MMException {
		return new InlineAd();
	}

	public void setRefreshInterval(int refreshInterval) {
	}

	public void request(InlineAdMetadata metadata) {
	}
}
