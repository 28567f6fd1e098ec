package com.obmevex.birdslwp;

import android.util.Log;

/**
 * da logger for da debugg man.
 *
 */
public class Debug {
  /**
   * Logs at error level, and only when show is true.
   */
  public static void log(String TAG, String msg, boolean show) {
    if (show) Log.e(TAG, msg);
  }
}
