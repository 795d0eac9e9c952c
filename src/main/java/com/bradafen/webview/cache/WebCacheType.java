package com.bradafen.webview.cache;

/**
 * NORMAL: 按 http 缓存头; FORCE: 静态资源强制走本地缓存
 */
public enum WebCacheType {
    NORMAL, FORCE
}
