package com.jalnenia.eventslive.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.jalnenia.eventslive.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.VideoView;

import playlistserver.PlaylistServer;

@RunWith(RobolectricTestRunner.class)
public class StreamViewerActivityTest {

	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void serve() throws Exception {
		// root is reset before each test because a test may point it elsewhere; start returns
		// early after the first call of the run. The URLs below use port 8642, which must be the
		// port of that base URL.
		PlaylistServer.root = PlaylistServer.PLAYLISTS;
		PlaylistServer.start(app.getString(R.string.playlist_base_url));
	}

	private StreamViewerActivity play(String url) {
		Intent intent = new Intent(app, StreamViewerActivity.class)
				.putExtra(StreamViewerActivity.KEY_STREAM_URL_FOR_INTENT, Uri.parse(url));
		// setup() takes the activity through create, start and resume, so the view opens the Uri
		// before the assertions run.
		return Robolectric.buildActivity(StreamViewerActivity.class, intent).setup().get();
	}

	@Test
	public void readableStreamBuffersThenFinishes() {
		// sample.ts is served with status 200, so the view reports a rate in kb/s (bits read
		// divided by milliseconds), buffering up to 100%, then completion.
		StreamViewerActivity activity = play("http://localhost:8642/sample.ts");
		assertTrue(((TextView) activity.findViewById(R.id.download_rate_text_view)).getText().toString().endsWith("kb/s  "));
		assertEquals("100%", ((TextView) activity.findViewById(R.id.load_rate_text_view)).getText().toString());
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
	}

	@Test
	public void failedStreamReturnsOkOnlineAndToastsOffline() {
		// missing.ts gets a 404, which makes getInputStream throw, so the error listener runs.
		StreamViewerActivity activity = play("http://localhost:8642/missing.ts");
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		activity = play("http://localhost:8642/missing.ts");
		assertTrue(activity.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertEquals(app.getString(R.string.grid_activity_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyUrlToastsAndBackTwiceWithinTwoSecondsCloses() {
		// An empty Uri gives a hint toast and leaves the activity open.
		StreamViewerActivity activity = play("");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please edit VideoBuffer Activity"));
		activity.onBackPressed();
		assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bufferingEndRestartsOnlyItsOwnPauseAndPlayingHidesTheSpinner() {
		StreamViewerActivity activity = play("");
		assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());

		VideoView video = (VideoView) activity.findViewById(R.id.video_view_buffer);
		// The player is passed as null because these calls go straight to the activity.
		activity.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
		activity.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
		assertTrue(video.isPlaying());
		video.pause();
		// The view is already paused when this buffering starts, so its end must not restart it.
		activity.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
		activity.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
		assertFalse(video.isPlaying());
	}
}
