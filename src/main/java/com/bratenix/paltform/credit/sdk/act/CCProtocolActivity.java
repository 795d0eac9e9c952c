/*
 * Shows a web page or inline HTML in a WebView, titled from the launching intent and later from
 * the loaded page. initData uses the views bound in initView, so initView must run first; initData
 * then reads the "url", "title" and optional "loadType" extras, configures the WebView, attaches a
 * JavaScript bridge and starts the load. When the first page finishes loading, a script submits
 * the form whose id is gatewayform, and the bridge's openToken call ends the screen with result
 * code 103. The back key and the return button both finish the activity, and the lifecycle
 * overrides pass pause, resume and destroy on to the WebView.
 */
package com.bratenix.paltform.credit.sdk.act;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.b_2;
import com.networkbench.agent.impl.instrumentation.c_2;
import com.networkbench.agent.impl.instrumentation.f0;
import com.networkbench.agent.impl.instrumentation.g0_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.bratenix.paltform.credit.sdk.R;
import com.bratenix.paltform.credit.sdk.common.BaseActivity;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

@SuppressLint("SetJavaScriptEnabled")
@m_2
public class CCProtocolActivity extends BaseActivity implements View.OnClickListener{
    public static final String TAG = CCProtocolActivity.class.getSimpleName();
    /**
     * Name under which the bridge object is exposed to page scripts, which reach it as a global of
     * this name.
     */
    private final static String JAVASRIPT_INTERFACE_NAME = "unionpay";

    public a0 _nbs_trace;
    private String title;
    private String url;
    /**
     * Empty means url is loaded as an address; any other value makes url be treated as the HTML
     * content itself.
     */
    private String loadType = ""; //空就是url，否则就是content
    private WebView webView;
    private TextView returnButton;
    private TextView titleView;


    @Override
    public int intiLayout() {
        return R.layout.sdk_activity_protocol;
    }

    @Override
    public void initView() {

        titleView = (TextView) findViewById(R.id.tv_title);
        returnButton = (TextView) findViewById(R.id.btn_return);

        returnButton.setOnClickListener(this);

        webView = (WebView) findViewById(R.id.webview);

        titleView.setVisibility(View.VISIBLE);
    }

    private Object createJsBridge(){
        Object jsBridge = new Object(){
            @JavascriptInterface
            public void openToken(){
                Intent intent = new Intent();
                setResult(103,intent);
                finish();
            }
        };

        return jsBridge;
    }

    /**
     * Counts finished page loads for this activity instance and is never reset, so the form submit
     * below runs on the first finished load only.
     */
    int pageLoadCount;
    @Override
    public void initData() {

        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");

        // Without this extra loadType stays empty and url is loaded as an address.
        if (getIntent().hasExtra("loadType")) {
            loadType = getIntent().getStringExtra("loadType");
        }
        // With no title extra the title view keeps its layout text until a loaded page supplies a
        // title.
        if (null != title){
            titleView.setText(title);
        }
        WebSettings webSettings = webView.getSettings();
        // 启用js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(0);
        }
        // Keeps the default user agent and appends _Android to its end.
        webSettings.setUserAgentString(webSettings.getUserAgentString()+"_Android");

        // From API 16 the setter is called directly; older releases reach it by reflection, and
        // any failure there is printed and ignored, leaving the default setting in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        } else {
            try {
                Method setAllowUniversalAccessFromFileURLs = webView.getSettings().getClass().
                        getMethod("setAllowUniversalAccessFromFileURLs",new Class[]{Boolean.TYPE});
                if (setAllowUniversalAccessFromFileURLs != null) {
                    setAllowUniversalAccessFromFileURLs.invoke(webView.getSettings(), new Object[]{false});
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        webView.addJavascriptInterface(createJsBridge(), JAVASRIPT_INTERFACE_NAME);
        if (Build.VERSION.SDK_INT >= 21) {
            // Replaces the mixed content mode set earlier, so on API 21 and up the compatibility
            // mode is the one that takes effect.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webSettings.setDefaultTextEncodingName("utf-8");
        f0.b(webView,new g0_2(){

            @Override
            public void onPageFinished(WebView view, String url) {
                // A non-empty page title replaces the title taken from the intent.
                if (!TextUtils.isEmpty(view.getTitle())) {
                    titleView.setText(view.getTitle());
                }
                pageLoadCount++;
                // Only the first finished load runs the script that submits the element with id
                // gatewayform, so later pages, including the one the submit leads to, are not
                // submitted again.
                if (pageLoadCount == 1) {
                    String loadJsName = "javascript:( function OnLoadSubmit()\n" +
                            "   {\n" +
                            "    document.getElementById(\"gatewayform\").submit();\n" +
                            "   })()";
                    webView.loadUrl(loadJsName);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // Any SSL error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation is loaded into this same WebView and reported as handled, so
                // links stay inside this screen.
                view.loadUrl(url);
                return true;
            }

        });
        // 设置setWebChromeClient对象
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
            }
        });

        // With loadType set, url holds HTML text; concatenating the empty string turns a null url
        // into the text null instead of passing null.
        if(!TextUtils.isEmpty(loadType)) {
            webView.loadData(url + "", "text/html;charset=utf-8", "utf-8");
        }else{
            // With no loadType and no url nothing is loaded and the page stays blank.
            if(url != null) {
                webView.loadUrl(url);
            }
        }
    }

    @Override
    public void onClick(View view) {
        b_2.a(view, this);
        if (view.getId() == R.id.btn_return) {
            finish();
        }
        b_2.b();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after the activity's own teardown and must not be used after
        // this point.
        webView.destroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing and resuming the WebView together with the activity suspends page processing
        // while the screen is hidden.
        webView.onPause();
    }

    @Override
    protected void onResume() {
        c_2.f(getClass().getName());
        super.onResume();
        webView.onResume();
        c_2.g();
    }

    /**
     *	 按键静监听
     */
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event){
        // Back closes the screen directly instead of stepping back through the WebView history.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            finish();
            return true;
        }
        return super.onKeyDown(keyCode,event);
    }

    @Override
    public void onCreate(Bundle bundle) {
        z_2.E(getClass().getName());
        super.onCreate(bundle);
        c_2.c();
    }

    @Override
    public void onRestart() {
        c_2.d(getClass().getName());
        super.onRestart();
        c_2.e();
    }

    @Override
    public void onStart() {
        com.networkbench.agent.impl.background.b_2.l().c(getClass().getName());
        super.onStart();
        c_2.i();
    }

    @Override
    public void onStop() {
        com.networkbench.agent.impl.background.b_2.l().d(getClass().getName());
        super.onStop();
    }
}
