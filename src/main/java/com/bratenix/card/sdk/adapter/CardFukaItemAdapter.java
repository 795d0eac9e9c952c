/*
 * Holds the selectable card rows for the payment-code page. Row drawing is handed to
 * FukaRows.bind, together with whether the row's position matches the checked one.
 */
package com.bratenix.card.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.entity.rsp.item.CardListitem;

import java.util.ArrayList;
import java.util.List;

/**
 * 付款码页的选卡列表：卡号、余额，选中的一行打勾（setChecked，-1 为都不选）
 */
public class CardFukaItemAdapter extends BaseAdapter {
    private final Context context;
    private List<CardListitem> fukas = new ArrayList<>();
    /**
     * -1 matches no position, so no row is drawn as selected.
     */
    private int checked = -1;

    public CardFukaItemAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null becomes an empty list. Neither this nor setChecked sends a change notification.
     */
    public void setFukas(ArrayList<CardListitem> fukas) {
        this.fukas = fukas == null ? new ArrayList<>() : fukas;
    }

    public void setChecked(int position) {
        checked = position;
    }

    @Override
    public int getCount() {
        return fukas.size();
    }

    @Override
    public CardListitem getItem(int position) {
        return fukas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.card_item_fuka, parent, false);
        }
        // The selected flag is recomputed for each row, so a recycled row does not keep an old
        // selection.
        FukaRows.bind(convertView, getItem(position), position == checked);
        return convertView;
    }
}
