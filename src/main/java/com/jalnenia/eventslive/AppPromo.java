package com.jalnenia.eventslive;

import android.content.Context;
import android.net.Uri;

/**
 * Promotes the maker's other apps, through the same store search as the Other apps tool, with
 * AppRater's prompt in prefs of its own.
 */
public class AppPromo {

	/**
	 * Counted in the apppromo prefs, apart from the rating prompt, so declining one leaves the
	 * other as it is.
	 */
	public static void app_launched(Context mContext) {
		AppRater.prompt(mContext, "apppromo", R.string.other_apps, R.string.promo_message,
				Uri.parse("market://search?q=" + mContext.getString(R.string.other_apps_query)));
	}
}
