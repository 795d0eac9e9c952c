/*
 * Holds one process-wide WebCacheInterceptor. init builds it from the given builder and replaces
 * any earlier one. getInterceptor returns null until init has run.
 */
package com.bradafen.webview.cache;

/**
 * 网页缓存入口：持有全局的 WebCacheInterceptor
 */
public class WebCacheManager {
    private static final WebCacheManager INSTANCE = new WebCacheManager();
    private WebCacheInterceptor interceptor;

    public static WebCacheManager getInstance() {
        return INSTANCE;
    }

    public void init(WebCacheInterceptor.Builder builder) {
        interceptor = builder.build();
    }

    public WebCacheInterceptor getInterceptor() {
        return interceptor;
    }
}
