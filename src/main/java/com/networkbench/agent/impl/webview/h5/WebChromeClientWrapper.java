/*
 * Wraps a page's H5WebChromeClient so that progress updates also inject a monitoring script into
 * the page, while every other callback goes straight to the wrapped client. onProgressChanged
 * calls initJsMonitor first, which checks the API level, a progress threshold and the agent's web
 * view and JS monitor switches. It then calls injectScriptFile, which runs the script through
 * evaluateJavascript. The injection count lives in a static field shared by all wrapper instances,
 * so the cap of 10 applies across pages until some page reports progress 100.
 */
package com.networkbench.agent.impl.webview.h5;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.ValueCallback;

import com.alipay.mobile.nebula.webview.APJsPromptResult;
import com.alipay.mobile.nebula.webview.APJsResult;
import com.alipay.mobile.nebula.webview.APWebChromeClient;
import com.alipay.mobile.nebula.webview.APWebView;
import com.alipay.mobile.nebulacore.web.H5WebChromeClient;
import com.networkbench.agent.impl.logging.AgentLogUtils;
import com.networkbench.agent.impl.harvest.AgentConfigHub;
import com.networkbench.agent.impl.util.AgentConfigManager;
import com.networkbench.agent.impl.webview.WebViewScripts;

public class WebChromeClientWrapper extends H5WebChromeClient {

    private H5WebChromeClient delegate;
    /**
     * Progress values below this never inject; being public and static, a change applies to every
     * wrapper at once.
     */
    public static int injectProgressThreshold = 15;
    /**
     * Shared by all instances; it caps injections at 10 and is reset when any wrapped page reports
     * progress 100 or more.
     */
    private static int injectCount = 0;


    /**
     * Builds a single localStorage assignment. Backslashes are escaped before quotes so the
     * backslash added for a quote is not doubled again: for user id a'b the value written into the
     * literal is a\'b. A null id is formatted as the text null, and any exception yields an empty
     * string.
     */
    public static String buildUserIdScript() {
        try {
            String format = "window.localStorage.setItem('TY_USER_ID', '%s');";
            String userId = AgentConfigManager.getInstance().getUserId();
            if (userId != null) {
                // Keep the value inside the JS string literal
                userId = userId.replace("\\", "\\\\").replace("'", "\\'");
            }
            return String.format(format, userId);
        } catch (Exception ex) {
            return "";
        }
    }

    /**
     * Receives the evaluateJavascript result and discards it; handleValue has an empty body.
     */
    private static class EmptyValueCallback implements ValueCallback<String> {
        private EmptyValueCallback() {
        }

        @Override
        public void onReceiveValue(String value) {
            handleValue(value);
        }

        public void handleValue(String str) {
        }
    }

    /**
     * The user-id script text is appended directly after WebViewScripts.monitorScript in the
     * generated source, and only when a user id is set. In both branches the generated function
     * returns without appending the element if the document has no head.
     */
    @TargetApi(19)
    private static void injectScriptFile(APWebView aPWebView) {
        try {
            AgentLogUtils.logDebug("injectScriptFile begin");
            if (TextUtils.isEmpty(AgentConfigManager.getInstance().getUserId())) {
                aPWebView.evaluateJavascript("javascript:(function() {var parent = document.getElementsByTagName('head').item(0);var script = document.createElement('script');script.type = 'text/javascript';script.innerHTML = " + WebViewScripts.monitorScript + ";if(!parent) return;parent.appendChild(script)})()", new EmptyValueCallback());
            } else {
                aPWebView.evaluateJavascript("javascript:(function() {var parent = document.getElementsByTagName('head').item(0);var script = document.createElement('script');script.type = 'text/javascript';script.innerHTML = " + WebViewScripts.monitorScript + buildUserIdScript() + ";if(!parent) return;parent.appendChild(script)})()", new EmptyValueCallback());
            }
        } catch (Exception e) {
            AgentLogUtils.logDebug(e.getMessage());
        }
    }

