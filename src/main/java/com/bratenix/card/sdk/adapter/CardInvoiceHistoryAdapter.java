/*
 * Lists previously used invoice titles and hands the item whose delete icon is tapped to a
 * DeleteClick callback. The adapter only reports the tap; removing the entry is up to the caller,
 * which then passes the new list to setInvoiceList so the list redraws.
 */
package com.bratenix.card.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.entity.rsp.item.QueryInvoiceHisytoryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 开过的发票抬头：抬头名称，每项的删除交给 DeleteClick
 */
public class CardInvoiceHistoryAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Never null: the constructor and setInvoiceList both replace null with an empty list, so
     * getCount can call size() directly.
     */
    private List<QueryInvoiceHisytoryItem> invoiceList;
    private DeleteClick deleteClick;

    public CardInvoiceHistoryAdapter(Context context, List<QueryInvoiceHisytoryItem> invoiceList) {
        this.context = context;
        this.invoiceList = invoiceList == null ? new ArrayList<>() : invoiceList;
    }

    /**
     * Despite its name, this sets the DeleteClick callback used by each row's delete icon, not a
     * row click listener.
     */
    public void setOnClickListener(DeleteClick deleteClick) {
        this.deleteClick = deleteClick;
    }

    public void setInvoiceList(List<QueryInvoiceHisytoryItem> invoiceList) {
        this.invoiceList = invoiceList == null ? new ArrayList<>() : invoiceList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return invoiceList.size();
    }

    @Override
    public QueryInvoiceHisytoryItem getItem(int position) {
        return invoiceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.card_item_invoice_history, parent, false);
        }
        final QueryInvoiceHisytoryItem item = getItem(position);
        ((TextView) convertView.findViewById(R.id.invoice_title_tv)).setText(item.getInvoiceTitle());
        // The listener is replaced on each bind and captures this row's item, so a recycled row
        // always reports the entry it currently shows.
        convertView.findViewById(R.id.invoice_delete_iv).setOnClickListener(v -> {
            if (deleteClick != null) deleteClick.delete(item);
        });
        return convertView;
    }

    public interface DeleteClick {
        void delete(QueryInvoiceHisytoryItem item);
    }
}
