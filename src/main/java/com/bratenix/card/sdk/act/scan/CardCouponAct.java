/*
 * Shows coupons in three status tabs, or serves as a coupon picker during a POS payment, with a
 * single CardCouponFragment reused for every tab. onCreate reads the optional PosRequest and
 * isCardPay extras to set the title, whether the tab bar shows and whether the skip button
 * appears, then loads status 1. The initial load and each tab tap go through switchFragment, which
 * finds or creates the fragment and then hands it the request and the status.
 */
package com.bratenix.card.sdk.act.scan;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.adapter.CardTitleBarAdapter;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.req.PosRequest;
import com.bratenix.card.sdk.fragment.CardCouponFragment;

/**
 * 优惠券
 */
public class CardCouponAct extends CardBaseActivity {

    private ImageView btn_return;
    private TextView tv_title,title_right_tv;

    private GridView card_coupon_title;
    /**
     * The tab position plus one is the status given to the fragment, so this order fixes the
     * mapping: position 0 gives 1, 1 gives 2, 2 gives 3.
     */
    private final String[] titles = {"未使用","已使用","已过期"};
    private CardTitleBarAdapter cardTitleBarAdapter;
    private PosRequest posRequest;
    private boolean isCardPay;//卡支付
    private CardCouponFragment cardCouponFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_coupon);

        initView();
        // Picker mode needs both extras; with only one, the screen behaves like the plain coupon
        // list and posRequest stays null.
        if(getIntent().hasExtra("posRequest") && getIntent().hasExtra("isCardPay")){
            posRequest = (PosRequest) getIntent().getExtras().getSerializable("posRequest");
            card_coupon_title.setVisibility(View.GONE);
            isCardPay = getIntent().getExtras().getBoolean("isCardPay");
            // When picking for a card payment, the tab bar stays hidden, so only status 1 is ever
            // shown, and the skip action is offered instead.
            if (isCardPay) {
                tv_title.setText("选择优惠券");
                title_right_tv.setVisibility(View.VISIBLE);
                title_right_tv.setText("跳过");
            } else {
                tv_title.setText("优惠券");
                card_coupon_title.setVisibility(View.VISIBLE);
            }
        }else {
            card_coupon_title.setVisibility(View.VISIBLE);
            tv_title.setText("优惠券");
        }

        cardTitleBarAdapter = new CardTitleBarAdapter(this,titles);
        card_coupon_title.setAdapter(cardTitleBarAdapter);
        card_coupon_title.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cardTitleBarAdapter.setSelectPos(position);
                cardTitleBarAdapter.notifyDataSetChanged();
                switchFragment(position+1);
            }
        });
        switchFragment(1);
    }

    private void initView(){
        tv_title = (TextView)findViewById(R.id.tv_title);
        title_right_tv = (TextView) findViewById(R.id.title_right_tv);
        btn_return = (ImageView)findViewById(R.id.btn_return);
        card_coupon_title = (GridView) findViewById(R.id.card_coupon_title);

        btn_return.setOnClickListener(v -> finish());

        //跳过
        title_right_tv.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            if(posRequest != null){
                bundle.putSerializable("posRequest",posRequest);
            }
            openActivity(CardChoosePayTypeAct.class,bundle);
            finish();
        });
    }

    /***
     * 切换fragment
     * @param status
     */
    private void switchFragment(int status){
        if(cardCouponFragment == null){
            FragmentManager manager =getSupportFragmentManager();
            // Looking in the container first reuses a fragment the FragmentManager already holds,
            // for example after recreation, instead of adding a second one on top.
            Fragment existing = manager.findFragmentById(R.id.coupons_frame_layout);
            if (existing instanceof CardCouponFragment) {
                cardCouponFragment = (CardCouponFragment) existing;
            } else {
                cardCouponFragment = CardCouponFragment.getInstance();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.add(R.id.coupons_frame_layout,cardCouponFragment);
                transaction.commit();
            }
        }

        // Request parameters are passed only in picker mode, on every switch, and always before
        // the new status.
        if(posRequest != null){
            cardCouponFragment.setParams(posRequest,isCardPay);
        }
        cardCouponFragment.setCouponStatus(status);
    }
}
