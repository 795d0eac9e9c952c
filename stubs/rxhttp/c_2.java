// Stand-in for RxHttpPlugins: holds the OkHttpClient that every RxHttp request goes through.
package rxhttp;

import okhttp3.OkHttpClient;
import rxhttp.wrapper.utils.e_2;

public final class c_2 {
    private static final c_2 INSTANCE = new c_2();
    private static OkHttpClient client;

    public static c_2 l(OkHttpClient okHttpClient) {
        client = okHttpClient;
        return INSTANCE;
    }

    public c_2 w(boolean debug) {
        e_2.u(debug);
        return this;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) client = new OkHttpClient();
        return client;
    }
}
