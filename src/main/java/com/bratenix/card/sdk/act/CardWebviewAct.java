/*
 * Hosts a web page that can start payments from JavaScript. onCreate reads the url, title and
 * optional json extras, registers bridge objects under three JavaScript names and loads the page;
 * when a page finishes, any json extra is passed to the page's openTheGiftCall function. A page
 * call to HtmlcallHuafei pays directly with the order id and token it sends, while
 * callBackScanPayStr first creates a signed order and then pays with the returned ids. A
 * successful payment opens CardPaySuccessAct and closes this screen, and onDestroy clears cookies
 * and web storage before tearing down the web view.
 */
package com.bratenix.card.sdk.act;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.b_2;
import com.networkbench.agent.impl.instrumentation.c_2;
import com.networkbench.agent.impl.instrumentation.g_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebStorage;
import com.tencent.smtt.sdk.WebView;
import com.bradafen.webview.view.X5WebView;
import com.bratenix.card.sdk.CardConfig;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.act.common.CardPaySuccessAct;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.PhoneRecharge;
import com.bratenix.card.sdk.entity.ScanPayEntity;
import com.bratenix.card.sdk.entity.req.CreateOrderFukaSignReq;
import com.bratenix.card.sdk.entity.rsp.CreateOrderFukaSignRsp;
import com.bratenix.card.sdk.observer.PurchaseObserver;
import com.bratenix.paysdk.PaySdk;

import listener.WebViewClientListener;

import rxhttp.wrapper.utils.e_2;

@m_2
public class CardWebviewAct extends CardBaseActivity implements View.OnClickListener {
    public a0 _nbs_trace;
    private ImageView btn_return;
    private X5WebView mView;
    private TextView tvTitle;
    private String url;
    private String title;
    /**
     * Raw JSON from the json extra; it is inserted unquoted into a javascript: URL, so it has to
     * be a valid JavaScript expression such as an object literal.
     */
    private String giftJson;
    /**
     * Set by callBackScanPayStr and read later by the payment success callback; it stays null if
     * the page only calls HtmlcallHuafei, and then the success bundle carries no scanStr.
     */
    ScanPayEntity scanPayEntity;
    /**
     * Response of the order-creation request; when present, its total money is copied into the
     * scan entity before the success screen opens.
     */
    CreateOrderFukaSignRsp createOrderFukaSignRsp;

