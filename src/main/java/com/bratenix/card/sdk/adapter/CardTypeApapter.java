package com.bratenix.card.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.entity.rsp.item.CardTypeStyleItem;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 选卡种（卡面图片 + 名称），选中的一格打勾（setPosition，-1 为都不选）
 */
public class CardTypeApapter extends BaseAdapter {
    private final Context context;
    private final List<CardTypeStyleItem> list;
    private int position = -1;

    public CardTypeApapter(Context context, List<CardTypeStyleItem> list) {
        this.context = context;
        this.list = list;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public CardTypeStyleItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.card_item_card_style, parent, false);
        }
        CardTypeStyleItem item = getItem(position);
        ImageView image = convertView.findViewById(R.id.card_style_img);
        Glide.with(context).load(item.getUrl()).placeholder(R.drawable.card_icon_qrstk).into(image);
        ((TextView) convertView.findViewById(R.id.card_style_name)).setText(item.getName());
        ImageView check = convertView.findViewById(R.id.card_style_check);
        check.setImageResource(R.drawable.card_icon_progress_ck_select);
        check.setVisibility(position == this.position ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
