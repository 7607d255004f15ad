// Stand-in for Vitamio's player engine. It decodes nothing: a prepared stream has a nominal
// length (DURATION) and its position runs with the clock (times the playback speed) while
// playing. widget.VideoView drives it and reports its events.
package io.vov.vitamio;

import android.os.SystemClock;

public class MediaPlayer {
  public static final int MEDIA_ERROR_UNKNOWN = 1;
  public static final int MEDIA_INFO_BUFFERING_START = 701;
  public static final int MEDIA_INFO_BUFFERING_END = 702;
  public static final int MEDIA_INFO_DOWNLOAD_RATE_CHANGED = 901;

  /** Nominal length of every stream, in milliseconds. */
  public static final long DURATION = 10 * 60 * 1000L;

  public interface OnPreparedListener {
    void onPrepared(MediaPlayer mp);
  }

  public interface OnErrorListener {
    boolean onError(MediaPlayer mp, int what, int extra);
  }

  public interface OnCompletionListener {
    void onCompletion(MediaPlayer mp);
  }

  public interface OnInfoListener {
    boolean onInfo(MediaPlayer mp, int what, int extra);
  }

  private float speed = 1.0f;
  private boolean playing;
  /** Position when last started, paused or sought. */
  private long basePosition;
  private long startedAt;

  public void setPlaybackSpeed(float speed) {
    long position = getCurrentPosition();
    this.speed = speed;
    basePosition = position;
    startedAt = SystemClock.uptimeMillis();
  }

  public void start() {
    if (!playing) {
      playing = true;
      startedAt = SystemClock.uptimeMillis();
    }
  }

  public void pause() {
    basePosition = getCurrentPosition();
    playing = false;
  }

  public void seekTo(long msec) {
    basePosition = Math.max(0L, Math.min(msec, DURATION));
    startedAt = SystemClock.uptimeMillis();
  }

  public boolean isPlaying() {
    return playing;
  }

  public long getDuration() {
    return DURATION;
  }

  public long getCurrentPosition() {
    if (!playing) {
      return basePosition;
    }
    long position = basePosition + (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
    return Math.min(position, DURATION);
  }

  /** Milliseconds of clock time until the end is reached while playing. */
  public long getTimeToEnd() {
    return (long) ((DURATION - getCurrentPosition()) / speed);
  }
}
