// Stand-in for RxHttp's logger singleton: f(tag, msg) writes a log line.
package rxhttp;

import android.util.Log;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 b() {
        return INSTANCE;
    }

    public void f(String tag, String msg) {
        Log.i(tag, msg);
    }
}
