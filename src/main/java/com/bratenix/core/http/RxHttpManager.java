/*
 * Holds the app's shared network settings behind one lazily created instance: key strings for
 * request encryption, app version, platform code, a debug flag and a log flag. It also builds one
 * shared OkHttpClient for RxHttp and wraps RxHttp's encrypted POST calls. init(Builder) should run
 * before initOkHttpClient, because the client's logging and the logger adapter read isPrintLog,
 * and the AES request reads context. Each request method can copy a header-safe form of the
 * payload into the caller's header map under "logParam". It then either subscribes the given
 * observer, with work on the IO scheduler and results on the main thread, or returns the parsed
 * Observable for the caller to schedule.
 */
package com.bratenix.core.http;

import android.content.Context;

import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.v_2;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.bratenix.core.http.model.BaseRspBean;
import com.bratenix.core.http.model.WalletRspBean;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.OkHttpClient;

import rxhttp.c_2;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.d0_2;
import rxhttp.wrapper.param.f0;
import rxhttp.wrapper.ssl.a_2;

/**
 * @description 网络请求管理类
 */
@m_2
public class RxHttpManager {

    /**
     * Created on the first getInstance call; later calls return this same object.
     */
    private static RxHttpManager rxHttpManager;

    //生产环境
    private String publicKey =
            "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhTgSoMohjs8LWobIt5AE/Fq3PlyCeZ7STJUvK4YYw/gHv6pf1TQsDEEOnYxrlLBq5unrHqNpW32gaQCA0r14y5b5PcEKn8fyNlC9VfBpScBXY/bczrsyJJKRRMvf9iPOk9zI9bPjRjLI91xsc+u6hm4APb7oTybJaSisz3bjTOd6vaM6UzSIhi9/LvND/9iRXLHt3AEPcFh4dn53r/rcru0U+9TyH2JxggwP7yKnbhGPCVnVsvrIEc22gLd/9K/6YEMjcolm7JlEiclzjHnecv2I4gQISLlES1hgGkaE5Dzf8py3ECpB71uWgZ99932AV7p2GyM04Diq0Np3XWL1GwIDAQAB";

    // 生产环境
    private String passPublicKey =
            "30818902818100d156900fb228ddd6e35df6095f8888795c1b08a154c1b139c9d3fa555ea09b844ee9a839a2454d133110862e92214718ced0635264d27048cd28612145e4a8877a400d4e9123158032eb87c2b1ab2c27d7a98afae50f22394540d3be49b21544144a540ef3e7124f90244ae8623e27bb81c4de835882facd666fa05ac3d1e5310203010001";

    // 生产环境
    private String sm4Key = "SM4_KEY_PLACEHOLDER";

    //App版本
    private String appVersion = "6.0.0";
    //设备平台
    private String platFormCode = "2";

    /**
     * Null until init runs; doAesEncryptRequest passes it to postAesEncrypt.
     */
    private Context context;
    private boolean isDebug;

    /**
     * One flag drives three things: the logging interceptor, the logger adapter, and whether
     * payloads are copied into the "logParam" header.
     */
    private boolean isPrintLog;

    private OkHttpClient okHttpClient;

    public String getPublicKey() {
        return publicKey;
    }

    public String getPassPublicKey() {
        return passPublicKey;
    }

    public String getSm4Key() {
        return sm4Key;
    }

    /**
     * The builder's publicKey is null only when Builder.setDebug was never called. In that case
     * the key pair is picked here from builder.isDebug; otherwise the builder's pair is copied as
     * is. appVersion and platFormCode are always overwritten, because the builder defaults them to
     * "6.0.0" and "2". A null passed to the builder's setters therefore becomes null here.
     */
    public void init(Builder builder) {
        this.isDebug = builder.isDebug;
        this.context = builder.context;
        this.isPrintLog = builder.isPrintLog;
        if (builder.publicKey == null) {
            setDebug(builder.isDebug);
        } else {
            this.publicKey = builder.publicKey;
            this.passPublicKey = builder.passPublicKey;
        }
        this.appVersion = builder.appVersion;
        this.platFormCode = builder.platFormCode;

    }

