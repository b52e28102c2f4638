package com.ironsource.mobilcore;

import android.app.Activity;

/**
 * Stand-in for MobileCore, an ad service that is not served. It reports each unit as initialised
 * and never has an ad, so an interstitial is confirmed at once as not shown.
 */
public class MobileCore {

	public enum AD_UNITS {
		INTERSTITIAL
	}

	public enum AD_UNIT_TRIGGER {
		APP_EXIT
	}

	public enum LOG_TYPE {
		PRODUCTION
	}

	private static AdUnitEventListener listener;

	public static void setAdUnitEventListener(AdUnitEventListener adUnitEventListener) {
		listener = adUnitEventListener;
	}

	public static void init(Activity activity, String devHash, LOG_TYPE logType, AD_UNITS... adUnits) {
		for (AD_UNITS adUnit : adUnits) {
			if (listener != null) {
				listener.onAdUnitEvent(adUnit, AdUnitEventListener.EVENT_TYPE.AD_UNIT_INIT_SUCCEEDED);
			}
		}
	}

	public static void loadAdUnit(AD_UNITS adUnit, AD_UNIT_TRIGGER trigger) {
	}

	public static void showInterstitial(Activity activity, AD_UNIT_TRIGGER trigger, CallbackResponse callback) {
		callback.onConfirmation(trigger, CallbackResponse.TYPE.INTERSTITIAL_NOT_SHOWN);
	}
}
