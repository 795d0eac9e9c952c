/*
 * Shows the result of a quick card binding and offers two follow-ups: keep binding or view the
 * card list. The host calls show() and then updateUI(), which switches the image and tip text
 * between success and failure. Keep binding posts an RxBus event and finishes the host activity.
 * The card list button opens CardManagerAct and then calls ActivityCollector.finishAll().
 */
package com.bratenix.card.sdk.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hwangjr.rxbus.RxBus;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.act.common.CardManagerAct;
import com.bratenix.card.sdk.databinding.CardDialogQuickBindCardBinding;
import com.bratenix.card.sdk.event.ContinueBindCard;
import com.bratenix.card.sdk.utils.ActivityCollector;

public class QuickBindCardDialog extends Dialog {

    private final Context context;
    private CardDialogQuickBindCardBinding mBinding;

    public QuickBindCardDialog(Context context) {
        super(context, R.style.Card_Dialog_Style);
        this.context = context;
        // false表示点击对话框以外的区域不消失
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = CardDialogQuickBindCardBinding.inflate(getLayoutInflater());

        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f);
        this.setContentView(mBinding.getRoot(), mParams);

        initListener();

    }

    private void initListener() {
        // The context is cast to Activity here, so this dialog must be built with an Activity, or
        // this tap throws ClassCastException.
        mBinding.tvContinueBind.setOnClickListener(v -> {
            RxBus.get().post(new ContinueBindCard());
            ((Activity) context).finish();
        });
        mBinding.tvLookCardList.setOnClickListener(v -> openCardList());

    }

    /**
     * cardType "2" is passed to CardManagerAct; the start is issued before
     * ActivityCollector.finishAll() runs.
     */
    private void openCardList() {
        Intent intent = new Intent(context, CardManagerAct.class);
        intent.putExtra("cardType", "2");
        context.startActivity(intent);
        ActivityCollector.finishAll();
    }

    /**
     * mBinding is only set in onCreate, which runs on first show, so the isShowing guard keeps
     * calls before show() from touching views. For example, updateUI(true, "") shows the success
     * image and "绑卡成功", while updateUI(false, msg) shows the failed image with msg.
     */
    public void updateUI(boolean success, String errorMsg) {
        if (isShowing()) {
            if (success) {
                mBinding.ivCover.setBackgroundResource(R.drawable.card_quick_bing_success);
                mBinding.tvTip.setText("绑卡成功");
            } else {
                mBinding.ivCover.setBackgroundResource(R.drawable.card_quick_bind_failed);
                mBinding.tvTip.setText(errorMsg);
            }
        }
    }

}
