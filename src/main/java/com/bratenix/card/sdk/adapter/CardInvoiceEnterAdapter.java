/*
 * Binds each enterprise search result to a card_item_invoice_enter row that shows only the
 * enterprise name; list data, recycling and item clicks are handled by BaseQuickAdapter.
 */
package com.bratenix.card.sdk.adapter;

import androidx.annotation.NonNull;

import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.entity.rsp.item.QueryEnterpriseItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 企业名称（发票抬头候选）
 */
public class CardInvoiceEnterAdapter extends BaseQuickAdapter<QueryEnterpriseItem, BaseViewHolder> {

    public CardInvoiceEnterAdapter() {
        super(R.layout.card_item_invoice_enter);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, QueryEnterpriseItem item) {
        holder.setText(R.id.enterprise_name_tv, item.getEnterpriseName());
    }
}
