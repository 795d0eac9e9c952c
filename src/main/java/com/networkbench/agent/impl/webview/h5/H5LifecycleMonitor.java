/*
 * Watches activity lifecycle events. When a nebulacore H5Activity resumes, it swaps the page's
 * chrome and view clients for monitoring wrappers and adds a JavaScript bridge. The constructor
 * probes once for the H5Activity class and stores the result in enabled. onActivityResumed and
 * tryInjectBridge check that flag first, so nothing runs in apps without the class.
 * tryInjectBridge polls for the activity's fragment manager on a new background thread. It writes
 * the wrappers into the page object's fields by reflection, then posts the WebView calls (bridge,
 * setWebChromeClient, setWebViewClient) to the UI thread.
 */
package com.networkbench.agent.impl.webview.h5;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alipay.mobile.nebulacore.core.H5PageImpl;
import com.alipay.mobile.nebulacore.ui.H5Activity;
import com.alipay.mobile.nebulacore.ui.H5Fragment;
import com.alipay.mobile.nebulacore.ui.H5FragmentManager;
import com.alipay.mobile.nebulacore.ui.H5ViewHolder;
import com.alipay.mobile.nebulacore.web.H5WebChromeClient;
import com.alipay.mobile.nebulacore.web.H5WebViewClient;
import com.networkbench.agent.impl.logging.AgentLogger;
import com.networkbench.agent.impl.logging.AgentLoggerFactory;
import com.networkbench.agent.impl.instrumentation.InstrumentationTrace;
import com.networkbench.agent.impl.instrumentation.nebula.NebulaJsBridge;
import com.networkbench.agent.impl.util.ReflectionUtils;

import java.lang.reflect.Field;

public class H5LifecycleMonitor implements Application.ActivityLifecycleCallbacks {
    private static AgentLogger log = AgentLoggerFactory.getLogger();
    /**
     * Set once in the constructor; when false, onActivityResumed and tryInjectBridge return
     * without doing anything.
     */
    private boolean enabled = false;

    public H5LifecycleMonitor() {
        // The class lookup happens at construction, so in an app without H5Activity the monitor
        // costs one failed Class.forName and its resume hook stays inert.
        enabled = hasH5Activity();
    }


