/*
 * Lists bound bank cards for quick choice, one row per card showing the bank name and last four
 * card digits. setCardInfos replaces the whole list and refreshes the view. getItem returns the
 * card at a row so a click handler can read it.
 */
package com.bratenix.paltform.credit.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratenix.paltform.credit.sdk.R;
import com.bratenix.paltform.credit.sdk.bean.GetCardListItem;
import com.bratenix.paltform.credit.sdk.utils.CardNoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 可快速选择的银行卡：银行和卡号后四位
 */
public class QuickChooseBankAdapter extends BaseAdapter {
    private final Context context;
    private final List<GetCardListItem> cardInfos = new ArrayList<>();

    public QuickChooseBankAdapter(Context context) {
        this.context = context;
    }

    public void setCardInfos(List<GetCardListItem> list) {
        // The entries are copied into the adapter's own list, so later changes to the caller's
        // list do not show until the next call. A null list throws at addAll.
        cardInfos.clear();
        cardInfos.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cardInfos.size();
    }

    @Override
    public GetCardListItem getItem(int position) {
        return cardInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given. The text is rewritten every time, so a reused
        // row never keeps a stale card; bankName "X Bank" with cardNo "6222001234" shows "X
        // Bank(1234)".
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.sdk_item_quick_choose_bank, parent, false);
        GetCardListItem item = getItem(position);
        ((TextView) view.findViewById(R.id.item_quick_bank_name)).setText(item.bankName + "(" + CardNoUtils.subCardNoFour(item.cardNo) + ")");
        return view;
    }
}
