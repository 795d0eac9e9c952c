// Stand-in for RxHttp's LogUtil: u(enabled) switches logging, i(msg) logs.
package rxhttp.wrapper.utils;

import android.util.Log;

public final class e_2 {
    private static boolean enabled;

    public static void u(boolean enable) {
        enabled = enable;
    }

    public static void i(String msg) {
        if (enabled) Log.i("RxHttp", msg);
    }
}
