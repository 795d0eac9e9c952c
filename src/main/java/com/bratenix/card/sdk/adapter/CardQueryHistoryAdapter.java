/*
 * Lists card numbers from the local balance-query history in the card_item_fuka row layout,
 * showing only the card number as formatted by LibUtils.getBankCardNo.
 */
package com.bratenix.card.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.entity.rsp.item.CardListitem;
import com.bratenix.card.sdk.utils.LibUtils;

import java.util.List;

/**
 * 查过余额的卡号（本地历史）
 */
public class CardQueryHistoryAdapter extends BaseAdapter {
    private final Context context;
    private final List<CardListitem> list;

    public CardQueryHistoryAdapter(Context context, List<CardListitem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public CardListitem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.card_item_fuka, parent, false);
            // Balance, prompt and tick are hidden once at inflation; a recycled row is always one
            // inflated here, so they stay hidden on reuse.
            convertView.findViewById(R.id.fuka_balance).setVisibility(View.GONE);
            convertView.findViewById(R.id.fuka_prompt).setVisibility(View.GONE);
            convertView.findViewById(R.id.fuka_check).setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.fuka_card_no)).setText(LibUtils.getBankCardNo(getItem(position).getCardNo()));
        return convertView;
    }
}
