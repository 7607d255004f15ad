// Stand-in for Gensee's room initialiser. No live service is reached: the parameters are taken as
// they are, and onInited brings back the room number (the string to join with) on the main thread.
package com.gensee.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.InitParam;

public class RtComp {

  public interface Callback {
    void onInited(String joinString);

    void onErr(int errCode);
  }

  private final Callback callback;

  public RtComp(Context context, Callback callback) {
    this.callback = callback;
  }

  /** Every participant here is an attendee; nothing to set. */
  public void setbAttendeeOnly(boolean attendeeOnly) {
  }

  public void initWithGensee(final InitParam param) {
    new Handler(Looper.getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        callback.onInited(param.getNumber());
      }
    });
  }
}
