/*
 * Shows the cards offered for payment in card_item_fuka rows, with all field binding delegated to
 * FukaRows.bind. The tick is not stored in the adapter: it is read from the host ListView's
 * checked state, so the ListView needs a choice mode set and must redraw after the checked item
 * changes.
 */
package com.bratenix.card.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.entity.rsp.item.CardListitem;

import java.util.List;

/**
 * 扫码付款选卡：卡号、余额、不可用时的提示；ListView 选中的一行打勾
 */
public class CardPayFukaAdapter extends BaseAdapter {
    private final Context context;
    private final List<CardListitem> list;

    public CardPayFukaAdapter(Context context, List<CardListitem> list, int cardType) {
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
        }
        // Outside a ListView no row is ever ticked.
        boolean checked = parent instanceof ListView && ((ListView) parent).isItemChecked(position);
        FukaRows.bind(convertView, getItem(position), checked);
        return convertView;
    }
}
