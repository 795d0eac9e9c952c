/*
 * Binds each card bill item to a row with merchant, transaction type, date and an amount formatted
 * by AmountUtils.branTOchyuan2 with "¥" in front; the caller supplies the layout and the initial
 * data.
 */
package com.bratenix.card.sdk.adapter;

import androidx.annotation.NonNull;

import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.entity.rsp.item.GetYFCardBillInfoItem;
import com.bratenix.card.sdk.utils.AmountUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 卡账单行：商户、交易类型、时间、金额（元，两位小数，同账单详情）
 */
public class CardTransRecordAdapter extends BaseQuickAdapter<GetYFCardBillInfoItem, BaseViewHolder> {

    public CardTransRecordAdapter(int layoutResId, List<GetYFCardBillInfoItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, GetYFCardBillInfoItem item) {
        holder.setText(R.id.trans_merchant_tv, item.getMerchantName())
                .setText(R.id.trans_type_tv, item.getTransType())
                .setText(R.id.trans_time_tv, item.getTransDate())
                .setText(R.id.trans_amount_tv, "¥" + AmountUtils.branTOchyuan2(item.getAmount()));
    }
}
