/*
 * Lists electronic card entries with a formatted card number and face value. Each row has bind and
 * give buttons that report the row's item to an optional DzkPwdClickListener.
 */
package com.bratenix.card.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.entity.rsp.item.CardLineItem;
import com.bratenix.card.sdk.utils.LibUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子卡卡密列表：卡号、面值，每行“绑定”“赠送”交给 DzkPwdClickListener
 */
public class CardDzkPwdListApapter extends BaseAdapter {
    private final Context context;
    private List<CardLineItem> list;
    /**
     * May stay null. Button taps are then ignored rather than failing.
     */
    private DzkPwdClickListener dzkPwdClickListener;

    public CardDzkPwdListApapter(Context context, List<CardLineItem> list) {
        this.context = context;
        this.list = list == null ? new ArrayList<>() : list;
    }

    public void setDzkPwdClickListener(DzkPwdClickListener dzkPwdClickListener) {
        this.dzkPwdClickListener = dzkPwdClickListener;
    }

    public List<CardLineItem> getList() {
        return list;
    }

    /**
     * Replaces the backing list only, mapping null to empty. No change notification is sent here.
     */
    public void setList(List<CardLineItem> list) {
        this.list = list == null ? new ArrayList<>() : list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CardLineItem getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.card_item_dzk_pwd, parent, false);
        }
        // Captured by both click lambdas below. Since the lambdas are set again on every getView
        // call, a recycled row always reports its current item.
        final CardLineItem item = getItem(position);
        ((TextView) convertView.findViewById(R.id.dzk_pwd_card_no)).setText(LibUtils.getBankCardNo(item.getCardNo()));
        ((TextView) convertView.findViewById(R.id.dzk_pwd_face_value)).setText("面值 ¥" + item.getFaceValue());
        convertView.findViewById(R.id.dzk_pwd_bind_btn).setOnClickListener(v -> {
            if (dzkPwdClickListener != null) dzkPwdClickListener.bindCard(item);
        });
        convertView.findViewById(R.id.dzk_pwd_give_btn).setOnClickListener(v -> {
            if (dzkPwdClickListener != null) dzkPwdClickListener.cardDonation(item);
        });
        return convertView;
    }

    /**
     * Receives the row item of the button that was tapped: bindCard for bind and cardDonation for
     * give.
     */
    public interface DzkPwdClickListener {
        void bindCard(CardLineItem data);

        void cardDonation(CardLineItem data);
    }
}
