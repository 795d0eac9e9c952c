/*
 * Shows a web page whose URL and title arrive as the url and title intent extras, with the back
 * arrow and the back key both finishing the screen. On destroy it clears cookies and web storage
 * and tears the web view down, so page state does not carry over to a later visit.
 */
package com.bratenix.member.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.b_2;
import com.networkbench.agent.impl.instrumentation.c_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebStorage;
import com.bradafen.webview.view.X5WebView;
import com.bratenix.member.MemberConfig;
import com.bratenix.member.MemberUIConfig;
import com.bratenix.member.R;

@m_2
public class MemProtocolActivity extends Activity {

    public a0 _nbs_trace;
    private X5WebView mWebView;
    private TextView mTvTitle;
    private ImageView mIvBack;
    private String mTitle;
    private String mUrl;
    private MemberConfig mMemberConfig;
    private MemberUIConfig mMemberUIConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        z_2.E(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_protocol_layout);
        mMemberConfig = MemberConfig.getInstance();
        mMemberUIConfig = mMemberConfig.memberUIConfig;
        // A statusBarColor of 0 falls back to the white colour resource, as in MemForgetActivity.
        if (mMemberUIConfig != null && mMemberUIConfig.statusBarColor != 0) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(mMemberUIConfig.statusBarColor)
                    .statusBarView(R.id.viewLoginStatusBar)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .statusBarColor(R.color.member_white_color)
                    .statusBarView(R.id.viewLoginStatusBar)
                    .init();
        }
        mTvTitle = (TextView) findViewById(R.id.member_title);
        mIvBack = (ImageView) findViewById(R.id.member_return);
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b_2.a(v, this);
                finish();
                b_2.b();
            }
        });
        mWebView = (X5WebView) findViewById(R.id.webview);
        mUrl = getIntent().getStringExtra("url");
        mTitle = getIntent().getStringExtra("title");
        // The title is set only when a url is present; without a url the page stays empty and the
        // layout's default title remains.
        if (mUrl != null) {
            mTvTitle.setText(mTitle);
        }
        if (mUrl != null) {
            mWebView.loadUrl(mUrl);
        }
        initViewWithConfig();
        c_2.c();
    }

    @Override
    public void onDestroy() {
        // Cookie and storage clearing run before the web view is destroyed and are not limited to
        // the loaded URL: every cookie and all web storage held by the engine are removed.
        cleanCookie();
        WebStorage.getInstance().deleteAllData();
        try {
            if (mWebView != null) {
                // Loads empty content and stops loading before detaching the clients and
                // destroying the view; any exception is swallowed so super.onDestroy still runs.
                mWebView.loadDataWithBaseURL(null, "",
                        "text/html", "utf-8", null);
                mWebView.stopLoading();
                mWebView.setWebChromeClient(null);
                mWebView.setWebViewClient(null);
                mWebView.destroy();
                mWebView = null;
            }
        } catch (Exception e) {
            e.getMessage();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the activity directly rather than stepping back through the page's
        // history.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initViewWithConfig() {
    }

    private void cleanCookie() {
        // createInstance comes first because the older-platform branch calls
        // CookieSyncManager.getInstance, which requires it.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cookieManager = CookieManager.getInstance();
        // Both branches remove session and all cookies; only the persist step differs, flush on
        // Lollipop and later, sync before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            cookieManager.flush();
        } else {
            cookieManager.removeSessionCookies(null);
            cookieManager.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Lifecycle overrides add calls around each superclass call without changing its order.
     */
    @Override
    public void onRestart() {
        c_2.d(getClass().getName());
        super.onRestart();
        c_2.e();
    }

    @Override
    public void onResume() {
        c_2.f(getClass().getName());
        super.onResume();
        c_2.g();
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
