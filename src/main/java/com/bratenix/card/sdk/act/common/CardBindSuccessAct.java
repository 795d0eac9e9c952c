/*
 * Confirms a completed fuka bind. When the launching intent carries cardNo, the page shows that
 * number's last four characters. It then requests a banner list and fills the Banner with the
 * returned items. The banner starts in onStart and stops in onStop, and the return icon, the
 * confirm button and the back key all leave through goBack.
 */
package com.bratenix.card.sdk.act.common;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.b_2;
import com.networkbench.agent.impl.instrumentation.c_2;
import com.networkbench.agent.impl.instrumentation.g_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.youth.banner.Banner;
import com.bratenix.card.sdk.CardConfig;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.req.LoppicListReq;
import com.bratenix.card.sdk.entity.rsp.LoppicListRsp;
import com.bratenix.card.sdk.entity.rsp.item.LoppicListItem;
import com.bratenix.card.sdk.observer.PurchaseObserver;
import com.bratenix.card.sdk.utils.BannerUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 福卡绑卡成功页面
 */

@m_2
public class CardBindSuccessAct extends CardBaseActivity implements View.OnClickListener {

    public a0 _nbs_trace;//add by APM 自动埋点类
    private TextView tvTitle;
    private ImageView btn_return;
    private Button add_bank_success;

    private Banner banner;
    private final List<LoppicListItem> looppicItems = new ArrayList<>();

    private TextView fuka_show_tv;
    private TextView fuka_bindyouhui_tv;
    /**
     * cardNo is read from the intent extras in onCreate.
     */
    private String cardNo, type;

    /**
     * Must run before onStart, which calls banner.start on the view found here.
     */
    private void initView() {
        tvTitle = (TextView) this.findViewById(R.id.tv_title);
        btn_return = (ImageView) this.findViewById(R.id.btn_return);

        fuka_show_tv = (TextView) findViewById(R.id.fuka_show_tv);
        fuka_bindyouhui_tv = (TextView) findViewById(R.id.fuka_bindyouhui_tv);
        add_bank_success = (Button) this.findViewById(R.id.add_bank_success);
        banner = (Banner) this.findViewById(R.id.addbank_banner);

        tvTitle.setText("绑卡成功");

        btn_return.setOnClickListener(this);
        add_bank_success.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        b_2.a(view, this);

        int id = view.getId();
        // The confirm button and the return icon leave the page the same way.
        if (id == R.id.add_bank_success) {
            goBack();
        } else if (id == R.id.btn_return) {
            goBack();
        }

        b_2.b();
    }

    private void getBannerList() {
        // Asks for banner items with the fixed type "30", address "北京市" and belongTo "0" plus the
        // user's mobile; the result is applied only on success.
        LoppicListReq req = new LoppicListReq(getDeviceId_2(), "LooppicList.Req");
        req.setType("30");
        req.setAddress("北京市");
        req.setBelongTo("0");
        req.setLoginMobile(CardConfig.getInstance().mobile);

        Gson gson = this.gson;
        doObRequest(!(gson instanceof Gson) ? gson.toJson(req) : g_2.j(gson, req), new PurchaseObserver<LoppicListRsp>(this) {

            @Override
            public void onSuccess(LoppicListRsp rsp) {
                super.onSuccess(rsp);
                List<LoppicListItem> items = rsp.getLooppicItems();
                // A null or empty list leaves the banner untouched instead of initializing it with
                // nothing to show.
                if (items == null || items.size() == 0) {
                    return;
                }

                BannerUtils.initBanner(banner, items, CardBindSuccessAct.this);
            }
        });
    }

    /**
     * 返回
     */
    private void goBack() {
        mfinish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        z_2.E(this.getClass().getName());//add by APM 自动埋点类
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_bind_success);


        initView();
        // The success text stays hidden unless this extra is present; CardBindAct sends it with
        // spaces removed.
        if (getIntent().hasExtra("cardNo")) {
            Bundle bundle = getIntent().getExtras();
            cardNo = bundle.getString("cardNo");
            // Takes the last four characters, so cardNo needs at least four; e.g.
            // "1234567890123456" gives "3456".
            String bindCarNo = cardNo.substring(cardNo.length() - 4);
            fuka_show_tv.setVisibility(View.VISIBLE);
            fuka_show_tv.setText("您尾号为" + bindCarNo + "福卡绑卡成功");
        }

        // Banner loading starts after initView, so the banner view exists by the time the response
        // is handled.
        getBannerList();

        c_2.c();//add by APM 自动埋点类
    }

    @Override
    public void onRestart() {
        c_2.d(this.getClass().getName());//add by APM 自动埋点类
        super.onRestart();
        c_2.e();//add by APM 自动埋点类
    }

    @Override
    protected void onStart() {
        com.networkbench.agent.impl.background.b_2.l().c(this.getClass().getName());  //add by APM 自动埋点类
        super.onStart();
        // Starting here and stopping in onStop ties banner playback to the page being visible.
        banner.start();
        c_2.i();//add by APM 自动埋点类
    }

    @Override
    protected void onStop() {
        com.networkbench.agent.impl.background.b_2.l().d(this.getClass().getName());
        super.onStop();
        banner.stop();
    }

    @Override
    public void onResume() {
        c_2.f(this.getClass().getName());//add by APM 自动埋点类
        super.onResume();
        c_2.g();//add by APM 自动埋点类
    }
}
