package com.ironsource.mobilcore;

/**
 * Stand-in for MobileCore's ad unit listener (MobileCore is an ad service that is not served).
 */
public interface AdUnitEventListener {

	enum EVENT_TYPE {
		AD_UNIT_INIT_SUCCEEDED, AD_UNIT_DISMISSED
	}

	void onAdUnitEvent(MobileCore.AD_UNITS adUnitType, EVENT_TYPE eventType, MobileCore.AD_UNIT_TRIGGER... triggers);
}
