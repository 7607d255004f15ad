// Stand-in for Vitamio's video view. It renders nothing (a SurfaceView left blank) and plays by
// the clock (see MediaPlayer). setVideoURI prepares asynchronously: a URI with a scheme and a
// host or path is reported prepared, any other is reported through onError (what
// MEDIA_ERROR_UNKNOWN). The first start after preparing reports buffering (701), the download
// rate in kb/s (901, 0: nothing is downloaded) and the end of buffering (702); reaching the end
// reports onCompletion.
package io.vov.vitamio.widget;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceView;

import io.vov.vitamio.MediaPlayer;

public class VideoView extends SurfaceView {
  private final Handler handler = new Handler(Looper.getMainLooper());
  private Uri uri;
  private MediaPlayer player;
  private boolean bufferingReported;
  private MediaPlayer.OnPreparedListener onPreparedListener;
  private MediaPlayer.OnErrorListener onErrorListener;
  private MediaPlayer.OnCompletionListener onCompletionListener;
  private MediaPlayer.OnInfoListener onInfoListener;

  private final Runnable prepare = new Runnable() {
    @Override
    public void run() {
      if (uri == null || TextUtils.isEmpty(uri.getScheme())
          || (TextUtils.isEmpty(uri.getHost()) && TextUtils.isEmpty(uri.getPath()))) {
        MediaPlayer failed = new MediaPlayer();
        uri = null;
        if (onErrorListener != null) {
          onErrorListener.onError(failed, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
        return;
      }
      player = new MediaPlayer();
      bufferingReported = false;
      if (onPreparedListener != null) {
        onPreparedListener.onPrepared(player);
      }
    }
  };

  private final Runnable buffering = new Runnable() {
    @Override
    public void run() {
      MediaPlayer current = player;
      if (current == null || onInfoListener == null) {
        return;
      }
      int[] events = {MediaPlayer.MEDIA_INFO_BUFFERING_START, MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED,
          MediaPlayer.MEDIA_INFO_BUFFERING_END};
      for (int what : events) {
        // stop when a listener has stopped or replaced the stream
        if (player != current) {
          return;
        }
        onInfoListener.onInfo(current, what, 0);
      }
    }
  };

  private final Runnable completion = new Runnable() {
    @Override
    public void run() {
      MediaPlayer current = player;
      if (current == null || !current.isPlaying()) {
        return;
      }
      if (current.getTimeToEnd() > 0) {
        scheduleCompletion();
        return;
      }
      current.pause();
      if (onCompletionListener != null) {
        onCompletionListener.onCompletion(current);
      }
    }
  };

  public VideoView(Context context) {
    super(context);
  }

  public VideoView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setVideoURI(Uri uri) {
    stopPlayback();
    this.uri = uri;
    handler.post(prepare);
  }

  public void start() {
    if (player == null) {
      return;
    }
    player.start();
    scheduleCompletion();
    if (!bufferingReported) {
      bufferingReported = true;
      handler.post(buffering);
    }
  }

  public void pause() {
    if (player != null) {
      player.pause();
      handler.removeCallbacks(completion);
    }
  }

  public boolean isPlaying() {
    return player != null && player.isPlaying();
  }

  public void seekTo(long msec) {
    if (player != null) {
      player.seekTo(msec);
      scheduleCompletion();
    }
  }

  /** In milliseconds; 0 before a stream is prepared. */
  public long getDuration() {
    return player != null ? player.getDuration() : 0L;
  }

  /** In milliseconds. */
  public long getCurrentPosition() {
    return player != null ? player.getCurrentPosition() : 0L;
  }

  public void stopPlayback() {
    handler.removeCallbacks(prepare);
    handler.removeCallbacks(buffering);
    handler.removeCallbacks(completion);
    player = null;
    uri = null;
  }

  private void scheduleCompletion() {
    handler.removeCallbacks(completion);
    if (player != null && player.isPlaying()) {
      handler.postDelayed(completion, player.getTimeToEnd());
    }
  }

  public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
    onPreparedListener = listener;
  }

  public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
    onErrorListener = listener;
  }

  public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
    onCompletionListener = listener;
  }

  public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
    onInfoListener = listener;
  }
}