    public static RxHttpManager getInstance() {
        if (rxHttpManager == null) {
            rxHttpManager = new RxHttpManager();
        }

        return rxHttpManager;
    }

    public boolean isDebug() {
        return isDebug;
    }

    /**
     * Picks one of two fixed publicKey/passPublicKey pairs from the flag. sm4Key gets the same
     * constant either way, and context is left as it is.
     */
    public void setDebug(boolean debug) {
        isDebug = debug;

        publicKey = debug
                ? "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCMNlu/up0Op8/rWODnosH3AH+yzGJB6U+QY1gT/oKpcV4wPVtYhY8uAXNaICunjZouRD9lzjwMW4hUaXuap+54LCmxT4H+O6unpToYZ1uym9qlAwZeHh75/erGvIr8R8lkAe5MecW/aMvrzG8AfTk6hYmIspm6mGgAwfuv28fLywIDAQAB"
                : "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhTgSoMohjs8LWobIt5AE/Fq3PlyCeZ7STJUvK4YYw/gHv6pf1TQsDEEOnYxrlLBq5unrHqNpW32gaQCA0r14y5b5PcEKn8fyNlC9VfBpScBXY/bczrsyJJKRRMvf9iPOk9zI9bPjRjLI91xsc+u6hm4APb7oTybJaSisz3bjTOd6vaM6UzSIhi9/LvND/9iRXLHt3AEPcFh4dn53r/rcru0U+9TyH2JxggwP7yKnbhGPCVnVsvrIEc22gLd/9K/6YEMjcolm7JlEiclzjHnecv2I4gQISLlES1hgGkaE5Dzf8py3ECpB71uWgZ99932AV7p2GyM04Diq0Np3XWL1GwIDAQAB";

        passPublicKey = debug
                ? "30818902818100baac2004a5596812f3535f41d1c210dbf80934a12a3cb340648112d6ba4fb191ac215de3bb2d6f635501cb35bc77817c485bf6a31b50e68b14a9a7b9e788ac419b41b291311c78a906798db517e9900ef266da9dd82e96a8fd4c2a3666976a0b93e46866176cde23edc9928c9aae24baa8da7236a1795b358166de36e47a7e790203010001"
                : "30818902818100d156900fb228ddd6e35df6095f8888795c1b08a154c1b139c9d3fa555ea09b844ee9a839a2454d133110862e92214718ced0635264d27048cd28612145e4a8877a400d4e9123158032eb87c2b1ab2c27d7a98afae50f22394540d3be49b21544144a540ef3e7124f90244ae8623e27bb81c4de835882facd666fa05ac3d1e5310203010001";

        sm4Key = "SM4_KEY_PLACEHOLDER";
    }

