package com.ironsource.mobilcore;

/**
 * Stand-in for MobileCore's interstitial callback (MobileCore is an ad service that is not served).
 */
public interface CallbackResponse {

	enum TYPE {
		INTERSTITIAL_NOT_SHOWN
	}

	void onConfirmation(MobileCore.AD_UNIT_TRIGGER trigger, TYPE type);
}
