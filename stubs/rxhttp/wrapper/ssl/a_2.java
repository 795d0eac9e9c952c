// Stand-in for RxHttp's HttpsUtils: c() gives the socket factory and trust manager of the platform's default trust store.
package rxhttp.wrapper.ssl;

import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class a_2 {
    public static final class c_2 {
        public SSLSocketFactory a;
        public X509TrustManager b;
    }

    public static c_2 c() {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            c_2 p = new c_2();
            p.b = (X509TrustManager) tmf.getTrustManagers()[0];
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(null, new TrustManager[]{p.b}, null);
            p.a = ctx.getSocketFactory();
            return p;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
