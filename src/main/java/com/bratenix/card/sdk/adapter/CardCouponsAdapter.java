/*
 * Lists a user's coupons with name, amount and validity dates. All rows share one status label,
 * chosen by the status passed with the list. setCouponUserList replaces the list and the status
 * together and refreshes the view.
 */
package com.bratenix.card.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.entity.rsp.item.QueryCouponUserItem;
import com.bratenix.card.sdk.utils.AmountUtils;
import com.bratenix.card.sdk.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券：名称、金额（分转元）、有效期；状态 1 可用，其余（已用 / 过期）写出状态
 */
public class CardCouponsAdapter extends BaseAdapter {
    private final Context context;
    private List<QueryCouponUserItem> couponUserList;
    /**
     * Applies to the whole list, not to each item. It starts at 1 until setCouponUserList sets it.
     */
    private int couponStatus = 1;

    public CardCouponsAdapter(Context context, List<QueryCouponUserItem> couponUserList) {
        this.context = context;
        // A null list becomes an empty one, so getCount and getItem never face null.
        this.couponUserList = couponUserList == null ? new ArrayList<>() : couponUserList;
    }

    public List<QueryCouponUserItem> getCouponUserList() {
        return couponUserList;
    }

    /**
     * The list and the status are set before notifyDataSetChanged, so the redraw uses the new
     * label for the new rows.
     */
    public void setCouponUserList(List<QueryCouponUserItem> couponUserList, int couponStatus) {
        this.couponUserList = couponUserList == null ? new ArrayList<>() : couponUserList;
        this.couponStatus = couponStatus;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return couponUserList.size();
    }

    @Override
    public QueryCouponUserItem getItem(int position) {
        return couponUserList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.card_item_coupon, parent, false);
        }
        QueryCouponUserItem item = getItem(position);
        ((TextView) convertView.findViewById(R.id.coupon_name_tv)).setText(item.getProductName());
        ((TextView) convertView.findViewById(R.id.coupon_amount_tv)).setText("¥" + AmountUtils.branTOchyuan1(item.getProductAmount()));
        ((TextView) convertView.findViewById(R.id.coupon_date_tv)).setText(
                DateUtils.formatStringToString(item.getValidTimeStart(), "yyyy-MM-dd", "yyyy.MM.dd") + "~"
                        + DateUtils.formatStringToString(item.getValidTimeEnd(), "yyyy-MM-dd", "yyyy.MM.dd"));
        TextView state = convertView.findViewById(R.id.coupon_state_tv);
        // Status 1 gives "去使用" and 2 gives "已使用". Any other value, for example 3 or 0, gives
        // "已过期".
        state.setText(couponStatus == 1 ? "去使用" : couponStatus == 2 ? "已使用" : "已过期");
        return convertView;
    }
}
