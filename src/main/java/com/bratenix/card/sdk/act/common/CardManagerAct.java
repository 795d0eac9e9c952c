/*
 * Hosts a CardManagerFragment in card_frame_layout and passes it the card type. The type comes
 * from the "cardType" intent extra, or stays "2" when the extra is absent. onCreate sets the
 * layout, styles the status and navigation bars, and then calls initView, which reuses a fragment
 * already in the container or adds a new one. The back key goes through goBack to mfinish.
 */
package com.bratenix.card.sdk.act.common;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gyf.immersionbar.ImmersionBar;
import com.networkbench.agent.impl.background.b_2;
import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.c_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.fragment.CardManagerFragment;

/**
 * 卡片管理
 */
@m_2
public class CardManagerAct extends CardBaseActivity {
    public a0 _nbs_trace;

    // 卡片类型
    private String cardType = "2";

    private CardManagerFragment cardManagerFragment;


    /**
     * 初始化
     */
    private void initView() {
        // Without the extra, the default "2" is kept; with it, the extra's string value replaces
        // the default.
        if (getIntent().hasExtra("cardType")) {
            cardType = getIntent().getStringExtra("cardType");
        }

        FragmentManager fm = getSupportFragmentManager();
        // When the activity is recreated, the fragment manager restores the fragment into the
        // container by itself. Reusing that fragment here avoids adding a second
        // CardManagerFragment on top, and the current type is set on it as well.
        Fragment existing = fm.findFragmentById(R.id.card_frame_layout);
        if (existing instanceof CardManagerFragment) {
            cardManagerFragment = (CardManagerFragment) existing;
            cardManagerFragment.setType(cardType);
            return;
        }
        cardManagerFragment = new CardManagerFragment();
        cardManagerFragment.setType(cardType);
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.card_frame_layout, cardManagerFragment);
        transaction.commit();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        z_2.E(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_card_manager);
        // reset() clears earlier bar settings on this activity before the colours, dark status-bar
        // text and fitsSystemWindows are applied. keyboardEnable(false) keeps ImmersionBar from
        // adjusting the layout for the soft keyboard.
        ImmersionBar.with(this)
                .reset()
                .statusBarColor(R.color.card_color_fc0e27)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.card_color_fc0e27)
                .fitsSystemWindows(true)
                .keyboardEnable(false)
                .init();
        // initView must run after setContentView, because it looks up card_frame_layout and adds
        // the fragment into it.
        initView();
        c_2.c();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so leaving always goes through goBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBack() {
        mfinish();
    }

    @Override
    protected void onRestart() {
        c_2.d(getClass().getName());
        super.onRestart();
        c_2.e();
    }

    @Override
    public void onResume() {
        c_2.f(getClass().getName());
        super.onResume();
        c_2.g();
    }

    @Override
    public void onStart() {
        b_2.l().c(getClass().getName());
        super.onStart();
        c_2.i();
    }

    @Override
    public void onStop() {
        b_2.l().d(getClass().getName());
        super.onStop();
    }

}