    /**
     * tag only prefixes log lines. retryLimit caps the polling attempts, and an attempt that does
     * not end the loop is followed by a 50 ms sleep, so the caller's 50 gives roughly 2.5 s of
     * waiting plus the work per attempt. The method returns at once; all polling happens on the
     * new thread.
     */
    private void tryInjectBridge(final Activity activity, final String tag, final int retryLimit) {
        if (enabled) {
            if (activity instanceof H5Activity) {
                log.debug("find h5Activity");
                // Each call starts its own poller thread, so every resume of an H5Activity gets a
                // separate poller.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Polls until the fragment manager exists or retryLimit attempts are used,
                        // then wraps the page's clients
                        for (int attempt = 0; attempt < retryLimit; attempt++) {
                            try {
                                final H5FragmentManager fragmentManager = ((H5Activity) activity).getH5FragmentManager();
                                if (fragmentManager != null) {
                                    log.debug(tag + "fragmentManager != null");
                                    Fragment fragment = fragmentManager.getCurrentFragment();
                                    if (fragment != null) {
                                        log.debug(tag + "fragmentManager fragment is " + fragment.getClass().getName());
                                        if (fragment instanceof H5Fragment) {
                                            // Only an H5Fragment exposes the root view holder,
                                            // from which the page and its current clients are
                                            // read.
                                            final H5ViewHolder rootViewHolder = ((H5Fragment) fragment).getRootViewHolder();
                                            rootViewHolder.getH5Page().getWebView();
                                            H5WebChromeClient webChromeClient = rootViewHolder.getH5Page().getWebChromeClient();
                                            H5WebViewClient webViewClient = rootViewHolder.getH5Page().getWebViewClient();

                                            // Both clients must be non-null. If either is null,
                                            // nothing is wrapped, and the loop polls again.
                                            if (webChromeClient != null && webViewClient != null) {
                                                // The wrappers keep the page's current clients as
                                                // delegates, so each callback still reaches the
                                                // page's own client.
                                                final WebChromeClientWrapper webChromeClientWrapper = new WebChromeClientWrapper(webChromeClient);
                                                final WebViewClientWrapper webViewClientWrapper = new WebViewClientWrapper(webViewClient);

                                                // These reflective writes run on the background
                                                // thread and replace the clients held in the page
                                                // object. A failure is only logged inside each
                                                // helper, and the UI-thread step below is still
                                                // posted.
                                                replaceWebChromeClient(rootViewHolder.getH5Page(), webChromeClientWrapper);
                                                replaceWebViewClient(rootViewHolder.getH5Page(), webViewClientWrapper);

                                                // WebView methods must be called on the UI thread,
                                                // so the bridge and the client setters are posted
                                                // there rather than run on the poller thread.
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        NebulaJsBridge nebulaJsBridge = new NebulaJsBridge();
                                                        // The bridge object becomes visible to page scripts
                                                        // under the name nbsJsBridge; it is added before the
                                                        // two clients are set on the WebView.
                                                        rootViewHolder.getH5Page().getWebView().addJavascriptInterface(nebulaJsBridge, "nbsJsBridge");
                                                        rootViewHolder.getH5Page().getWebView().setWebChromeClient(webChromeClientWrapper);
                                                        rootViewHolder.getH5Page().getWebView().setWebViewClient(webViewClientWrapper);
                                                    }
                                                });

                                            }
                                            // Once the clients are wrapped, an exception from these
                                            // log calls is caught here and does not make the loop
                                            // run again.
                                            try {
                                                log.debug(tag + " H5Page obj:" + rootViewHolder.getH5Page() + ", webview obj:" + rootViewHolder.getH5Page().getWebView() +  ", WebChromeClient obj:" + rootViewHolder.getH5Page().getWebChromeClient()  +  ", WebViewClient obj:" + rootViewHolder.getH5Page().getWebViewClient().getClass().getName());
                                                log.debug(tag + " H5Page " + rootViewHolder.getH5Page().getClass().getName() + ", webview:" + rootViewHolder.getH5Page().getWebView().getClass().getName() +
                                                        ", WebChromeClient:" + rootViewHolder.getH5Page().getWebChromeClient().getClass().getName() +
                                                        ", WebViewClient:" + rootViewHolder.getH5Page().getWebViewClient().getClass().getName());
                                            } catch (Exception e) {
                                                // If the log lines throw while either client was
                                                // null (for example getClass on a null client), the
                                                // rethrow reaches the outer catch. That catch falls
                                                // through to the sleep and another attempt, instead
                                                // of reaching the break below.
                                                if (webChromeClient == null || webViewClient == null) throw e;
                                                log.debugWithArgs(tag + "error in log page info", e);
                                            }
                                        }
                                        // Any non-null current fragment ends the loop after this
                                        // attempt, whether or not it is an H5Fragment and whether
                                        // or not its clients were wrapped.
                                        break;
                                    } else {
                                        log.debug(tag + "fragmentManager fragment == null");
                                    }

                                    // Reached when the manager exists but has no current fragment:
                                    // the loop ends here too, without waiting for a fragment to
                                    // appear.
                                    break;
                                } else {
                                    log.debug(tag + "fragmentManager == null");
                                }

                            } catch (Exception e) {
                                // Exceptions from the getters land here and fall through to the
                                // sleep, so each one uses up an attempt.
                                log.debugWithArgs(tag + "error in get param", e);
                            }
                            // A null manager or any exception leads here: wait 50 ms and poll
                            // again. An interrupt is logged and ends the loop.
                            try {
                                Thread.sleep(50);
                            } catch (Exception e) {
                                log.debugWithArgs(tag + "error in thread sleep", e);
                                return;
                            }
                        }
                    }
                }).start();


            }
        }
    }

    private void replaceWebChromeClient(H5PageImpl h5Page, H5WebChromeClient finalWebChromeClientWrapper){
        try {
            // Reflection targets the declared field named j on H5PageImpl itself, not on a
            // subclass. Any exception, such as a missing field, is logged and not rethrown.
            Field declaredField = H5PageImpl.class.getDeclaredField("j");
            declaredField.setAccessible(true);
            ReflectionUtils.setFieldValue(declaredField,h5Page, finalWebChromeClientWrapper);
        }catch (Exception e){
            log.debugWithArgs("setValueForWebChromeClient failed",e);
        }
    }

    private void replaceWebViewClient(H5PageImpl h5Page, H5WebViewClient webViewClientWrapper){
        try {
            // Mirrors replaceWebChromeClient for the declared field k; any exception is logged and
            // not rethrown, so the caller goes on regardless.
            Field declaredField = H5PageImpl.class.getDeclaredField("k");
            declaredField.setAccessible(true);
            ReflectionUtils.setFieldValue(declaredField,h5Page, webViewClientWrapper);
        }catch (Exception e){
            log.debugWithArgs("setValueForWebViewClient failed",e);
        }
    }

    /**
     * Catches Throwable rather than only ClassNotFoundException, so linkage errors while loading
     * the class also count as absent and disable the monitor.
     */
    private boolean hasH5Activity(){
        try {
            Class.forName("com.alipay.mobile.nebulacore.ui.H5Activity");
            return true;
        } catch (Throwable error) {
            log.debug("not find H5Activity class, so not mpaas project");
            return false;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if(!enabled){
            return;
        }

        if(activity instanceof H5Activity) {
            // The trace brackets only the call that starts the poller thread, since
            // tryInjectBridge returns before any polling is done.
            InstrumentationTrace.beginTrace("com.alipay.mobile.nebulacore.ui.H5Activity");
            tryInjectBridge(activity, "onActivityResumed", 50);
            InstrumentationTrace.endTrace();
        }



    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

}
