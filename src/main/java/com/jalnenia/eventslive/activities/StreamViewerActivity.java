/*
 * Plays a network video stream in a Vitamio VideoView and shows an AdMob banner and one
 * interstitial ad. The stream arrives as a Uri extra in the Intent. onCreate reads the URI, starts
 * loading the ads, then sets up the player and its listeners. The activity itself listens for
 * player info and buffering updates: onInfo pauses playback when buffering starts and restarts it
 * when buffering ends, showing a progress bar and rate readouts in between. The interstitial
 * network is picked at random, so at most one interstitial field is non-null, and the second back
 * press within two seconds tries to show it.
 */
package com.jalnenia.eventslive.activities;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalnenia.eventslive.R;
import com.jalnenia.eventslive.app.AppConst;
import com.jalnenia.eventslive.utils.ConnectionDetector;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.millennialmedia.MMException;

import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.Vitamio;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

public class StreamViewerActivity extends ActionBarActivity implements MediaPlayer.OnInfoListener, MediaPlayer.OnBufferingUpdateListener{

	/**
	 * Callers must put the stream as a Uri Parcelable under this key; onCreate reads it back with
	 * getParcelable and toString.
	 */
	public static final String KEY_STREAM_URL_FOR_INTENT = "com.jalnenia.eventslive.stream_url_for_intent";

	// for double back press
	private static long back_pressed;

	/**
	 * Parsed back from path and passed to setVideoURI.
	 */
	private Uri uri;
	// Declare variables
	private ProgressBar mProgessBar;
	/**
	 * Overwritten in onCreate; if the result is empty, onCreate returns after the ads are
	 * requested and before mVideoView gets a URI or any listener.
	 */
	private String path = "";
	private VideoView mVideoView;
	/**
	 * Starts false, so a BUFFERING_END that comes without an earlier pause by onInfo does nothing.
	 */
	private boolean isStart;
	private TextView mDownloadRateView, mLoadRateView;
	private LinearLayout mAdLayout; // for Admob banner AD

	private AdView adView; // for Admob banner AD
	private InterstitialAd admobInterstitialAd;
	private com.millennialmedia.InterstitialAd mmInterstitialAd;

	private AdRequest adRequest; // for Admob banner AD
	private ConnectionDetector mConnectionDetector;
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		// Called with the application context before the layout holding the VideoView is inflated.
		Vitamio.isInitialized(getApplicationContext());
		setContentView(R.layout.activity_viewer_stream);

		// Read only by the error listener, to tell a lost connection apart from a failed stream.
		mConnectionDetector = new ConnectionDetector(getApplicationContext());
		
		mVideoView = (VideoView) findViewById(R.id.video_view_buffer);
		
		mProgessBar = (ProgressBar) findViewById(R.id.progress_bar);
		mDownloadRateView = (TextView) findViewById(R.id.download_rate_text_view);
		mLoadRateView = (TextView) findViewById(R.id.load_rate_text_view);

		// Get the stream URL from Intent
		path = ((Uri) getIntent().getExtras().getParcelable(KEY_STREAM_URL_FOR_INTENT)).toString();
		uri =  Uri.parse(path);

		// Create and set adlayout
		mAdLayout = (LinearLayout) findViewById(R.id.llAdView);

		// Admob banner AD. Look and assign variables in http://www.google.com/ads/admob
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(AppConst.BANNER_AD_ID);

		// Full width and content height, anchored to the top of llAdView.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		layoutParams.gravity=Gravity.TOP;
		adView.setLayoutParams(layoutParams);
		adView.setBackgroundColor(Color.TRANSPARENT);
		mAdLayout.addView(adView); // ADMOB 			


