/*
 * Shows the cards of an order, each with a formatted card number, face value and status
 * description, through BaseQuickAdapter's convert per row.
 */
package com.bratenix.card.sdk.adapter;

import androidx.annotation.NonNull;

import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.entity.req.FukaOrderItem;
import com.bratenix.card.sdk.utils.AmountUtils;
import com.bratenix.card.sdk.utils.LibUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 订单出的卡：卡号、面值（分转元）、状态
 */
public class CardFaceAdapter extends BaseQuickAdapter<FukaOrderItem, BaseViewHolder> {

    /**
     * The layout passed in must contain the three text ids that convert sets.
     */
    public CardFaceAdapter(int layoutResId, List<FukaOrderItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FukaOrderItem item) {
        // A null status description is shown as empty text instead of "null".
        holder.setText(R.id.card_face_no_tv, LibUtils.getBankCardNo(item.getCardNo()))
                .setText(R.id.card_face_value_tv, "¥" + AmountUtils.branTOchyuan1(item.getFaceValue()))
                .setText(R.id.card_face_status_tv, item.getStatusDesc() == null ? "" : item.getStatusDesc());
    }
}
