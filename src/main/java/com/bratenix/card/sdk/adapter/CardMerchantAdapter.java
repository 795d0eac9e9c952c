/*
 * Binds each merchant item to a row showing its name and address; the caller supplies the layout,
 * which must contain merchant_name_tv and merchant_address_tv for convert to fill.
 */
package com.bratenix.card.sdk.adapter;

import androidx.annotation.NonNull;

import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.entity.rsp.item.QueryEnterMerchantItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 入驻商户行：名称、地址
 */
public class CardMerchantAdapter extends BaseQuickAdapter<QueryEnterMerchantItem, BaseViewHolder> {

    public CardMerchantAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, QueryEnterMerchantItem item) {
        holder.setText(R.id.merchant_name_tv, item.getMerchantName())
                .setText(R.id.merchant_address_tv, item.getAddress());
    }
}
