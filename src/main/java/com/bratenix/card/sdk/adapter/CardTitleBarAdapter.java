/*
 * Builds the cells of a one-row tab bar from a string array, each a centred TextView made in code,
 * colouring the tab at selectPos differently from the others. setSelectPos only stores the index;
 * the caller must redraw the grid for the change to show.
 */
package com.bratenix.card.sdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * 顶部标签栏（GridView 一行）：选中的标签红字
 */
public class CardTitleBarAdapter extends BaseAdapter {
    private final Context context;
    private final String[] titles;
    /**
     * Defaults to 0, so the first tab is highlighted until setSelectPos is called.
     */
    private int selectPos;

    public CardTitleBarAdapter(Context context, String[] titles) {
        this.context = context;
        this.titles = titles;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.length;
    }

    @Override
    public String getItem(int position) {
        return titles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView title = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 10dp in pixels, computed the same way as in CardGridMoneyAdapter.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        title.setPadding(0, pad, 0, pad);
        title.setGravity(Gravity.CENTER);
        title.setText(getItem(position));
        title.setTextColor(position == selectPos ? Color.parseColor("#FC0E27") : Color.parseColor("#333333"));
        return title;
    }
}
