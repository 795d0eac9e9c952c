/*
 * Lists background music entries by name in card_item_music rows and colours the name at
 * selectPosition. The play icon is set once, when a row is inflated, and the adapter never changes
 * it afterwards.
 */
package com.bratenix.card.sdk.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.entity.ProtrolEntity;

import java.util.List;

/**
 * 赠卡背景音乐：名称和播放图标（music_image_play），选中的一行高亮
 */
public class MusicAdapter extends BaseAdapter {
    private final Context context;
    private final List<ProtrolEntity> list;
    /**
     * -1 highlights nothing; a new selection shows only after the list redraws.
     */
    private int selectPosition = -1;

    public MusicAdapter(Context context, List<ProtrolEntity> list) {
        this.context = context;
        this.list = list;
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public ProtrolEntity getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.card_item_music, parent, false);
            ((ImageView) convertView.findViewById(R.id.music_image_play)).setImageResource(R.drawable.card_icon_music_start);
        }
        TextView name = convertView.findViewById(R.id.music_name_tv);
        // Reads the entity's public name field directly.
        name.setText(getItem(position).name);
        name.setTextColor(position == selectPosition ? Color.parseColor("#3795FE") : Color.parseColor("#333333"));
        return convertView;
    }
}
