/*
 * Collects a free-text message from the user and hands it to an email app as a mailto: intent with
 * a fixed recipient and a subject from string resources. The text is read from the etIntro field
 * only when the send menu item is chosen. The up button returns to the declared parent. The screen
 * finishes itself whenever it pauses, so handing off to the mail app also closes it.
 */
package com.jalnenia.eventslive.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import com.jalnenia.eventslive.R;

import java.util.List;

public class FeedbackActivity extends ActionBarActivity {

	private static final String EMAIL_ADDRESS = "feedback@mail.example";
	
	private EditText intro;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		initializeVars();
		
		// Up navigation is shown only when the manifest declares a parent activity, and
		// onOptionsItemSelected applies the same test before navigating up.
		if (NavUtils.getParentActivityName(this) != null) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
	}

	private void initializeVars() {
		intro = (EditText)findViewById(R.id.etIntro);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.feedback_activity_actions, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		
		switch (item.getItemId()) {
			case android.R.id.home:
				if (NavUtils.getParentActivityName(this) != null) {
					NavUtils.navigateUpFromSameTask(this);
				}
				break;
			case R.id.menu_item_send_feedback:
				sendFeedback();
				break;
			default:
				handled = super.onOptionsItemSelected(item);
				break;
		}
		
		return handled;
	}
	
	private void sendFeedback() {
		boolean isIntentSafe = false;
		String message = intro.getText().toString();
		
		Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + EMAIL_ADDRESS));
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email_subject));
		emailIntent.putExtra(Intent.EXTRA_TEXT, message);
		
		PackageManager pm = getPackageManager();
		// The intent is started only if at least one activity can resolve it, because
		// startActivity throws when nothing handles the intent. With zero matches a toast is shown
		// instead.
		List<ResolveInfo> activities = pm.queryIntentActivities(emailIntent, 0);
		isIntentSafe = activities.size() > 0;
		
		if (isIntentSafe) {
			startActivity(emailIntent);
		} else {
			Toast.makeText(this, R.string.email_not_found_error, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Finishing on every pause discards the typed text whenever the mail app or any other screen
	 * comes to the front.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		finish();
	}
	
}