		adView.setAdListener(new AdListener(){
			@Override
			public void onAdClosed() {
				super.onAdClosed();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// Removes the failed banner from the layout so it takes no space; adView stays
				// non-null, so the lifecycle methods still pause, resume and destroy it.
				mAdLayout.removeView(adView);

				super.onAdFailedToLoad(errorCode);
			}

			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();
			}
		});

		// Sent after the listener is attached, so a failed load reaches onAdFailedToLoad.
		loadAdmobBanner();

		// randomly pick the interstitial ad network
		if (Math.random() < 0.5) {
			// load admob interstitial
			admobInterstitialAd = new InterstitialAd(this);
			// Only this branch creates admobInterstitialAd, so mmInterstitialAd stays null for
			// this launch.
			admobInterstitialAd.setAdUnitId(AppConst.INTERSTITIAL_AD_ID);
			loadAdmobInterstitial();
		} else {
			// load Millennial Media interstitial
			try {
				// If createInstance throws MMException, the exception is swallowed and
				// mmInterstitialAd stays null, so neither interstitial can be shown.
				mmInterstitialAd = com.millennialmedia.InterstitialAd.createInstance(AppConst.MM_INTERSTITIAL_PLACEMENT_ID);
				loadMMInterstitial();
			} catch (MMException e) {
			}
		}


		if (path.isEmpty()) {
			// Tell the user to provide a media file URL.
			Toast.makeText(
					StreamViewerActivity.this,
					"Please edit VideoBuffer Activity, and set path"
							+ " variable to your media file URL/path",
							Toast.LENGTH_LONG).show();
			return;
		}

		mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				mVideoView.stopPlayback();
				finish();
			}
		});

		// On error the progress bar is hidden, a toast appears only when offline, otherwise
		// RESULT_OK is set for the caller, and the activity finishes in both cases.
		mVideoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				mProgessBar.setVisibility(View.GONE);
				if(mConnectionDetector != null && !mConnectionDetector.isConnectedToInternet()) {
					// if Internet is not connected
					Toast.makeText(getApplicationContext(), getString(R.string.grid_activity_error), Toast.LENGTH_LONG).show();
				}else {
					// Internet OK, but the stream failed
					setResult(RESULT_OK);
				}

				finish();
				return true;
			}
		});
		mVideoView.setVideoURI(uri);
		mVideoView.setVideoLayout(2, 0);
		mVideoView.setBufferSize(2048);

		mVideoView.setMediaController(new MediaController(this));
		mVideoView.requestFocus();

		// The activity receives info and buffering-percent events through onInfo and
		// onBufferingUpdate.
		mVideoView.setOnInfoListener(this);
		mVideoView.setOnBufferingUpdateListener(this);
		mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			@Override
			public void onPrepared(MediaPlayer mediaPlayer) {
				// Runs once the stream is prepared; it turns on adaptive streaming, sets normal
				// speed and hides the spinner.
				mediaPlayer.setAdaptiveStream(true);
				mediaPlayer.setPlaybackSpeed(1.0f);
				mProgessBar.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * Returns true for every info code, including codes the switch does not handle.
	 */
	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		switch (what) {
		case MediaPlayer.MEDIA_INFO_BUFFERING_START:
			// Acts only while playing, so a buffering start during preparation leaves isStart
			// false and the later end event will not call start.
			if (mVideoView.isPlaying()) {
				mVideoView.pause();
				isStart = true;
				mProgessBar.setVisibility(View.VISIBLE);
				mDownloadRateView.setVisibility(View.VISIBLE);
				mLoadRateView.setVisibility(View.VISIBLE);
			}
			break;
		case MediaPlayer.MEDIA_INFO_BUFFERING_END:
			// Restarts playback only after this listener's own buffering pause, then clears isStart.
			if (isStart) {
				isStart = false;
				mVideoView.start();
				mProgessBar.setVisibility(View.GONE);
				mDownloadRateView.setVisibility(View.GONE);
				mLoadRateView.setVisibility(View.GONE);
			}
			break;
		case MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED:
			// extra carries the rate, so 512 is shown as "512kb/s  ".
			mDownloadRateView.setText("" + extra + "kb/s" + "  ");
			break;
		}
		return true;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// A percent of 45 is shown as "45%"; this view is visible only during a buffering pause.
		mLoadRateView.setText(percent + "%");
	}

	@Override
	protected void onPause() {
		// Playback and the banner are paused before super.onPause.
		mVideoView.pause();

		if (adView != null) {
			adView.pause();
		}
		
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// The progress bar is shown on each resume until the video plays, is prepared, ends a
		// buffering pause or fails.
		mProgessBar.setVisibility(View.VISIBLE);
		mVideoView.start();
		if (mVideoView.isPlaying()) {
			mProgessBar.setVisibility(View.GONE);
		}

		// adView is created in onCreate, before the first onResume.
		if (adView != null) {
			adView.resume();			
		}
	}


	@Override
	public void onBackPressed() { // double back press to exit
		// back_pressed is static, so the window carries over between instances. Example: a press
		// at 10000 ms is stored; a press at 11500 passes 12000 > 11500 and exits; a press at 12500
		// shows the toast again and restarts the window.
		if (back_pressed + 2000 > System.currentTimeMillis()) {
			// force display interstitial
			displayAdmobInterstitial();
			// Both helpers are called, but at most one interstitial exists and each one shows only
			// if loaded or ready.
			displayMMInterstitial();
			super.onBackPressed();
		}
		else {
			Toast.makeText(this, "Please click BACK again to exit",
					Toast.LENGTH_SHORT).show();
			back_pressed = System.currentTimeMillis();
		}
	}

	@Override
	protected void onDestroy() {
		// The banner is destroyed before super.onDestroy.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Loads the Millennial Media interstitial ad, if one was created.
	 */
	private void loadMMInterstitial() {
		if (mmInterstitialAd != null) {
			// Passes null as the second argument to load.
			mmInterstitialAd.load(this, null);
		}
	}

	/**
	 * Shows an interstitial ad if one has been loaded.
	 */
	private void displayMMInterstitial() {
		// Shows the ad only when isReady is true; an MMException from show is swallowed.
		if (mmInterstitialAd != null && mmInterstitialAd.isReady()) {
			try {
				mmInterstitialAd.show(this);
			} catch (MMException e) {
			}
		}
	}

	/**
	 * Loads the Admob interstitial ad with a request, if one was created.
	 */
	private void loadAdmobInterstitial() {

		if (admobInterstitialAd != null) {
			AdRequest adRequestInterstitial = new AdRequest.Builder().build();
			admobInterstitialAd.loadAd(adRequestInterstitial);
		}
	}

	/**
	 * Shows an interstitial ad if one has been loaded.
	 */
	private void displayAdmobInterstitial() {
		// If the ad has not finished loading, nothing is shown.
		if (admobInterstitialAd != null && admobInterstitialAd.isLoaded()) {
			admobInterstitialAd.show();
		}
	}

	private void loadAdmobBanner() {
		// Stores the request in the adRequest field; onCreate calls this once, after the listener
		// is set.
		if (adView != null) {
			adRequest = new AdRequest.Builder().build();

			adView.loadAd(adRequest);
		}
	}

}
