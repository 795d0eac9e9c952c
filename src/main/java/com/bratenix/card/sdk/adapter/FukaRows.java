/*
 * Fills one card_item_fuka row: the card number as formatted by LibUtils.getBankCardNo, the
 * balance from AmountUtils.branTOchyuan1 after "余额 ¥", the prompt message only when it is
 * non-empty, and a tick whose visibility follows checked.
 */
package com.bratenix.card.sdk.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.entity.rsp.item.CardListitem;
import com.bratenix.card.sdk.utils.AmountUtils;
import com.bratenix.card.sdk.utils.LibUtils;

/** 选卡行（card_item_fuka）的填写，两个选卡列表共用 */
final class FukaRows {

    private FukaRows() {
    }

    static void bind(View row, CardListitem item, boolean checked) {
        ((TextView) row.findViewById(R.id.fuka_card_no)).setText(LibUtils.getBankCardNo(item.getCardNo()));
        ((TextView) row.findViewById(R.id.fuka_balance)).setText("余额 ¥" + AmountUtils.branTOchyuan1(item.getBalance()));
        TextView prompt = row.findViewById(R.id.fuka_prompt);
        prompt.setText(item.getPromptMsg());
        // An empty or null prompt is hidden, so rows without a message lose that line.
        prompt.setVisibility(TextUtils.isEmpty(item.getPromptMsg()) ? View.GONE : View.VISIBLE);
        ImageView check = row.findViewById(R.id.fuka_check);
        check.setImageResource(R.drawable.card_icon_progress_ck_select);
        // INVISIBLE keeps the tick's width, so rows line up whether ticked or not.
        check.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
    }
}
