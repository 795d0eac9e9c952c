/*
 * Lists giftable cards with formatted number and balance, marking the row at selectPosition.
 * Callers read and set the selection through the accessors. A redraw shows the change.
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
import com.bratenix.card.sdk.entity.rsp.NewFuKa;
import com.bratenix.card.sdk.utils.AmountUtils;
import com.bratenix.card.sdk.utils.LibUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 可赠送的电子卡：卡号、余额，选中的一行打勾（-1 为都不选）
 */
public class CardGiftListAdapter extends BaseAdapter {
    private final Context context;
    private List<NewFuKa> list;
    /**
     * -1 selects nothing. Any position outside the list also leaves every check hidden.
     */
    private int selectPosition = -1;

    public CardGiftListAdapter(Context context, List<NewFuKa> list) {
        this.context = context;
        this.list = list == null ? new ArrayList<>() : list;
    }

    /**
     * Null becomes an empty list. No change notification is sent.
     */
    public void setList(List<NewFuKa> list) {
        this.list = list == null ? new ArrayList<>() : list;
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public NewFuKa getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The prompt is hidden only when a row is inflated. Recycled rows come from this same
            // adapter, so they already have it hidden.
            convertView = LayoutInflater.from(context).inflate(R.layout.card_item_fuka, parent, false);
            convertView.findViewById(R.id.fuka_prompt).setVisibility(View.GONE);
        }
        NewFuKa fuKa = getItem(position);
        ((TextView) convertView.findViewById(R.id.fuka_card_no)).setText(LibUtils.getBankCardNo(fuKa.getCardNo()));
        ((TextView) convertView.findViewById(R.id.fuka_balance)).setText("余额 ¥" + AmountUtils.branTOchyuan1(fuKa.getBalance()));
        ImageView check = convertView.findViewById(R.id.fuka_check);
        // INVISIBLE rather than GONE keeps the check's space, so selected and unselected rows stay
        // aligned.
        check.setImageResource(R.drawable.card_icon_progress_ck_select);
        check.setVisibility(position == selectPosition ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
