/*
 * Lists companies by name and address in a plain ListView adapter, reusing recycled rows.
 */
package com.bratenix.card.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.entity.rsp.item.GetCompanyItem;

import java.util.List;

/**
 * 常用企业：名称、地址
 */
public class CardCompanyAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Kept as given and may be null. getCount returns 0 in that case, so getItem is never reached.
     */
    private final List<GetCompanyItem> list;

    public CardCompanyAdapter(Context context, List<GetCompanyItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public GetCompanyItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled row. Both texts are set on every call, so a
        // reused row never shows the previous company.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.card_item_company, parent, false);
        }
        GetCompanyItem item = getItem(position);
        ((TextView) convertView.findViewById(R.id.company_name_tv)).setText(item.getCompanyName());
        ((TextView) convertView.findViewById(R.id.company_address_tv)).setText(item.getCompanyAddress());
        return convertView;
    }
}
