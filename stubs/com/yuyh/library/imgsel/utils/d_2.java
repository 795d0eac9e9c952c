// Stand-in for ImageSelector's log helper (yuyh, not served; known to the code only as d_2): f = error, j = info.
package com.yuyh.library.imgsel.utils;

import android.util.Log;

public class d_2 {
    public static void f(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void j(String tag, String msg) {
        Log.i(tag, msg);
    }
}
