/*
 * Builds gift record rows, with selectTab fixed per adapter: 0 for gifts sent, 1 for gifts
 * received. Each row maps the gift status string to a label. It decides whether its action button
 * cancels or deletes, and reports the tap through an optional ZengyuCallBack.
 */
package com.bratenix.card.sdk.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.entity.rsp.item.TheGiftFukaRecordItem;
import com.bratenix.card.sdk.utils.AmountUtils;
import com.bratenix.card.sdk.utils.LibUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/**
 * 赠送记录行（selectTab 0 送出的，1 收到的）：卡号、金额、对方手机号、时间、状态；
 * 送出且待领取的可“取消赠送”，其余可“删除”，交给 ZengyuCallBack
 */
public class CardGiftRecordAdapter extends BaseQuickAdapter<TheGiftFukaRecordItem, BaseViewHolder> {
    /**
     * Decides the mobile prefix and whether cancelling is possible. It cannot change after
     * construction.
     */
    private final int selectTab;
    private ZengyuCallBack zengyuCallBack;

    public CardGiftRecordAdapter(Context context, int selectTab) {
        super(R.layout.card_item_gift_record);
        this.selectTab = selectTab;
    }

    public void setZengyuCallBack(ZengyuCallBack zengyuCallBack) {
        this.zengyuCallBack = zengyuCallBack;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, final TheGiftFukaRecordItem item) {
        // Compared as a string. "0", "1" and "2" map to pending, received and cancelled. Null or
        // any other value shows as expired.
        String status = item.getGiftStatus();
        String statusText;
        if ("0".equals(status)) {
            statusText = "待领取";
        } else if ("1".equals(status)) {
            statusText = "已领取";
        } else if ("2".equals(status)) {
            statusText = "已取消";
        } else {
            statusText = "已过期";
        }
        // Example: on tab 1, status "0" is not cancelable, so the button reads "删除" and calls
        // delete.
        boolean cancelable = selectTab == 0 && "0".equals(status);
        holder.setText(R.id.gift_record_card_no, LibUtils.getBankCardNo(item.getCardNo()))
                .setText(R.id.gift_record_amount, "¥" + AmountUtils.branTOchyuan1(item.getCardFace()))
                .setText(R.id.gift_record_mobile, (selectTab == 0 ? "赠予 " : "来自 ") + (item.getGiftMobile() == null ? "" : item.getGiftMobile()))
                .setText(R.id.gift_record_time, item.getGiftTime() == null ? "" : item.getGiftTime())
                .setText(R.id.gift_record_status, statusText)
                .setText(R.id.gift_record_action, cancelable ? "取消赠送" : "删除");
        // The listener is set again on each bind and reads the same cancelable flag as the label,
        // so the action always matches the shown text. With no callback set, the tap does nothing.
        holder.getView(R.id.gift_record_action).setOnClickListener(v -> {
            if (zengyuCallBack == null) return;
            if (cancelable) {
                zengyuCallBack.cancle(item);
            } else {
                zengyuCallBack.delete(item);
            }
        });
    }

    public interface ZengyuCallBack {
        void cancle(TheGiftFukaRecordItem item);

        void delete(TheGiftFukaRecordItem item);
    }
}
