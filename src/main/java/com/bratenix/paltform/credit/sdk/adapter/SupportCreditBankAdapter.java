/*
 * Lists the banks supported for repayment, each row with a name and a logo loaded from the bank's
 * image address. setCardInfos replaces the list and refreshes it. getView binds a row and either
 * loads or clears its logo.
 */
package com.bratenix.paltform.credit.sdk.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratenix.core.utils.GlideUtils;
import com.bumptech.glide.Glide;
import com.bratenix.paltform.credit.sdk.R;
import com.bratenix.paltform.credit.sdk.bean.rsp.UpRepaySupportListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持还款的银行：图标和名称
 */
public class SupportCreditBankAdapter extends BaseAdapter {
    private final Context context;
    private final List<UpRepaySupportListItem> cardInfos = new ArrayList<>();

    public SupportCreditBankAdapter(Context context) {
        this.context = context;
    }

    /**
     * The entries are copied into the adapter's own list, so the caller's list may change
     * afterwards without affecting the rows until the next call.
     */
    public void setCardInfos(List<UpRepaySupportListItem> list) {
        cardInfos.clear();
        cardInfos.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cardInfos.size();
    }

    @Override
    public UpRepaySupportListItem getItem(int position) {
        return cardInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.sdk_item_support_bank, parent, false);
        UpRepaySupportListItem item = getItem(position);
        ((TextView) view.findViewById(R.id.item_support_bank_name)).setText(item.bankName);
        // Rows are recycled, so the logo is cleared when there is no address; otherwise a reused
        // row could keep the previous bank's image. Loads use the application context, so they
        // follow the app's lifetime rather than the screen's.
        if (!TextUtils.isEmpty(item.staticURL)) {
            GlideUtils.loadImage(context.getApplicationContext(), item.staticURL, (ImageView) view.findViewById(R.id.item_support_bank_logo), 0, 0);
        } else {
            Glide.with(context.getApplicationContext()).clear((ImageView) view.findViewById(R.id.item_support_bank_logo));
        }
        return view;
    }
}
