/*
 * Renders the steps of a physical-card order, each with an icon that lights once the step is
 * reached, a name, a date and optional delivery details. setSelectPosition marks the current step
 * and redraws; the reached step whose lit icon is card_icon_progress_ck_select gets the listener
 * from setClickListener. setClickListener does not redraw, so it should be set before data is
 * shown or followed by a refresh.
 */
package com.bratenix.card.sdk.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.entity.rsp.ProgressBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/**
 * 实体卡订单进度：每步图标（到达的步骤亮）、名称、时间、派送人和单号；
 * 已到达的“出卡”一步可点（setClickListener，看卡面列表）
 */
public class CardProgressAdapter extends BaseQuickAdapter<ProgressBean, BaseViewHolder> {
    /**
     * -1 means no step is reached by position; only items flagged active light up then.
     */
    private int selectPosition = -1;
    private View.OnClickListener clickListener;

    public CardProgressAdapter(int layoutResId, List<ProgressBean> data) {
        super(layoutResId, data);
    }

    /** 当前到达的一步，之前的各步都算到达 */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ProgressBean item) {
        int position = holder.getLayoutPosition();
        // A step counts as reached if it is flagged active or is not after the selected one: with
        // selectPosition 2, rows 0, 1 and 2 light up.
        boolean reached = item.isActive() || position <= selectPosition;
        holder.setImageResource(R.id.progress_icon, reached ? item.getSelectIcon() : item.getUnselectIcon())
                .setText(R.id.progress_name_tv, item.getName())
                .setText(R.id.progress_date_tv, item.getDate() == null ? "" : item.getDate());
        StringBuilder delivery = new StringBuilder();
        // Each delivery part is added only when non-empty; trim removes the trailing space when
        // there is a delivery man but no number.
        if (!TextUtils.isEmpty(item.getDeliveryMan())) delivery.append("派送人：").append(item.getDeliveryMan()).append(' ');
        if (!TextUtils.isEmpty(item.getDeliveryNo())) delivery.append("单号：").append(item.getDeliveryNo());
        holder.setText(R.id.progress_delivery_tv, delivery.toString().trim());
        // The delivery line is hidden when both parts are empty.
        holder.setGone(R.id.progress_delivery_tv, delivery.length() == 0);
        boolean faces = reached && item.getSelectIcon() == R.drawable.card_icon_progress_ck_select;
        // Other rows get a null listener, so a recycled holder cannot keep the card-face click.
        holder.itemView.setOnClickListener(faces ? clickListener : null);
        // setOnClickListener(null) leaves a view clickable, so the flag is set explicitly to
        // remove press feedback from rows that do nothing.
        holder.itemView.setClickable(faces && clickListener != null);
    }
}
