/*
 * Robolectric tests of FeedbackActivity. They cover the send action with and without a mail
 * handler for a mailto intent, and the Up arrow, the parent activity and finishing on pause.
 */
package com.jalnenia.eventslive.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBar;
import android.widget.EditText;

import com.jalnenia.eventslive.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

	@Test
	public void sendMailsTheTextOrToastsWithoutMailApp() {
		// No handler is registered yet, so nothing resolves the mail intent. Send must start no
		// activity and show the no-mail toast instead.
		FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
		((EditText) activity.findViewById(R.id.etIntro)).setText("Great app");
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_send_feedback));
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(activity.getString(R.string.email_not_found_error), ShadowToast.getTextOfLatestToast());

		// Registering a handler for a mailto intent to this address lets the second send resolve,
		// so the activity starts it.
		Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@mail.example"));
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "com.example.mail";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(mail, info);
		activity.onOptionsItemSelected(new RoboMenuItem(R.id.menu_item_send_feedback));
		Intent sent = shadowOf(activity).getNextStartedActivity();
		// The started intent carries the same mailto data, the subject from resources and the
		// typed text unchanged.
		assertEquals(mail.getData(), sent.getData());
		assertEquals(activity.getString(R.string.email_subject), sent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Great app", sent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void upLeadsToGridAndPauseFinishes() {
		// setup takes the activity through create, start and resume, so the action bar and its
		// display options are in place.
		ActivityController<FeedbackActivity> controller = Robolectric.buildActivity(FeedbackActivity.class).setup();
		FeedbackActivity activity = controller.get();
		assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		// The parent is read through NavUtils, which takes it from the activity's declared parent.
		assertEquals(GridActivity.class.getName(), NavUtils.getParentActivityIntent(activity).getComponent().getClassName());
		// Home is only pressed here; nothing about where it leads is asserted.
		activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		// A fresh activity is paused to show that pausing alone makes it finish.
		controller = Robolectric.buildActivity(FeedbackActivity.class).setup().pause();
		assertTrue(controller.get().isFinishing());
	}
}
