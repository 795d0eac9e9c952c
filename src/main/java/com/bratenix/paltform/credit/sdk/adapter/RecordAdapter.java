/*
 * Shows repayment records. Each row has the bank and the last four digits of the repaid card, the
 * amount in yuan, the time to the minute and the status. Pages are appended to the list passed at
 * construction, which the adapter holds by reference and shares with the caller.
 */
package com.bratenix.paltform.credit.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratenix.paltform.credit.sdk.R;
import com.bratenix.paltform.credit.sdk.bean.UpRepayRecordItem;
import com.bratenix.paltform.credit.sdk.utils.AmountUtils;
import com.bratenix.paltform.credit.sdk.utils.CardNoUtils;
import com.bratenix.paltform.credit.sdk.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 还款记录：每页加在已有记录之后
 */
public class RecordAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<UpRepayRecordItem> items;

    public RecordAdapter(Context context, ArrayList<UpRepayRecordItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Appends without clearing and without calling notifyDataSetChanged, so the list view is
     * refreshed only when the caller does it. Adding the same page twice shows those records
     * twice.
     */
    public void setItemInfos(List<UpRepayRecordItem> list) {
        items.addAll(list);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public UpRepayRecordItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A txnAmt of "5000" shows "¥50.00". A txnTime in yyyyMMddHHmmss loses its seconds in the
        // shown yyyy-MM-dd HH:mm form.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.sdk_item_repay_record, parent, false);
        UpRepayRecordItem item = getItem(position);
        ((TextView) view.findViewById(R.id.item_record_card)).setText(item.bankName + "(" + CardNoUtils.subCardNoFour(item.accountNo) + ")");
        ((TextView) view.findViewById(R.id.item_record_amount)).setText("¥" + AmountUtils.fentoY(item.txnAmt));
        ((TextView) view.findViewById(R.id.item_record_time)).setText(DateUtils.formatStringToString(item.txnTime, "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm"));
        ((TextView) view.findViewById(R.id.item_record_status)).setText(item.statusDesc);
        return view;
    }
}
