/*
 * Shows an order's progress as a vertical list of stages: order, payment, card issue, an optional
 * delivery stage, and activation. onCreate builds the stage list from deliverMode, attaches the
 * adapter, and then requests EntityCardOrderProgress. The progress JSON in the response lists the
 * stages reached so far in order; each entry is copied onto the stage at the same position, that
 * stage is marked active, and the last reached stage is selected. Tapping an item opens
 * CardFaceListActivity for the same orderCode.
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
import com.bratenix.card.sdk.adapter.CardProgressAdapter;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.req.EntityCardInfoReq;
import com.bratenix.card.sdk.entity.rsp.EntityCardOrderProgressRsp;
import com.bratenix.card.sdk.entity.rsp.ProgressBean;
import com.bratenix.card.sdk.observer.PurchaseObserver;
import com.bratenix.card.sdk.utils.ParameterizedTypeImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：进度详情页
 */
public class CardProgressActivity extends CardBaseActivity implements View.OnClickListener {

    private TextView tv_title;
    private ImageView btn_return;

    private RecyclerView recyclerView;
    private CardProgressAdapter progressAdapter;
    private final List<ProgressBean> list = new ArrayList<>();
    private String orderCode;
    /**
     * Defaults to 0 when the extra is absent; only the values 1 and 3 add the delivery stage.
     */
    private int deliverMode;

    /**
     * 订单详情查询
     */
    private void doGetEntityCardInfoListQuery() {
        EntityCardInfoReq cardInfoReq = new EntityCardInfoReq(getDeviceId_2(),"EntityCardOrderProgress.Req");
        cardInfoReq.setOrderCode(orderCode);
        cardInfoReq.setMobile(CardConfig.getInstance().mobile);
        doObRequest(gson.toJson(cardInfoReq), new PurchaseObserver<EntityCardOrderProgressRsp>(this){
            @Override
            public void onSuccess(EntityCardOrderProgressRsp value) {
                super.onSuccess(value);
                if (value!= null && value.getRespCode().equals("0000000")){
                    if (!TextUtils.isEmpty(value.getProgress())){
                        // This local list shadows the field: the field holds the displayed stages,
                        // while this one holds the parsed response entries.
                        List<ProgressBean> list = gson.fromJson(value.getProgress(), new ParameterizedTypeImpl(ProgressBean.class));
                        // Entries pair with stages by position, so the response is expected to
                        // hold no more entries than there are stages. For example, with
                        // deliverMode 1 there are 5 stages; a reply with 2 entries activates the
                        // order and payment stages and selects position 1.
                        for (int i = 0;i<list.size();i++){
                            progressAdapter.getData().get(i).setDate(list.get(i).getDate());
                            progressAdapter.getData().get(i).setDeliveryMan(list.get(i).getDeliveryMan());
                            progressAdapter.getData().get(i).setDeliveryNo(list.get(i).getDeliveryNo());
                            progressAdapter.getData().get(i).setId(list.get(i).getId());
                            progressAdapter.getData().get(i).setActive(true);
                        }
                        // A progress string of an empty JSON array passes the isEmpty check and
                        // yields a select position of -1.
                        progressAdapter.setSelectPosition(list.size()-1);
                        progressAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_progress);
        ImmersionBar.with(this)
                .statusBarColor(R.color.card_color_fc0e27)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.card_color_fc0e27)
                .statusBarDarkFont(true)
                .autoNavigationBarDarkModeEnable(true)
                .init();
        initView();
        if (getIntent().hasExtra("orderCode")){
            orderCode = getIntent().getStringExtra("orderCode");
        }
        if (getIntent().hasExtra("deliverMode")){
            deliverMode = getIntent().getIntExtra("deliverMode",0);
        }
        // Stages are added before the adapter is created, so it is built over the full list; their
        // order here fixes the index matching used by the response handling.
        list.add(new ProgressBean("下单",R.drawable.card_icon_progress_xd_unselect,R.drawable.card_icon_progress_xd_select));
        list.add(new ProgressBean("付款",R.drawable.card_icon_progress_fk_unselect,R.drawable.card_icon_progress_fk_select));
        list.add(new ProgressBean("出卡",R.drawable.card_icon_progress_ck_unselect,R.drawable.card_icon_progress_ck_select));
        // 配送方式为1或3时显示派送进度
        if (deliverMode == 1 || deliverMode == 3){
            list.add(new ProgressBean("派送",R.drawable.card_icon_progress_ps_unselect,R.drawable.card_icon_progress_ps_select));
        }
        list.add(new ProgressBean("激活",R.drawable.card_icon_progress_jh_unselect,R.drawable.card_icon_progress_jh_select));
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(manager);
        // Only null on the first creation, so the adapter and its click handler are set up once.
        if (progressAdapter == null){
            progressAdapter = new CardProgressAdapter(R.layout.card_item_progress,list);
            recyclerView.setAdapter(progressAdapter);
            // The cast picks View.OnClickListener as the lambda's type. Any item click opens the
            // card list, passing the same orderCode under the key that CardFaceListActivity reads.
            progressAdapter.setClickListener((View.OnClickListener) v -> {
                Bundle bundle = new Bundle();
                bundle.putString("orderCode",orderCode);
                openActivity(CardFaceListActivity.class,bundle);
            });
        }
        doGetEntityCardInfoListQuery();
    }

    private void initView() {
        recyclerView = findViewById(R.id.progress_view);
        tv_title = findViewById(R.id.tv_title);
        btn_return = findViewById(R.id.btn_return);
        btn_return.setOnClickListener(this);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText("详单进度");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_return){
            goBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key so that goBack alone closes the screen.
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
