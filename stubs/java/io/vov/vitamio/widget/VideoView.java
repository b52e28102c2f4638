package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import io.vov.vitamio.MediaPlayer;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.net.URL;

/**
 * Stand-in for Vitamio's video view, a renderer that is not served. It opens the Uri it is given
 * and reads it through, reporting an unreadable one to the error listener and a readable one to
 * the prepared, buffering and completion listeners. It decodes and draws nothing.
 */
public class VideoView extends View {

	private Uri mUri;
	private int mBufferSize = 1024;
	private boolean mPlaying;
	private MediaPlayer.OnPreparedListener mOnPreparedListener;
	private MediaPlayer.OnCompletionListener mOnCompletionListener;
	private MediaPlayer.OnErrorListener mOnErrorListener;
	private MediaPlayer.OnInfoListener mOnInfoListener;
	private MediaPlayer.OnBufferingUpdateListener mOnBufferingUpdateListener;

	public VideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Opens the Uri once the caller has set its listeners, as the real view prepares it later.
	 */
	public void setVideoURI(Uri uri) {
		mUri = uri;
		post(new Runnable() {
			@Override
			public void run() {
				openVideo();
			}
		});
	}

	private void openVideo() {
		MediaPlayer mediaPlayer = new MediaPlayer();
		InputStream in;
		int length;
		try {
			URLConnection connection = new URL(mUri.toString()).openConnection();
			in = connection.getInputStream();
			length = connection.getContentLength();
		} catch (IOException e) {
			if (mOnErrorListener != null) {
				mOnErrorListener.onError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
			}
			return;
		}
		if (mOnPreparedListener != null) {
			mOnPreparedListener.onPrepared(mediaPlayer);
		}
		info(mediaPlayer, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
		long startTime = SystemClock.elapsedRealtime();
		long read = 0;
		try {
			byte[] buffer = new byte[mBufferSize];
			for (int n; (n = in.read(buffer)) != -1; ) {
				read += n;
				if (mOnBufferingUpdateListener != null && length > 0) {
					mOnBufferingUpdateListener.onBufferingUpdate(mediaPlayer, (int) (100 * read / length));
				}
			}
			in.close();
		} catch (IOException e) {
			// what was read so far is played
		}
		long millis = Math.max(1, SystemClock.elapsedRealtime() - startTime);
		info(mediaPlayer, MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED, (int) (read * 8 / millis));
		info(mediaPlayer, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
		if (mOnCompletionListener != null) {
			mOnCompletionListener.onCompletion(mediaPlayer);
		}
	}

	private void info(MediaPlayer mediaPlayer, int what, int extra) {
		if (mOnInfoListener != null) {
			mOnInfoListener.onInfo(mediaPlayer, what, extra);
		}
	}

	/**
	 * Ignored here; Vitamio's VideoView resizes itself to the given layout and ratio.
	 */
	public void setVideoLayout(int layout, float aspectRatio) {
	}

	public void setBufferSize(int bufferSize) {
		mBufferSize = bufferSize;
	}

	public void setMediaController(MediaController controller) {
	}

	public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
		mOnPreparedListener = l;
	}

	public void setOnCompletionListener(MediaPlayer.OnCompletionListener l) {
		mOnCompletionListener = l;
	}

	public void setOnErrorListener(MediaPlayer.OnErrorListener l) {
		mOnErrorListener = l;
	}

	public void setOnInfoListener(MediaPlayer.OnInfoListener l) {
		mOnInfoListener = l;
	}

	public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener l) {
		mOnBufferingUpdateListener = l;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	/**
	 * Only sets a flag here; Vitamio's VideoView starts its underlying player.
	 */
	public void start() {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}

	public void stopPlayback() {
		mPlaying = false;
	}
}
