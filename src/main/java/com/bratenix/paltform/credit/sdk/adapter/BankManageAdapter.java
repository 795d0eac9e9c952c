/*
 * Always reports zero rows, so a list using it shows nothing. getView hands back the recycled view
 * unchanged, and the Context argument is not stored.
 */
package com.bratenix.paltform.credit.sdk.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * 银行卡管理的列表（页面不给它数据）
 */
public class BankManageAdapter extends BaseAdapter {

    public BankManageAdapter(Context context) {
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }
}
