/*
 * Binds virtual card order items in a BaseQuickAdapter list: order number, face value, quantity,
 * total and a status label, plus one action button whose text and click depend on the status code.
 * convert maps status "0" to awaiting payment, "5" to completed, "2" to closed, "3" to card issue
 * failed, and any other value to unknown. The button's click handler checks the same codes and
 * calls DzkOrderListener's pay, get-card or delete method.
 */
package com.bratenix.card.sdk.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.entity.rsp.item.QueryVirtualCardsListItem;
import com.bratenix.card.sdk.utils.AmountUtils;

import java.util.ArrayList;

public class CardDzkOrderAdapter extends BaseQuickAdapter<QueryVirtualCardsListItem, BaseViewHolder> {
    private final ArrayList<QueryVirtualCardsListItem> pageDatas = new ArrayList<>();
    private Context context;
    /**
     * Must be set before a button is clicked, because the click handler calls it without a null
     * check.
     */
    DzkOrderListener dzkBtnClickListener;


    public CardDzkOrderAdapter(int layoutResId) {
        super(layoutResId);

    }

    public void setDzkBtnClickListener(DzkOrderListener dzkBtnClickListener) {
        this.dzkBtnClickListener = dzkBtnClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, QueryVirtualCardsListItem dzkOrderListItem) {
        if (!TextUtils.isEmpty(dzkOrderListItem.getOrderNo())) {
            // Each text is set when its value is non-empty and cleared otherwise, so a recycled
            // view does not keep what it last showed.
            helper.setText(R.id.dzk_orderno_tv, "订单号：" + dzkOrderListItem.getOrderNo());
        } else {
            helper.setText(R.id.dzk_orderno_tv, "");
        }
        if (!TextUtils.isEmpty(dzkOrderListItem.getCardFace())) {
            // Face value and total are formatted by AmountUtils.branTOchyuan1 and prefixed with ¥,
            // and the count is prefixed with x, so a card number of 2 shows "x2".
            helper.setText(R.id.dzk_order_single_tv, "面值" + "¥" + AmountUtils.branTOchyuan1(dzkOrderListItem.getCardFace()));
        } else {
            helper.setText(R.id.dzk_order_single_tv, "");
        }
        if(!TextUtils.isEmpty(dzkOrderListItem.getCardNum())){
            helper.setText(R.id.dzk_order_num_tv, "x" + dzkOrderListItem.getCardNum());
        } else {
            helper.setText(R.id.dzk_order_num_tv, "");
        }
        if (!TextUtils.isEmpty(dzkOrderListItem.getOrderCost())) {
            helper.setText(R.id.dzk_order_total_tv, "¥" + AmountUtils.branTOchyuan1(dzkOrderListItem.getOrderCost()));
        } else {
            helper.setText(R.id.dzk_order_total_tv, "");
        }
        // An empty or null status hides the button and shows "unknown", so the click handler
        // below, which calls equals on the status, only runs for rows that have a status.
        if (TextUtils.isEmpty(dzkOrderListItem.getStatus())) {
            helper.setGone(R.id.dzk_order_btn, true);
            helper.setText(R.id.dzk_order_state_tv,"未知");
        } else {
            if (dzkOrderListItem.getStatus().equals("0")) {
                helper.setGone(R.id.dzk_order_btn, false);
                helper.setText(R.id.dzk_order_btn,"去支付");
                helper.setText(R.id.dzk_order_state_tv,"待支付");
            } else if (dzkOrderListItem.getStatus().equals("5")) {
                helper.setGone(R.id.dzk_order_btn, false);
                helper.setText(R.id.dzk_order_btn,"获取卡密/赠送");
                helper.setText(R.id.dzk_order_state_tv,"已完成");
            } else  if (dzkOrderListItem.getStatus().equals("2")) {
                helper.setGone(R.id.dzk_order_btn, false);
                helper.setText(R.id.dzk_order_btn,"删除订单");
                helper.setText(R.id.dzk_order_state_tv,"已关闭");
            }else if (dzkOrderListItem.getStatus().equals("3")) {
                // A failed card issue and unknown codes have no action, so the button is hidden.
                helper.setGone(R.id.dzk_order_btn, true);
                helper.setText(R.id.dzk_order_state_tv,"出卡失败");
            } else {
                helper.setGone(R.id.dzk_order_btn, true);
                helper.setText(R.id.dzk_order_state_tv,"未知");
            }

        }
        // Replaced on every bind; status 0 pays, 5 gets the card code, 2 deletes, and any other
        // status does nothing.
        helper.getView(R.id.dzk_order_btn).setOnClickListener(v -> {
            if (dzkOrderListItem.getStatus().equals("0")) {
                dzkBtnClickListener.payOrder(dzkOrderListItem);
            } else if (dzkOrderListItem.getStatus().equals("5")) {
                dzkBtnClickListener.getCardPwd(dzkOrderListItem);
            } else if (dzkOrderListItem.getStatus().equals("2")) {
                dzkBtnClickListener.deleteOrder(dzkOrderListItem);
            }
        });
    }


    /**
     * Actions behind an order's button, each given the bound order item.
     */
    public interface DzkOrderListener {
        void payOrder(QueryVirtualCardsListItem cardInfoItem);

        void getCardPwd(QueryVirtualCardsListItem cardInfoItem);

        void deleteOrder(QueryVirtualCardsListItem cardInfoItem);

    }


}
