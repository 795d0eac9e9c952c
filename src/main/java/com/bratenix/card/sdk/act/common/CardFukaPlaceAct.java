/*
 * Shows the list of business offices. onCreate sets the title, hooks the return button and then
 * calls getAllOffice, which sends a GetAllOffice.Req request. When the response code is "0000000",
 * initData hands the returned list to a new CardFukaPlaceAdapter on the ListView. On any other
 * code the ListView is left without an adapter. The back key and return button both leave through
 * mfinish.
 */
package com.bratenix.card.sdk.act.common;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.b_2;
import com.networkbench.agent.impl.instrumentation.c_2;
import com.networkbench.agent.impl.instrumentation.g_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.adapter.CardFukaPlaceAdapter;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.CustomerServiceTel;
import com.bratenix.card.sdk.entity.rsp.GetAllOfficeListRsp;
import com.bratenix.card.sdk.observer.PurchaseObserver;
import com.bratenix.core.http.model.WalletReqBean;

import java.util.ArrayList;

/**
 * 营业网点页面
 */
@m_2
public class CardFukaPlaceAct extends CardBaseActivity implements View.OnClickListener {
    public a0 _nbs_trace;
    private TextView tv_title;
    private View btn_return;

    private ListView pay_fuka_palce_list;

    /**
     * 营业网点
     */
    private void getAllOffice() {

        // Only the device id and the action name are set on the bean before it is sent.
        WalletReqBean bean = new WalletReqBean(getDeviceId_2(), "GetAllOffice.Req");

        Gson gson = this.gson;
        doObRequest(!(gson instanceof Gson) ? gson.toJson(bean) : g_2.j(gson, bean),
                new PurchaseObserver<GetAllOfficeListRsp>(CardFukaPlaceAct.this) {
                    @Override
                    public void onSuccess(GetAllOfficeListRsp data) {
                        super.onSuccess(data);

                        // A non-success code falls through here with no toast and no retry, so the
                        // page stays empty.
                        if (data.getRespCode().equals("0000000")) {
                            initData(data.getGetAllOfficeLists());
                        }
                    }
                });
    }


    /**
     * A new adapter replaces any previous one each time this runs, so a repeated call shows only
     * the latest list rather than appending to it.
     */
    private void initData(ArrayList<CustomerServiceTel> list) {
        CardFukaPlaceAdapter adapter = new CardFukaPlaceAdapter(this, list);
        pay_fuka_palce_list.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        b_2.a(v, this);
        if (v.getId() == R.id.btn_return) {
            mfinish();
        }
        b_2.b();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        z_2.E(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_fuka_place);
        tv_title = findViewById(R.id.tv_title);
        btn_return = findViewById(R.id.btn_return);
        pay_fuka_palce_list = findViewById(R.id.pay_fuka_palce_list);

        // Colour int 0 is fully transparent, so tapping a row shows no selection highlight.
        pay_fuka_palce_list.setSelector(new ColorDrawable(0));

        tv_title.setText("营业网点");
        btn_return.setOnClickListener(this);
        // The request is sent only after the views are bound, because the success callback writes
        // to pay_fuka_palce_list. Sending it before findViewById would leave that field null when
        // the result arrives.
        getAllOffice();
        c_2.c();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so only mfinish handles leaving the page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mfinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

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
