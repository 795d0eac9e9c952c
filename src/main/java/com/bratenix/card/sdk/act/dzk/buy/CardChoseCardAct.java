/*
 * Shows a grid of card themes fetched from the server and, when one is tapped, passes the chosen
 * item to the amount-selection screen and closes itself. onCreate builds the views first, then
 * sends the CardTypeStyleList request; the grid gets its adapter and item listener only when the
 * response arrives, so a tap can only happen once cardStyleList holds the same list the grid
 * shows. The return button and the hardware back key both finish the activity through goBack.
 */
package com.bratenix.card.sdk.act.dzk.buy;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.b_2;
import com.networkbench.agent.impl.instrumentation.c_2;
import com.networkbench.agent.impl.instrumentation.g_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.adapter.CardStyleAdapter;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.req.CommonRequest;
import com.bratenix.card.sdk.entity.rsp.CardTypeStyleListRsp;
import com.bratenix.card.sdk.entity.rsp.item.CardTypeStyleItem;
import com.bratenix.card.sdk.observer.PurchaseObserver;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 卡券主题选择页面
 */
@m_2
public class CardChoseCardAct extends CardBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    public a0 _nbs_trace;
    private TextView mTitle;
    private ImageView mBtnReturn;

    private GridView mGridView;
    private CardStyleAdapter cardStyleAdapter;

    /**
     * Starts as an empty response so the field is never null before the request returns; onSuccess
     * replaces it, and onItemClick indexes into its list by grid position.
     */
    private CardTypeStyleListRsp cardStyleList = new CardTypeStyleListRsp();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        z_2.E(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_card_style);
        initView();
        initDatas();
        c_2.c();
    }


    private void goBack() {
        mfinish();
    }

    /**
     * 初始化适配器
     */
    private void initAdapter(ArrayList<CardTypeStyleItem> resultList) {
        // A transparent selector hides the default highlight drawn on a tapped cell.
        mGridView.setSelector(new ColorDrawable(0));
        cardStyleAdapter = new CardStyleAdapter(this, resultList);
        mGridView.setAdapter(cardStyleAdapter);
        mGridView.setOnItemClickListener(this);

    }

    /**
     * 调用请求
     */
    private void initDatas() {
        // The request carries the device id and the request type name, and is turned into JSON
        // before it is sent.
        CommonRequest commonRequest = new CommonRequest(getDeviceId_2(), "CardTypeStyleList.Req");
        Gson gson = this.gson;
        //Gson实例时走监控序列化
        doObRequest(!(gson instanceof Gson) ? gson.toJson(commonRequest) : g_2.j(gson, commonRequest),
                new PurchaseObserver<CardTypeStyleListRsp>(this) {
            @Override
            public void onSuccess(CardTypeStyleListRsp result) {
                super.onSuccess(result);
                // Storing the result before building the adapter keeps the list that onItemClick
                // reads the same as the one the grid displays.
                cardStyleList = result;
                initAdapter(cardStyleList.getListData());
            }
        });
    }

    private void initView() {
        mTitle = (TextView) findViewById(R.id.tv_title);
        mGridView = (GridView) findViewById(R.id.chose_card_listView);
        mBtnReturn = (ImageView) findViewById(R.id.btn_return);

        //设置监听
        mBtnReturn.setOnClickListener(this);

        //设置标题
        mTitle.setVisibility(View.VISIBLE);
        mTitle.setText("主题选择");

    }

    @SuppressLint("ShowToast")
    @Override
    public void onClick(View view) {
        b_2.a(view, this);
        // The return button is the only view that initView gives this listener.
        if (view.getId() == R.id.btn_return) {
            goBack();
        }
        b_2.b();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        b_2.c(view, position, this);
        Bundle data = new Bundle();
        // position indexes the same list given to the adapter, so tapping the third cell sends
        // element 2; the item is cast to Serializable so it can go into the Bundle under
        // "cardTypeStyleitem".
        data.putSerializable("cardTypeStyleitem", (Serializable) cardStyleList.getListData().get(position));
        openActivity(CardDzkMoneySelectAct.class, data);
        // Finishing right after opening the next screen takes this page off the back stack, so
        // backing out of the amount screen does not return here.
        mfinish();
        b_2.d();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the key is handled only by goBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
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
