/*
 * Feeds a grid of function cells from CardEntity items (icon resource, name, enabled flag) and
 * turns a tap into one of five DzkClickListener callbacks. The icon resource id is both what the
 * cell displays and the key that picks the callback, so whoever builds the list must use exactly
 * the drawable ids matched in getView. The listener field is read at tap time, so
 * setDzkClickListener can be called before or after the grid is shown.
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
import com.bratenix.card.sdk.entity.CardEntity;

import java.util.List;

/**
 * 卡管理页的功能格子（图标 + 名称）；点格子按它的图标交给 DzkClickListener 的对应操作
 */
public class CardGridAdapter extends BaseAdapter {
    private final Context context;
    private final List<CardEntity> list;
    /**
     * Null until setDzkClickListener is called; taps are dropped while it stays null.
     */
    private DzkClickListener dzkClickListener;

    public CardGridAdapter(Context context, List<CardEntity> list) {
        this.context = context;
        this.list = list;
    }

    public void setDzkClickListener(DzkClickListener dzkClickListener) {
        this.dzkClickListener = dzkClickListener;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid instead of a NullPointerException; getItem has no such
        // guard.
        return list == null ? 0 : list.size();
    }

    @Override
    public CardEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only fresh cells are inflated; a recycled cell keeps its layout and is fully rebound
            // below.
            convertView = LayoutInflater.from(context).inflate(R.layout.card_item_grid, parent, false);
        }
        final CardEntity entity = getItem(position);
        ((ImageView) convertView.findViewById(R.id.card_grid_icon)).setImageResource(entity.getIcon());
        ((TextView) convertView.findViewById(R.id.card_grid_name)).setText(entity.getName());
        convertView.setEnabled(entity.isEnable());
        // A new listener is attached on every bind and captures this position's entity, so a
        // recycled cell never dispatches for the entity it showed before.
        convertView.setOnClickListener(v -> {
            // Rechecks the entity's flag, so a disabled entity does nothing even if a click
            // reaches the listener.
            if (dzkClickListener == null || !entity.isEnable()) return;
            int icon = entity.getIcon();
            // Dispatch is by drawable id; a cell whose icon matches none of these five does
            // nothing when tapped.
            if (icon == R.drawable.card_icon_query_order) {
                dzkClickListener.transaction();
            } else if (icon == R.drawable.card_icon_recharge) {
                dzkClickListener.recharge();
            } else if (icon == R.drawable.card_icon_update_pwd) {
                dzkClickListener.updatePassword();
            } else if (icon == R.drawable.card_icon_delete) {
                dzkClickListener.cardDelete();
            } else if (icon == R.drawable.card_icon_zengsong) {
                dzkClickListener.cardDonation();
            }
        });
        return convertView;
    }

    public interface DzkClickListener {
        void transaction();

        void recharge();

        void updatePassword();

        void cardDelete();

        void cardDonation();
    }
}
