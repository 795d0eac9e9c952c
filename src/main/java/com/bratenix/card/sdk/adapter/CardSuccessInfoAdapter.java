/*
 * Lists name/value pairs of a payment result in card_item_success_info rows, colouring each value
 * from the entity's colour string.
 */
package com.bratenix.card.sdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.entity.SuccessEntity;

import java.util.List;

/**
 * 支付结果的明细行：名称、内容（有颜色时按颜色显示）
 */
public class CardSuccessInfoAdapter extends BaseAdapter {
    private final Context context;
    private final List<SuccessEntity> list;

    public CardSuccessInfoAdapter(Context context, List<SuccessEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public SuccessEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.card_item_success_info, parent, false);
        }
        SuccessEntity entity = getItem(position);
        ((TextView) convertView.findViewById(R.id.success_name)).setText(entity.getName());
        TextView value = convertView.findViewById(R.id.success_value);
        value.setText(entity.getValue());
        // A null or empty colour gives black; any other string goes to Color.parseColor, which
        // accepts forms such as "#RRGGBB" and throws IllegalArgumentException on anything it
        // cannot parse. Setting the colour on every bind keeps recycled rows from carrying over
        // the previous colour.
        value.setTextColor(TextUtils.isEmpty(entity.getColor()) ? Color.BLACK : Color.parseColor(entity.getColor()));
        return convertView;
    }
}
