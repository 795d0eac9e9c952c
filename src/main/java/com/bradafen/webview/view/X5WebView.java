/*
 * Sets up an X5 WebView for scripted pages and links it with Java in both directions. init enables
 * JavaScript, DOM storage and file access, installs one client of each kind, and registers the
 * inner Bridge as window._bridge. addJavascriptObject stores host objects per namespace in a map.
 * Bridge.call reads that map to find annotated methods and invoke them by reflection. callHandler
 * and hasJavascriptMethod go the other way and evaluate script against window.dsBridge.
 */
package com.bradafen.webview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import k1.b_2;

/**
 * X5 内核 WebView，带 JS 桥：H5 经 window._bridge.call(方法, 参数JSON, 回调函数名) 调原生对象的 @JavascriptInterface 方法，
 * 原生经 callHandler 调 window.dsBridge 上的方法
 */
public class X5WebView extends WebView {
    private X5WebViewClient x5WebViewClient;
    private X5WebChromeClient x5WebChromeClient;
    /**
     * Maps namespace to host object. The key "" is the default namespace, used for call names
     * without a dot.
     */
    private final Map<String, Object> javascriptObjects = new HashMap<>();

    public interface OnReturnValue<T> {
        void onValue(T retValue);
    }

    public X5WebView(Context context) {
        super(context);
        init();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        // The clients are kept in fields so callers can attach listeners to them through the
        // getters.
        x5WebViewClient = new X5WebViewClient();
        x5WebChromeClient = new X5WebChromeClient();
        setWebViewClient(x5WebViewClient);
        setWebChromeClient(x5WebChromeClient);
        super.addJavascriptInterface(new Bridge(), "_bridge");
    }

    public X5WebViewClient getX5WebViewClient() {
        return x5WebViewClient;
    }

    public X5WebChromeClient getX5WebChromeClient() {
        return x5WebChromeClient;
    }

    public void addJavascriptObject(Object object, String namespace) {
        // A null object is ignored and a null namespace is stored as "". A repeated namespace
        // replaces the earlier object.
        if (object != null) javascriptObjects.put(namespace == null ? "" : namespace, object);
    }

    public void callHandler(String method, OnReturnValue<String> handler) {
        // JSONObject.quote turns the method name into an escaped JS string literal. The expression
        // yields null when dsBridge or the function is absent.
        String fn = "window.dsBridge[" + JSONObject.quote(method) + "]";
        evaluateJavascript("(window.dsBridge && typeof " + fn + " == 'function') ? " + fn + "() : null",
                value -> { if (handler != null) handler.onValue(value); });
    }

    public void hasJavascriptMethod(String method, OnReturnValue<Boolean> handler) {
        evaluateJavascript("!!window.dsBridge && typeof window.dsBridge[" + JSONObject.quote(method) + "] == 'function'",
                value -> handler.onValue("true".equals(value)));
    }

    private class Bridge {
        @JavascriptInterface
        public String call(String name, String argJson, String callback) throws Exception {
            // Names are split at the last dot. "pay.open" looks up namespace "pay" and method
            // "open"; "close" looks up "" and "close".
            int dot = name.lastIndexOf('.');
            Object target = javascriptObjects.get(dot < 0 ? "" : name.substring(0, dot));
            String methodName = name.substring(dot + 1);
            if (target == null) return null;
            // A null or empty argument becomes null. Otherwise JSONTokener yields a JSONObject,
            // JSONArray, String, Number, Boolean or JSONObject.NULL, which is passed on unchanged.
            Object arg = argJson == null || argJson.isEmpty() ? null : new JSONTokener(argJson).nextValue();
            // The first public method with the matching name and the annotation is invoked, and
            // overloads are not told apart. If nothing matches, the call returns null.
            for (Method m : target.getClass().getMethods()) {
                if (!m.getName().equals(methodName) || m.getAnnotation(JavascriptInterface.class) == null) continue;
                Object result;
                if (m.getParameterTypes().length == 2) {
                    // Two-parameter methods get a handler as their second argument. The handler
                    // posts each value to the view's thread and calls the named JS callback with
                    // JSONObject.wrap of the value. Without a callback name the value is dropped.
                    b_2<Object> handler = value -> post(() -> {
                        if (callback != null && !callback.isEmpty())
                            evaluateJavascript(callback + "(" + JSONObject.wrap(value) + ")", null);
                    });
                    result = m.invoke(target, arg, handler);
                } else {
                    result = m.invoke(target, arg);
                }
                return result == null ? null : String.valueOf(result);
            }
            return null;
        }
    }
}
