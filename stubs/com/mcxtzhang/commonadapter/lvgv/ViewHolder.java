// Stand-in for all-base-adapter's ListView ViewHolder (mcxtzhang, not served): the row view and click listeners on its children.
package com.mcxtzhang.commonadapter.lvgv;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewHolder {
    private final View convertView;

    private ViewHolder(View convertView) {
        this.convertView = convertView;
        convertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        if (convertView != null && convertView.getTag() instanceof ViewHolder) return (ViewHolder) convertView.getTag();
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    public View getConvertView() {
        return convertView;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        // Each call looks the child up again, whereas the real holder caches the views it finds by
        // id.
        convertView.findViewById(viewId).setOnClickListener(listener);
        return this;
    }
}
