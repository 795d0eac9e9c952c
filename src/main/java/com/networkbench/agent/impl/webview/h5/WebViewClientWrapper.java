/*
 * Wraps a page's H5WebViewClient and forwards every callback to it, adding page URL tracking and
 * error reporting to a few. onPageStarted records the URL being loaded, and onReceivedSslError
 * later passes that URL to WebViewErrorReporter with the error. onReceivedError and
 * onReceivedSslError report only when the agent's web view, web view error and error collection
 * switches are all on. They then always call the delegate, so the page's own error handling still
 * runs.
 */
package com.networkbench.agent.impl.webview.h5;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.WebResourceResponse;

import com.alipay.mobile.nebula.appcenter.api.H5ContentProvider;
import com.alipay.mobile.nebula.webview.APHttpAuthHandler;
import com.alipay.mobile.nebula.webview.APSslErrorHandler;
import com.alipay.mobile.nebula.webview.APWebResourceRequest;
import com.alipay.mobile.nebula.webview.APWebView;
import com.alipay.mobile.nebulacore.web.H5WebViewClient;
import com.networkbench.agent.impl.logging.AgentLogUtils;
import com.networkbench.agent.impl.harvest.AgentConfigHub;
import com.networkbench.agent.impl.util.AgentConfigManager;
import com.networkbench.agent.impl.webview.WebViewErrorReporter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebViewClientWrapper extends H5WebViewClient {

    private H5WebViewClient delegate;
    /**
     * Starts empty and is set only on API 19 and up, so on older versions SSL error reports carry
     * an empty page URL.
     */
    private String currentPageUrl = "";

    /**
     * origin must be non-null, since every forwarded call dereferences it.
     */
    public WebViewClientWrapper(H5WebViewClient origin){
        this.delegate = origin;
    }


    /**
     * Returns the delegate's response as is, so requests are neither blocked nor replaced by the
     * wrapper.
     */
    public WebResourceResponse shouldInterceptRequest(APWebView aPWebView, APWebResourceRequest aPWebResourceRequest) {
        return delegate.shouldInterceptRequest(aPWebView, aPWebResourceRequest);
    }

    @TargetApi(11)
    public WebResourceResponse shouldInterceptRequest(APWebView aPWebView, String str) {
        return delegate.shouldInterceptRequest(aPWebView, str);
    }

    /**
     * Returns the delegate's decision unchanged; response interception stays entirely with the
     * wrapped client.
     */
    public boolean shouldInterceptResponse(APWebView aPWebView, HashMap<String, String> hashMap) {
        return delegate.shouldInterceptResponse(aPWebView, hashMap);
    }

    public boolean shouldOverrideKeyEvent(APWebView aPWebView, KeyEvent keyEvent) {
        return delegate.shouldOverrideKeyEvent(aPWebView, keyEvent);
    }

    /**
     * URL routing is left to the delegate, so wrapping does not change which loads are overridden.
     */
    public boolean shouldOverrideUrlLoading(APWebView aPWebView, String str) {
        return delegate.shouldOverrideUrlLoading(aPWebView, str);
    }

    public boolean shouldOverrideUrlLoadingForUC(APWebView aPWebView, String str, int i) {
        return delegate.shouldOverrideUrlLoadingForUC(aPWebView, str, i);
    }

    public void doUpdateVisitedHistory(APWebView aPWebView, String str, boolean z) {
        delegate.doUpdateVisitedHistory(aPWebView, str, z);
    }

    /**
     * These accessors read the delegate's state, not the fields this wrapper inherits, so callers
     * see the same values as before wrapping.
     */
    public String getJSBridge() {
        return delegate.getJSBridge();
    }

    public String getPageUrl() {
        return delegate.getPageUrl();
    }

    public String getRedirectUrl() {
        return delegate.getRedirectUrl();
    }

    public Map getRequestMap() {
        return delegate.getRequestMap();
    }

    public String getShareUrl() {
        return delegate.getShareUrl();
    }

    public void onFirstVisuallyRender(APWebView aPWebView) {
        delegate.onFirstVisuallyRender(aPWebView);
    }

    public void onFormResubmission(APWebView aPWebView, Message message, Message message2) {
        delegate.onFormResubmission(aPWebView, message, message2);
    }

    public void onLoadResource(APWebView aPWebView, String str) {
        delegate.onLoadResource(aPWebView, str);
    }

    public void onPageFinished(APWebView aPWebView, String str, long j) {
        delegate.onPageFinished(aPWebView, str, j);
    }

    public void onPageStarted(APWebView aPWebView, String str, Bitmap bitmap) {
        // The delegate runs first; the URL is recorded only on API 19 and up, the same level
        // initJsMonitor requires for injection.
        delegate.onPageStarted(aPWebView, str, bitmap);
        if (Build.VERSION.SDK_INT < 19) {
            return;
        }
        this.currentPageUrl = str;
        AgentLogUtils.logDebug("onPageStarted: " + str + ", APWebView class:" + aPWebView.getClass().getName() + ", ss:" + aPWebView);
        if (AgentConfigHub.isJsMonitorEnabled() && AgentConfigHub.isErrorCollectEnabled()) {
            AgentLogUtils.logDebug("begin add javascriptBridge");
        }
    }

    /**
     * Reporting comes before the delegate and sits in its own try, so a reporter exception is
     * logged and the delegate still receives the error.
     */
    public void onReceivedError(APWebView aPWebView, int i, String str, String str2) {
        if (AgentConfigManager.getInstance().isWebViewEnabled() && AgentConfigManager.getInstance().isWebViewErrorEnabled()) {
            try {
                if (AgentConfigHub.isErrorCollectEnabled()) {
                    AgentConfigManager.log.debug("onReceivedError below23 errorcode:" + i + ", description:" + str + ", failingUrl:" + str2);
                    WebViewErrorReporter.processErrorBelow23(i, str, str2);
                }
            } catch (Exception unused) {
                AgentConfigManager.log.error("onReceivedError processErrorBelow23 error!");
            }
        }
        delegate.onReceivedError(aPWebView, i, str, str2);
    }

    public void onReceivedHttpAuthRequest(APWebView aPWebView, APHttpAuthHandler aPHttpAuthHandler, String str, String str2) {
        delegate.onReceivedHttpAuthRequest(aPWebView, aPHttpAuthHandler, str, str2);
    }

    /**
     * HTTP errors are only forwarded; unlike onReceivedError and onReceivedSslError they are not
     * reported here.
     */
    public void onReceivedHttpError(APWebView aPWebView, int i, String str) {
        delegate.onReceivedHttpError(aPWebView, i, str);
    }

    public void onReceivedLoginRequest(APWebView aPWebView, String str, String str2, String str3) {
        delegate.onReceivedLoginRequest(aPWebView, str, str2, str3);
    }

    public void onReceivedResponseHeader(Map<String, List<String>> map) {
        delegate.onReceivedResponseHeader(map);
    }

    /**
     * Passes currentPageUrl, the URL from the latest onPageStarted on this wrapper, alongside the
     * error. An error raised after a later navigation that skipped onPageStarted would be tied to
     * the last started page.
     */
    public void onReceivedSslError(APWebView aPWebView, APSslErrorHandler aPSslErrorHandler, SslError sslError) {
        if (AgentConfigManager.getInstance().isWebViewEnabled() && AgentConfigManager.getInstance().isWebViewErrorEnabled()) {
            try {
                if (AgentConfigHub.isErrorCollectEnabled()) {
                    AgentConfigManager.log.debug("onReceivedSslError up 23 ");
                    WebViewErrorReporter.processSslError(sslError, currentPageUrl);
                }
            } catch (Exception unused2) {
                AgentConfigManager.log.error("onReceivedSslError processSslError error!");
            }
        }
        // The handler reaches the delegate untouched, so whether the load proceeds or is cancelled
        // is decided there, not by the reporting above.
        delegate.onReceivedSslError(aPWebView, aPSslErrorHandler, sslError);
    }

    /**
     * Release is forwarded only; the wrapper keeps its delegate and currentPageUrl after this
     * call.
     */
    public void onRelease() {
        delegate.onRelease();
    }

    public void onResourceFinishLoad(APWebView aPWebView, String str, long j) {
        delegate.onResourceFinishLoad(aPWebView, str, j);
    }

    public void onResourceResponse(APWebView aPWebView, HashMap<String, String> hashMap) {
        delegate.onResourceResponse(aPWebView, hashMap);
    }

    public void onScaleChanged(APWebView aPWebView, float f, float f2) {
        delegate.onScaleChanged(aPWebView, f, f2);
    }

    public void onTooManyRedirects(APWebView aPWebView, Message message, Message message2) {
        delegate.onTooManyRedirects(aPWebView, message, message2);
    }

    public void onUnhandledKeyEvent(APWebView aPWebView, KeyEvent keyEvent) {
        delegate.onUnhandledKeyEvent(aPWebView, keyEvent);
    }

    public void onWebViewEvent(APWebView aPWebView, int i, Object obj) {
        delegate.onWebViewEvent(aPWebView, i, obj);
    }

    public void setCheckingUrl(String str) {
        delegate.setCheckingUrl(str);
    }

    public void setWebProvider(H5ContentProvider h5ContentProvider) {
        delegate.setWebProvider(h5ContentProvider);
    }
}
