// Stand-in for the own video player module (it wraps a native ijk decoder, which can't run here): its log switch.
package com.bradafen.videoplayer.cache;

import android.util.Log;

public class Logger {
    private static boolean debug;

    public static void setDebug(boolean isDebug) { debug = isDebug; }

    public static void d(String msg) { if (debug) Log.d("VideoPlayer", msg); }
}
