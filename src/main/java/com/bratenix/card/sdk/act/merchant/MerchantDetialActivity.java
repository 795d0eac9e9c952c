/*
 * Shows the name and address of the store carried by a MerchantEntity extra. startMerchantDetial
 * starts the screen with the caller's bundle as its extras. onCreate unwraps the entity and its
 * QueryEnterMerchantItem and fills the two text views.
 */
package com.bratenix.card.sdk.act.merchant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.MerchantEntity;
import com.bratenix.card.sdk.entity.rsp.item.QueryEnterMerchantItem;

/**
 * 商户详情：列表里选中的门店（名称、地址）
 */
public class MerchantDetialActivity extends CardBaseActivity {

    /** bundle 里 "merchantEntity" 为带选中门店的 MerchantEntity */
    public static void startMerchantDetial(Activity activity, Bundle bundle) {
        Intent intent = new Intent(activity, MerchantDetialActivity.class);
        // Every bundle entry becomes an intent extra, so the key "merchantEntity" must be in the
        // bundle.
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_merchant_detial);
        ((TextView) findViewById(R.id.tv_title)).setText("商户详情");
        ((ImageView) findViewById(R.id.btn_return)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mfinish();
            }
        });
        MerchantEntity merchantEntity = (MerchantEntity) getIntent().getSerializableExtra("merchantEntity");
        QueryEnterMerchantItem item = merchantEntity == null ? null : merchantEntity.getQueryEnterMerchantItem();
        // A missing entity or item shows a toast. The page is not finished; it stays open with
        // empty fields.
        if (item == null) {
            showToast("传递参数有误，请重试");
            return;
        }
        ((TextView) findViewById(R.id.merchant_detial_name_tv)).setText(item.getMerchantName());
        ((TextView) findViewById(R.id.merchant_detial_address_tv)).setText(item.getAddress());
    }
}
