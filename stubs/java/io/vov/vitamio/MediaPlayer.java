package io.vov.vitamio;

/**
 * Stand-in for Vitamio's player, a decoder that is not served: the player that VideoView hands to
 * its listeners. It decodes nothing.
 */
public class MediaPlayer {

	public static final int MEDIA_ERROR_UNKNOWN = 1;
	public static final int MEDIA_INFO_BUFFERING_START = 701;
	public static final int MEDIA_INFO_BUFFERING_END = 702;
	public static final int MEDIA_INFO_DOWNLOAD_RATE_CHANGED = 901;

	public interface OnPreparedListener {
		void onPrepared(MediaPlayer mp);
	}

	public interface OnCompletionListener {
		void onCompletion(MediaPlayer mp);
	}

	public interface OnErrorListener {
		boolean onError(MediaPlayer mp, int what, int extra);
	}

	public interface OnInfoListener {
		boolean onInfo(MediaPlayer mp, int what, int extra);
	}

	public interface OnBufferingUpdateListener {
		void onBufferingUpdate(MediaPlayer mp, int percent);
	}

	/**
	 * Ignored here, unlike Vitamio's player, which applies both settings.
	 */
	public void setAdaptiveStream(boolean adaptive) {
	}

	public void setPlaybackSpeed(float speed) {
	}
}
