/*
 * Shows amount strings as centred text cells with "元" appended, colouring the cell at the selected
 * index differently from the rest. Cells are plain TextViews built in code, with no layout file.
 * setSeclection only stores the index, so the caller has to redraw the grid (for example with
 * notifyDataSetChanged) before the new colour appears.
 */
package com.bratenix.card.sdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 电子卡金额格子（"100" → “100元”），选中的一格红字（setSeclection，-1 为都不选）
 */
public class CardGridMoneyAdapter extends BaseAdapter {
    private final List<String> moneys;
    private final Context context;
    /**
     * Index into moneys; -1, or any index outside the list, leaves every cell in the normal
     * colour.
     */
    private int seclection = -1;

    public CardGridMoneyAdapter(List<String> moneys, Context context) {
        this.moneys = moneys;
        this.context = context;
    }

    public void setSeclection(int seclection) {
        this.seclection = seclection;
    }

    public int getSeclection() {
        return seclection;
    }

    @Override
    public int getCount() {
        return moneys == null ? 0 : moneys.size();
    }

    @Override
    public String getItem(int position) {
        return moneys.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled view only if it is a TextView, which is the only kind this adapter
        // creates.
        TextView money = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 10dp in pixels: at density 3.0 this is 30px top and bottom; the int cast drops any
        // fraction.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        money.setPadding(0, pad, 0, pad);
        money.setGravity(Gravity.CENTER);
        money.setText(getItem(position) + "元");
        // Colour is set on every bind, so a recycled cell never keeps the highlight of its
        // previous position.
        money.setTextColor(position == seclection ? Color.parseColor("#FC0E27") : Color.parseColor("#333333"));
        return money;
    }
}
