package com.jalnenia.eventslive;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

/**
 * Asks for a rating once the app has been launched often enough over enough days, until the user
 * rates it or declines for good. GridActivity's rate tool sets the same dontshowagain key.
 */
public class AppRater {

	private static final String APP_PNAME = "com.jalnenia.eventslive";

	private static final int DAYS_UNTIL_PROMPT = 3;
	private static final int LAUNCHES_UNTIL_PROMPT = 7;

	public static void app_launched(Context mContext) {
		prompt(mContext, "apprater", R.string.rate_this_app, R.string.rate_message,
				Uri.parse("market://details?id=" + APP_PNAME));
	}

	/**
	 * Counts a launch in the prefs named prefsName; after enough launches and days it offers the
	 * store page storeUri. Going there or No thanks sets dontshowagain; Later only dismisses.
	 */
	static void prompt(final Context mContext, String prefsName, int action, int message, final Uri storeUri) {
		SharedPreferences prefs = mContext.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		// Once the store was opened or No thanks chosen, launches are no longer even counted.
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}
		final SharedPreferences.Editor editor = prefs.edit();
		// The launch is counted and saved before the check, so a prompt dismissed with Later comes
		// back on every later launch.
		long launchCount = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launchCount);
		long firstLaunch = prefs.getLong("date_firstlaunch", 0);
		// Zero means no first launch yet: the first counted launch stamps it and later launches
		// keep it.
		if (firstLaunch == 0) {
			firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", firstLaunch);
		}
		editor.commit();

		// Both must hold. With 7 launches and 3 days, the seventh launch prompts only if it comes
		// 3 * 24 * 60 * 60 * 1000 = 259,200,000 ms after the first.
		if (launchCount >= LAUNCHES_UNTIL_PROMPT
				&& System.currentTimeMillis() >= firstLaunch + DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000L) {
			new AlertDialog.Builder(mContext)
					.setTitle(action)
					.setMessage(message)
					.setPositiveButton(action, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Set before leaving for the store, so the prompt stays off even when
							// no app can open the store URI.
							editor.putBoolean("dontshowagain", true).commit();
							try {
								mContext.startActivity(new Intent(Intent.ACTION_VIEW, storeUri));
							} catch (ActivityNotFoundException e) {
								Toast.makeText(mContext, R.string.play_store_not_reached, Toast.LENGTH_LONG).show();
							}
						}
					})
					.setNeutralButton(R.string.later, null)
					.setNegativeButton(R.string.no_thanks, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							editor.putBoolean("dontshowagain", true).commit();
						}
					})
					.show();
		}
	}
}
