/*
 * Lists the card numbers and initial face values for one order. onCreate reads orderCode from the
 * intent, sets up a vertical RecyclerView backed by an adapter over an empty list, and then sends
 * the EntityCardInfoListQuery request. A success response with code "0000000" and a non-empty
 * cards string is parsed into FukaOrderItem entries that replace the adapter's data. Both the
 * title-bar return button and the hardware back key close the screen through mfinish.
 */
package com.bratenix.card.sdk.act.stk.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.bratenix.card.sdk.CardConfig;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.adapter.CardFaceAdapter;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.req.EntityCardInfoReq;
import com.bratenix.card.sdk.entity.req.FukaOrderItem;
import com.bratenix.card.sdk.entity.rsp.EntityCardInfoListQueryRsp;
import com.bratenix.card.sdk.observer.PurchaseObserver;
import com.bratenix.card.sdk.utils.ParameterizedTypeImpl;
import com.bratenix.card.sdk.view.ItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class CardFaceListActivity extends CardBaseActivity implements View.OnClickListener {

    private TextView tv_title;
    private ImageView btn_return;

    private RecyclerView recyclerView;
    private CardFaceAdapter cardFaceAdapter;
    private List<FukaOrderItem> list = new ArrayList<>();
    /**
     * Remains null when the intent has no "orderCode" extra; the query is still sent with that
     * null value.
     */
    private String orderCode;

    /**
     * 订单详情查询
     */
    private void doGetEntityCardInfoListQuery() {
        // The request carries the device id and the message type string; the order code and the
        // configured mobile number are added next.
        EntityCardInfoReq cardInfoReq = new EntityCardInfoReq(getDeviceId_2(),"EntityCardInfoListQuery.Req");
        cardInfoReq.setOrderCode(orderCode);
        cardInfoReq.setMobile(CardConfig.getInstance().mobile);
        // The request object is serialized to JSON, and the reply arrives at this observer, which
        // calls its parent handler before doing its own work.
        doObRequest(gson.toJson(cardInfoReq), new PurchaseObserver<EntityCardInfoListQueryRsp>(this){
            @Override
            public void onSuccess(EntityCardInfoListQueryRsp value) {
                super.onSuccess(value);
                // A null reply or any other response code leaves the list as it was, so the screen
                // stays empty on failure.
                if (value!= null && value.getRespCode().equals("0000000")){
                    if (!TextUtils.isEmpty(value.getCards())){
                        // cards is itself a JSON array string, decoded here into a List of
                        // FukaOrderItem. The field is replaced and the new list is handed to the
                        // adapter.
                        list = gson.fromJson(value.getCards(), new ParameterizedTypeImpl(FukaOrderItem.class));
                        cardFaceAdapter.setNewData(list);
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_cardface_list);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .titleBar(R.id.title_bar)
                .fitsSystemWindows(true)
                .init();
        initView();
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText("卡号及初始面值");
        // orderCode must be read here, before doGetEntityCardInfoListQuery runs at the end of
        // onCreate.
        if (getIntent().hasExtra("orderCode")){
            orderCode = getIntent().getStringExtra("orderCode");
        }
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        int space = getResources().getDimensionPixelSize(R.dimen.normal_space);
        // Spacing between rows comes from the normal_space dimension in pixels.
        recyclerView.addItemDecoration(new ItemDecoration(space));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        // The adapter starts on the empty field list and is filled later by the query response.
        if (cardFaceAdapter == null){
            cardFaceAdapter = new CardFaceAdapter(R.layout.card_item_card_face,list);
            recyclerView.setAdapter(cardFaceAdapter);
        }
        doGetEntityCardInfoListQuery();
    }

    private void initView() {
        recyclerView = findViewById(R.id.progress_view);
        tv_title = findViewById(R.id.tv_title);
        btn_return = findViewById(R.id.btn_return);
        btn_return.setOnClickListener(this);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText("卡号及初始面值");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_return){
            goBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, so the default handling never runs and
        // goBack decides how the screen closes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //Action to perform when back key is pressed
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBack() {
        mfinish();
    }
}