    public Context getContext() {
        return context;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getPlatFormCode() {
        return platFormCode;
    }

    /**
     * Collects settings for init. publicKey stays null until setDebug is called, and init uses
     * that null to decide who chooses the keys.
     */
    public static class Builder {
        private Context context;
        private boolean isDebug;
        private boolean isPrintLog;
        private String publicKey;
        private String passPublicKey;
        private String appVersion = "6.0.0";
        private String platFormCode = "2";

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Makes the same key choice as the outer setDebug, so both paths give the same pair for
         * the same flag.
         */
        public Builder setDebug(boolean debug) {
            isDebug = debug;
            publicKey = debug
                    ? "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCMNlu/up0Op8/rWODnosH3AH+yzGJB6U+QY1gT/oKpcV4wPVtYhY8uAXNaICunjZouRD9lzjwMW4hUaXuap+54LCmxT4H+O6unpToYZ1uym9qlAwZeHh75/erGvIr8R8lkAe5MecW/aMvrzG8AfTk6hYmIspm6mGgAwfuv28fLywIDAQAB"
                    : "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhTgSoMohjs8LWobIt5AE/Fq3PlyCeZ7STJUvK4YYw/gHv6pf1TQsDEEOnYxrlLBq5unrHqNpW32gaQCA0r14y5b5PcEKn8fyNlC9VfBpScBXY/bczrsyJJKRRMvf9iPOk9zI9bPjRjLI91xsc+u6hm4APb7oTybJaSisz3bjTOd6vaM6UzSIhi9/LvND/9iRXLHt3AEPcFh4dn53r/rcru0U+9TyH2JxggwP7yKnbhGPCVnVsvrIEc22gLd/9K/6YEMjcolm7JlEiclzjHnecv2I4gQISLlES1hgGkaE5Dzf8py3ECpB71uWgZ99932AV7p2GyM04Diq0Np3XWL1GwIDAQAB";

            passPublicKey = debug
                    ? "30818902818100baac2004a5596812f3535f41d1c210dbf80934a12a3cb340648112d6ba4fb191ac215de3bb2d6f635501cb35bc77817c485bf6a31b50e68b14a9a7b9e788ac419b41b291311c78a906798db517e9900ef266da9dd82e96a8fd4c2a3666976a0b93e46866176cde23edc9928c9aae24baa8da7236a1795b358166de36e47a7e790203010001"
                    : "30818902818100d156900fb228ddd6e35df6095f8888795c1b08a154c1b139c9d3fa555ea09b844ee9a839a2454d133110862e92214718ced0635264d27048cd28612145e4a8877a400d4e9123158032eb87c2b1ab2c27d7a98afae50f22394540d3be49b21544144a540ef3e7124f90244ae8623e27bb81c4de835882facd666fa05ac3d1e5310203010001";

            return this;
        }

        public Builder setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setPlatformCode(String platFormCode) {
            this.platFormCode = platFormCode;
            return this;
        }

        public Builder setPrintLog(boolean printLog) {
            isPrintLog = printLog;
            return this;
        }

        /**
         * Returns this same builder, which is then passed to init; nothing is validated.
         */
        public RxHttpManager.Builder build() {
            return this;
        }

    }

    /**
     * The null check builds the client only once. Later calls keep the first settings, including
     * the isPrintLog value read at that time. All three timeouts are 30 seconds.
     */
    public void initOkHttpClient() {
        if (okHttpClient == null) {
            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(isPrintLog);
            //设置 Debug Log 模式
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            a_2.c_2 sslParams = a_2.c();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.cookieJar(new i3.a_2());
            builder.connectTimeout(30L, TimeUnit.SECONDS);
            builder.readTimeout(30L, TimeUnit.SECONDS);
            builder.writeTimeout(30L, TimeUnit.SECONDS);
            //添加 https证书验证
            builder.sslSocketFactory(sslParams.a, sslParams.b);
            //设置 https主机名验证
            builder.hostnameVerifier((hostname, session) -> HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session));
            builder.addInterceptor(loggingInterceptor);
            //初始化 RxHttp，关闭其调试日志
            okHttpClient = v_2.b(builder);
            c_2.l(okHttpClient).w(false);
        }

        // Runs even when the client already exists, so each call registers another log adapter
        // with Logger.
        initLogger();
    }

    /**
     * The adapter receives isPrintLog, so Logger output follows the same flag as the HTTP logging.
     */
    private void initLogger() {
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder().showThreadInfo(false) // 是否显示线程信息，默认true
                .methodOffset(0) // 方法偏移值，默认偏移0
                .methodCount(7) // 显示最大方法数量，默认2
                .logStrategy(new YufuLogStrategy())
                .build();

        // 初始化日志框架
        Logger.addLogAdapter(new YufuAndroidLogAdapter(formatStrategy, isPrintLog));
    }

