/*
 * Reuses CardStyleAdapter's image-and-name cell with its own placeholder, card_icon_qrstk, and
 * shows a tick only on the cell whose index equals the value passed to setPosition.
 */
package com.bratenix.card.sdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.entity.rsp.item.CardTypeStyleItem;

import java.util.List;

/**
 * 选卡种（卡面图片 + 名称，同 CardStyleAdapter），选中的一格打勾（setPosition，-1 为都不选）
 */
public class CardTypeApapter extends CardStyleAdapter {
    /**
     * Selected index, distinct from getView's position parameter (hence this.position below); -1
     * ticks nothing. Changing it shows only after the grid redraws.
     */
    private int position = -1;

    public CardTypeApapter(Context context, List<CardTypeStyleItem> list) {
        super(context, list, R.drawable.card_icon_qrstk);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = super.getView(position, convertView, parent);
        ImageView check = convertView.findViewById(R.id.card_style_check);
        check.setImageResource(R.drawable.card_icon_progress_ck_select);
        // INVISIBLE rather than GONE keeps the tick's space, so cells do not resize when the
        // selection moves.
        check.setVisibility(position == this.position ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
