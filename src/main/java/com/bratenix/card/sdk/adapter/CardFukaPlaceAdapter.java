/*
 * Lists service offices with name, address and phone, reusing recycled rows.
 */
package com.bratenix.card.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.entity.CustomerServiceTel;

import java.util.List;

/**
 * 服务网点：名称、地址、电话
 */
public class CardFukaPlaceAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Kept as given and may be null. getCount then returns 0 and no row is built.
     */
    private final List<CustomerServiceTel> list;

    public CardFukaPlaceAdapter(Context context, List<CustomerServiceTel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public CustomerServiceTel getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * All three texts are set on every call, so recycled rows show only the current office.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.card_item_fuka_place, parent, false);
        }
        CustomerServiceTel tel = getItem(position);
        ((TextView) convertView.findViewById(R.id.place_name)).setText(tel.getOfficeName());
        ((TextView) convertView.findViewById(R.id.place_address)).setText(tel.getOfficeAddress());
        ((TextView) convertView.findViewById(R.id.place_tel)).setText(tel.getOfficeTel());
        return convertView;
    }
}