    /**
     * 数据加密请求
     *
     * @param url      服务名称
     * @param json     请求密文
     * @param logParam 客户端接口日志传输字段
     */
    public void doEncryptRequest(String url, String json, Map<String, String> logParam, Observer<BaseRspBean> observer) {
        // json must be non-null, because contains is called on it. Payloads containing
        // "IdentityUpload.Req" are never copied into the header. The put changes the caller's map,
        // so the caller can see the added "logParam" entry afterward.
        if (isPrintLog && !json.contains("IdentityUpload.Req")) {
            logParam.put("logParam", getValueEncoded(json));
        }
        f0 ff = RxHttp.postEncryptJson(url).addAll(json).addAllHeader(logParam);
        // subscribeOn moves the request onto the IO scheduler. observeOn delivers onNext, onError
        // and onComplete to the observer on the Android main thread.
        ff.toObservableResponseDecrypt()
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    /**
     * 数据加密请求
     *
     * @param url      服务名称
     * @param json     请求密文
     * @param logParam 客户端接口日志传输字段
     */
    public <T> Observable<WalletRspBean<T>> doEncryptRequest(String url, String json, Map<String, String> logParam, Class<T> clazz) {
        // Unlike the observer overloads, this one does not skip "IdentityUpload.Req" payloads.
        if (isPrintLog) {
            logParam.put("logParam", getValueEncoded(json));
        }
        f0 ff = RxHttp.postEncryptJson(url).addAll(json).addAllHeader(logParam);
        // Returned without subscribeOn or observeOn, so the caller chooses the threads and must
        // subscribe itself.
        return ff.toObservableParseResponse(clazz);

    }


    /**
     * Turns a payload into a header value. Newlines are removed first. If any remaining char is a
     * control char (0x1F or below, such as tab or \r) or is 0x7F or above, the whole string is
     * URL-encoded as UTF-8; otherwise it is returned as is. Example: "{\"a\":1}\n" becomes
     * "{\"a\":1}" unchanged, while "名" becomes "%E5%90%8D". URLEncoder also turns spaces into "+",
     * but only when encoding is triggered. A null value gives the text "null".
     */
    private static String getValueEncoded(String value) {
        if (value != null) {
            String valueNew = value.replace("\n", "");
            int length = valueNew.length();
            for (int i = 0; i < length; ++i) {
                char c = valueNew.charAt(i);
                if (c <= '\u001f' || c >= '\u007f') {
                    try {
                        // Java requires every platform to support UTF-8, so this catch is not
                        // expected to run.
                        return URLEncoder.encode(valueNew, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
            return valueNew;
        } else {
            return "null";
        }
    }

    /**
     * 数据加密请求
     *
     * @param url      服务名称
     * @param json     请求密文
     * @param logParam 客户端接口日志传输字段
     */
    public void doEncryptRequest(String url, String json, int timeOut, Map<String, String> logParam, Observer<BaseRspBean> observer) {
        // Works like the first overload but adds a per-call timeout.
        if (isPrintLog && !json.contains("IdentityUpload.Req")) {
            logParam.put("logParam", getValueEncoded(json));
        }
        f0 ff = RxHttp.postEncryptJson(url).addAll(json).addAllHeader(logParam);

        // timeout sits after observeOn. If no item reaches the observer within timeOut seconds,
        // the observer gets a TimeoutException through onError. Example: with timeOut 10, the
        // observer fails after 10 s, before the client's 30 s read timeout.
        ff.toObservableResponseDecrypt()
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .timeout(timeOut, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }

    /**
     * The AES variant does not skip "IdentityUpload.Req" payloads. It sends the payload as a
     * "json" parameter rather than adding it whole, and it needs context from init.
     */
    public void doAesEncryptRequest(String url, String json, Map<String, String> logParam, Observer<BaseRspBean> observer) {
        if (isPrintLog) {
            logParam.put("logParam", getValueEncoded(json));
        }
        d0_2 ff = RxHttp.postAesEncrypt(url, context).add("json", json).addAllHeader(logParam);
        // The response goes through the AES-decrypting observable. Threading is the same as
        // doEncryptRequest: IO for the request, main thread for the observer.
        ff.toObservableResponseAesDecrypt()
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(observer);
    }

}
