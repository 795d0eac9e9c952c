/*
 * Binds each life-payment record to a row: charge name, account number, amount formatted by
 * AmountUtils.branTOchyuan1 after "¥", creation time and the item's status description.
 */
package com.bratenix.card.sdk.adapter;

import androidx.annotation.NonNull;

import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.entity.rsp.item.LifeDetailQueryItem;
import com.bratenix.card.sdk.utils.AmountUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 生活缴费记录行：缴费项目、户号、金额（分转元）、时间、状态
 */
public class PaymentHistoryAdapter extends BaseQuickAdapter<LifeDetailQueryItem, BaseViewHolder> {

    /** qufen：缴费类型（"" 为全部），列表按它查询 */
    public PaymentHistoryAdapter(String qufen) {
        super(R.layout.card_item_payment_history);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, LifeDetailQueryItem item) {
        holder.setText(R.id.payment_name_tv, item.getChargeName())
                .setText(R.id.payment_account_tv, item.getAccountNo())
                .setText(R.id.payment_amount_tv, "¥" + AmountUtils.branTOchyuan1(item.getAmount()))
                .setText(R.id.payment_time_tv, item.getCreateTime())
                .setText(R.id.payment_status_tv, item.getStatusDesc());
    }
}
