/*
 * Shows card face choices in card_item_card_style rows, each an image loaded by Glide from the
 * item's URL plus its name. Subclasses pass their own placeholder through the protected
 * constructor; CardTypeApapter does so and adds a tick on top of this binding.
 */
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
 * 电子卡卡面（图片 + 名称）
 */
public class CardStyleAdapter extends BaseAdapter {
    private final Context context;
    private final List<CardTypeStyleItem> list;
    /**
     * Drawable shown while an image loads; the public constructor uses card_icon_qrdzk.
     */
    private final int placeholder;

    public CardStyleAdapter(Context context, List<CardTypeStyleItem> list) {
        this(context, list, R.drawable.card_icon_qrdzk);
    }

    protected CardStyleAdapter(Context context, List<CardTypeStyleItem> list, int placeholder) {
        this.context = context;
        this.list = list;
        this.placeholder = placeholder;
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
        // Every bind starts a new load into the same ImageView; Glide cancels the earlier request
        // for that view, so a recycled cell cannot end up with the image of its previous item.
        Glide.with(context).load(item.getUrl()).placeholder(placeholder).into(image);
        ((TextView) convertView.findViewById(R.id.card_style_name)).setText(item.getName());
        return convertView;
    }
}