    /**
     * API level 19 is required because injection uses evaluateJavascript. Example with threshold
     * 15 and progress events 10, 40, 70, 100: 10 returns early, the other three inject and raise
     * injectCount to 3, and 100 then resets it to 0 so later loads can inject again.
     */
    public static void initJsMonitor(APWebView aPWebView, int i) {
        if (Build.VERSION.SDK_INT < 19) {
            return;
        }
        if (i < injectProgressThreshold) {
            return;
        }
        try {
            if (!AgentConfigManager.getInstance().isWebViewEnabled()) {
                return;
            }
            if (!AgentConfigHub.isJsMonitorEnabled()) {
                return;
            }
            AgentLogUtils.logInfo("webview  initJSMonitor gather  begin !!");
            // Turns JavaScript on in the page's settings if it was off, since the injected script
            // cannot run otherwise.
            if (!aPWebView.getSettings().getJavaScriptEnabled()) {
                aPWebView.getSettings().setJavaScriptEnabled(true);
            } else {
                AgentLogUtils.logDebug("javascript has enable!");
            }
            if (injectCount < 10) {
                injectScriptFile(aPWebView);
                injectCount++;
            }
            // The reset comes after the injection check, so the progress-100 event itself can
            // still inject before the count returns to 0.
            if (i >= 100) {
                injectCount = 0;
            }
        } catch (Exception e) {
        }
    }

    /**
     * origin must be non-null, since every forwarded call dereferences it.
     */
    public WebChromeClientWrapper(H5WebChromeClient origin){
        this.delegate = origin;
    }

    /**
     * From here on each method only forwards to delegate and returns its result unchanged;
     * onProgressChanged is the one exception.
     */
    public Bitmap getDefaultVideoPoster() {
        return delegate.getDefaultVideoPoster();
    }

    public View getVideoLoadingProgressView() {
        return delegate.getVideoLoadingProgressView();
    }

    public void getVisitedHistory(ValueCallback<String[]> valueCallback) {
        delegate.getVisitedHistory(valueCallback);
    }

    public void onCloseWindow(APWebView aPWebView) {
        delegate.onCloseWindow(aPWebView);
    }

    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        return delegate.onConsoleMessage(consoleMessage);
    }

    public boolean onCreateWindow(APWebView aPWebView, boolean z, boolean z2, Message message) {
        return delegate.onCreateWindow(aPWebView, z, z2, message);
    }

    public void onGeolocationPermissionsHidePrompt() {
        delegate.onGeolocationPermissionsHidePrompt();
    }

    public void onGeolocationPermissionsShowPrompt(String str, GeolocationPermissions.Callback callback) {
        delegate.onGeolocationPermissionsShowPrompt(str, callback);
    }

    public void onHideCustomView() {
        delegate.onHideCustomView();
    }

    public boolean onJsAlert(APWebView aPWebView, String str, String str2, APJsResult aPJsResult) {
        return delegate.onJsAlert(aPWebView, str, str2, aPJsResult);
    }

    public boolean onJsBeforeUnload(APWebView aPWebView, String str, String str2, APJsResult aPJsResult) {
        return delegate.onJsBeforeUnload(aPWebView, str, str2, aPJsResult);
    }

    public boolean onJsConfirm(APWebView aPWebView, String str, String str2, APJsResult aPJsResult) {
        return delegate.onJsConfirm(aPWebView, str, str2, aPJsResult);
    }

    public boolean onJsPrompt(APWebView aPWebView, String str, String str2, String str3, APJsPromptResult aPJsPromptResult) {
        return delegate.onJsPrompt(aPWebView, str, str2, str3, aPJsPromptResult);
    }

    public void onProgressChanged(APWebView aPWebView, int i) {
        // Injection runs before the delegate sees the progress value, and any exception inside
        // initJsMonitor is swallowed, so the delegate is always reached.
        initJsMonitor(aPWebView,i);
        delegate.onProgressChanged(aPWebView, i);
        AgentConfigManager.log.debug("MyWebChromeClient onProgressChanged new Progress:" + i);
    }

    public void onReceivedIcon(APWebView aPWebView, Bitmap bitmap) {
        delegate.onReceivedIcon(aPWebView, bitmap);
    }

    public void onReceivedTitle(APWebView aPWebView, String str) {
        delegate.onReceivedTitle(aPWebView, str);
    }

    public void onReceivedTouchIconUrl(APWebView aPWebView, String str, boolean z) {
        delegate.onReceivedTouchIconUrl(aPWebView, str, z);
    }

    public void onRelease() {
        delegate.onRelease();
    }

    public void onRequestFocus(APWebView aPWebView) {
        delegate.onRequestFocus(aPWebView);
    }

    public void onShowCustomView(View view, APWebChromeClient.CustomViewCallback customViewCallback) {
        delegate.onShowCustomView(view, customViewCallback);
    }

    public void openFileChooser(ValueCallback valueCallback, boolean z) {
        delegate.openFileChooser(valueCallback, z);
    }
}
