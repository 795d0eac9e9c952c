/*
 * Builds one OkHttpClient with an OkHttp disk Cache for web resources from Builder settings, and
 * exposes it with the cache directory and cache type. Builder collects an optional directory,
 * size, timeouts and type, each with a default; build() hands itself to the private constructor,
 * which resolves the directory and creates the client once. All three fields are final, so later
 * Builder changes never reach an instance already built.
 */
package com.bradafen.webview.cache;

import android.content.Context;
import java.io.File;
import java.util.concurrent.TimeUnit;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * 网页资源缓存：按 Builder 的目录、大小和超时建带磁盘缓存的 OkHttpClient
 */
public class WebCacheInterceptor {
    private final File cachePath;
    private final WebCacheType cacheType;
    private final OkHttpClient client;

    private WebCacheInterceptor(Builder builder) {
        // With no directory set, the cache goes to a CacheWebView folder inside the app cache dir.
        cachePath = builder.cachePath != null ? builder.cachePath : new File(builder.context.getCacheDir(), "CacheWebView");
        cacheType = builder.cacheType;
        client = new OkHttpClient.Builder()
                .cache(new Cache(cachePath, builder.cacheSize))
                .connectTimeout(builder.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(builder.readTimeout, TimeUnit.SECONDS)
                .build();
    }

    public File getCachePath() {
        return cachePath;
    }

    public WebCacheType getCacheType() {
        return cacheType;
    }

    public OkHttpClient getClient() {
        return client;
    }

    public static class Builder {
        private final Context context;
        private File cachePath;
        /**
         * 100 * 1024 * 1024 = 104,857,600 bytes; the product is computed in int, fits below
         * Integer.MAX_VALUE and is then widened to long.
         */
        private long cacheSize = 100 * 1024 * 1024;
        private long connectTimeout = 20;
        private long readTimeout = 20;
        private WebCacheType cacheType = WebCacheType.NORMAL;

        public Builder(Context context) {
            // Keeps only the application context, so an Activity passed in is not held by the
            // builder.
            this.context = context.getApplicationContext();
        }

        public Builder setCachePath(File file) {
            cachePath = file;
            return this;
        }

        public Builder setCacheSize(long size) {
            cacheSize = size;
            return this;
        }

        public Builder setConnectTimeoutSecond(long seconds) {
            connectTimeout = seconds;
            return this;
        }

        public Builder setReadTimeoutSecond(long seconds) {
            readTimeout = seconds;
            return this;
        }

        public Builder setCacheType(WebCacheType type) {
            cacheType = type;
            return this;
        }

        public WebCacheInterceptor build() {
            return new WebCacheInterceptor(this);
        }
    }
}