    @Override
    public void onClick(View v) {
        b_2.a(v, this);
        // The return button walks back through the web history first and closes the screen only
        // when no history is left.
        if (v.getId() == R.id.btn_return) {
            if (mView.canGoBack()) {
                mView.goBack();
            } else {
                finish();
            }
        }
        b_2.b();
    }

    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        z_2.E(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_webview);
        tvTitle = findViewById(R.id.tv_title);
        btn_return = findViewById(R.id.btn_return);
        mView = findViewById(R.id.webview);
        btn_return.setOnClickListener(this);
        tvTitle.setVisibility(View.VISIBLE);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // getHtmlObject builds a new bridge instance on each call, so the three names get separate
        // objects, but all of them write the same activity fields.
        mView.addJavascriptInterface(getHtmlObject(), "scanPay");
        mView.addJavascriptInterface(getHtmlObject(), "yufu");
        mView.addJavascriptInterface(getHtmlObject(), "huafei");
        // The marker is appended with no separator, so it is joined directly to the last token of
        // the default agent string.
        mView.getSettings().setUserAgentString(mView.getSettings().getUserAgentString() + "FuKaBrowser"); // 给原有的setUserAgentString加
        if (getIntent().hasExtra("json")) {
            giftJson = getIntent().getStringExtra("json");
        }
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        } else {
            // Fallback title, shown until the page reports its own through showTitle.
            tvTitle.setText("扫码付款");
        }
        if (url != null) {
            mView.loadUrl(url);
        }

        mView.getX5WebViewClient().setWebViewClientListener(new WebViewClientListener() {
            @Override
            public void showTitle(String title) {
                if (!TextUtils.isEmpty(title)) {
                    tvTitle.setText(title);
                }
            }

            @Override
            public void showErrorView(int type) {

            }

            @Override
            public void startProgress(int newProgress) {

            }

            @Override
            public void onPageFinished(String url) {
                // This runs on every page finish, including later navigations, so the gift data is
                // pushed again to each page that loads.
                if (!TextUtils.isEmpty(giftJson)) {
                    mView.loadUrl("javascript:openTheGiftCall(" + giftJson + ")");
                }
            }

            @Override
            public void hindProgressBar() {

            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView arg0, String arg1) {
                // Returning null lets every request load normally.
                return null;
            }
        });
        c_2.c();
    }

    private void cleanCookie() {
        // createInstance is called first so that the sync manager exists for the sync call in the
        // pre-Lollipop branch.
        CookieSyncManager.createInstance(getApplicationContext());
        CookieManager cm = CookieManager.getInstance();
        // Session and persistent cookies are both removed, then the change is persisted with flush
        // on Lollipop and later, or through the sync manager before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cm.removeSessionCookies(null);
            cm.removeAllCookie();
            cm.flush();
        } else {
            cm.removeSessionCookies(null);
            cm.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
    }


    @Override
    public void onDestroy() {
        cleanCookie();
        WebStorage.getInstance().deleteAllData();
        try {
            if (mView != null) {
                // Loading an empty page before stopping the view and detaching its clients clears
                // the current content before destroy; mView is then set to null so the field no
                // longer holds the destroyed view.
                mView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
                mView.stopLoading();
                mView.setWebChromeClient(null);
                mView.setWebViewClient(null);
                mView.destroy();
                mView = null;
            }
        } catch (Exception e) {
            e.getMessage();
        }
        super.onDestroy();
    }

    private Object getHtmlObject() {
        Object insertObj = new Object() {

            /**
             * 话费流量充值支付
             */
            @JavascriptInterface
            public void HtmlcallHuafei(String result) {
                PhoneRecharge object = (PhoneRecharge) (!(gson instanceof Gson)
                        ? gson.fromJson(result, PhoneRecharge.class) : g_2.g(gson, result, PhoneRecharge.class));
                // Unlike callBackScanPayStr, this path creates no order and pays directly with the
                // merchant order id and token that the page supplies.
                openPay(object.getMerchantOrderId(), object.getGetToken());
            }

            /**
             * 反扫码调用统一支付请求
             */
            @JavascriptInterface
            public void callBackScanPayStr(String str) {
                scanPayEntity = (ScanPayEntity) (!(gson instanceof Gson)
                        ? gson.fromJson(str, ScanPayEntity.class) : g_2.g(gson, str, ScanPayEntity.class));
                // Only a parsed entity triggers order creation, and that request is posted to the
                // UI thread.
                if (scanPayEntity != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            requestOrderData(scanPayEntity);
                        }
                    });
                }

            }
        };
        return insertObj;
    }

    /**
     * The second argument is the token in the recharge path and the created order number in the
     * scan path; on success it is recorded as the scan entity's order number.
     */
    private void openPay(String getMerchantOrderId, final String orderNo) {
        openPaySdk(getMerchantOrderId, orderNo, new PaySdk.PayCallback() {
            @Override
            public void paySuccess(String s) {
                e_2.i("pay return json" + s);
                Bundle bundle = new Bundle();
                bundle.putString("okstr", s);
                // The success screen receives the pay result string and the scan_code marker;
                // scanStr is added only after a scan payment has been parsed.
                bundle.putString("qufen", "scan_code");
                if (scanPayEntity != null) {
                    scanPayEntity.setFukaOrderNo(orderNo);
                    if (createOrderFukaSignRsp != null) {
                        scanPayEntity.setFukaOrderPrice(createOrderFukaSignRsp.getTotalMoney());
                    }
                    bundle.putString("scanStr",
                            !(gson instanceof Gson) ? gson.toJson(scanPayEntity) : g_2.j(gson, scanPayEntity));
                }
                openActivity(CardPaySuccessAct.class, bundle);
                finish();
            }

            @Override
            public void exit(String s) {
                // Leaving the pay flow without success also closes this screen and drops the web
                // page.
                finish();//扫码支付关闭
            }
        });
    }

    /**
     * 请求订单申请接口
     */
    private void requestOrderData(ScanPayEntity scanPayEntity) {
        // The order-sign request is built from the scanned entity, the device id and the mobile
        // number held in CardConfig.
        CreateOrderFukaSignReq req = new CreateOrderFukaSignReq(getDeviceId_2(), "CreateOrderSign.Req");
        req.setTitle("扫码支付");
        //没有recordId时使用默认值
        if (!TextUtils.isEmpty(scanPayEntity.getRecordId())) {
            req.setMerchantInfoRecordId(scanPayEntity.getRecordId());
        } else {
            req.setMerchantInfoRecordId("999");
        }
        req.setMerNo(scanPayEntity.getMerNo());
        req.setMerchantOrderAmt(scanPayEntity.getAmt());
        req.setMerchantOrderId(scanPayEntity.getMerOrderId());
        req.setPhoneNum(CardConfig.getInstance().mobile);
        req.setContent(scanPayEntity.getMerName());
        req.setNotifyUrl(scanPayEntity.getNotifyUrl());
        doObRequest(!(gson instanceof Gson) ? gson.toJson(req) : g_2.j(gson, req),
                new PurchaseObserver<CreateOrderFukaSignRsp>(this) {
            @Override
            public void onSuccess(CreateOrderFukaSignRsp rsp) {
                super.onSuccess(rsp);
                createOrderFukaSignRsp = rsp;
                // The created order's merchant id and order number go to the pay flow, and the
                // response is kept so that its total can reach the success screen.
                openPay(rsp.getMerchantId(), rsp.getOrderNo());
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back behaves like the return button and always consumes the key, so the base
        // class never handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mView.canGoBack()) {
                mView.goBack();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onRestart() {
        c_2.d(getClass().getName());
        super.onRestart();
        c_2.e();
    }

    @Override
    public void onResume() {
        c_2.f(getClass().getName());
        super.onResume();
        // Resumes the web view and its JavaScript timers when the screen returns to the
        // foreground.
        mView.onResume();
        mView.resumeTimers();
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
