// Stand-in for Gensee's live room. No live service is reached and no video arrives:
// joinWithParam reports onJoin(true) and onRoomJoin(0 = joined), and leave reports onRelease(0)
// once, all on the main thread.
package com.gensee.room;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.routine.State;
import com.gensee.routine.UserInfo;
import com.gensee.view.GSVideoView;

public abstract class RtSimpleImpl {
  private static final int JOIN_OK = 0;
  private static final int RELEASE_LEFT = 0;

  private final Handler handler = new Handler(Looper.getMainLooper());
  private GSVideoView videoView;
  private boolean released;

  private final Runnable join = new Runnable() {
    @Override
    public void run() {
      onJoin(true);
      onRoomJoin(JOIN_OK, new UserInfo());
    }
  };

  public abstract Context onGetContext();

  protected abstract void onVideoStart();

  protected abstract void onVideoEnd();

  public abstract void onJoin(boolean result);

  protected abstract void onRelease(int reason);

  /** Called with the join result: 0 joined, other codes refused. */
  public void onRoomJoin(int code, UserInfo self) {
  }

  public void onRoomPublish(State state) {
  }

  /** The view the room's video would be drawn into. */
  public void setVideoView(GSVideoView videoView) {
    this.videoView = videoView;
  }

  public void joinWithParam(String domain, String joinString) {
    released = false;
    handler.post(join);
  }

  /** Leaves the room (a pending join is dropped); onRelease follows once. */
  public void leave(boolean endRoom) {
    handler.removeCallbacks(join);
    if (released) {
      return;
    }
    released = true;
    handler.post(new Runnable() {
      @Override
      public void run() {
        onRelease(RELEASE_LEFT);
      }
    });
  }
}
