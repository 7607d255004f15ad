// Stand-in for Vitamio's setup. The player here has no native libraries to unpack, so
// initialize succeeds whatever raw resource it is given.
package io.vov.vitamio;

import android.content.Context;

public class Vitamio {
  private static volatile boolean initialized;

  public static boolean isInitialized(Context context) {
    return initialized;
  }

  public static boolean initialize(Context context, int rawLibsResId) {
    initialized = true;
    return true;
  }
}
