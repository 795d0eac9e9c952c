/*
 * Shows the gift record screen with two tabs and hosts one CardGiftRecordFragment below them.
 * Tapping ddxf_layout selects tab 0 and zxgm_layout selects tab 1. Each tap stores the index in
 * selectTab, restyles both tab headers through setTitleStyle, and swaps in a new fragment built
 * with that index. onCreate runs the same steps for tab 0. The return button and the back key both
 * leave through mfinish.
 */
package com.bratenix.card.sdk.act.gift;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.b_2;
import com.networkbench.agent.impl.instrumentation.c_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.fragment.CardGiftRecordFragment;

/**
 * @Description: 赠予记录
 */
@m_2
public class CardGiftRecordActivity extends CardBaseActivity implements View.OnClickListener {
    public a0 _nbs_trace;
    private TextView tvTitle;
    private ImageView btnReturn;
    private TextView daodianxiaofei_tv,zaixiangoumai_tv;
    private RelativeLayout zxgm_layout,ddxf_layout;
    private ImageView daodianxiaofei_img,zaixiangoumai_img;
    /**
     * The selected tab index is 0 or 1, and it starts at 0, so the first screen shows tab 0.
     * setTitleStyle treats any value other than 0 as tab 1.
     */
    int selectTab=0;

    /**
     * Uses replace, so update_layout holds only the newest fragment. Each call builds a fresh
     * fragment, so tapping the tab that is already selected loads its records again.
     */
    private void addOtherFragment(int index) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        CardGiftRecordFragment taskOtherFragment = new CardGiftRecordFragment(index);
        beginTransaction.replace(R.id.update_layout, taskOtherFragment);
        beginTransaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        z_2.E(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_gift_record);
        // initView must run first, because setTitleStyle dereferences the tab views that initView
        // looks up and would throw on null fields otherwise.
        initView();
        setTitleStyle();
        addOtherFragment(selectTab);
        c_2.c();
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        btnReturn = (ImageView) findViewById(R.id.btn_return);
        daodianxiaofei_tv = (TextView) findViewById(R.id.daodianxiaofei_tv);
        zaixiangoumai_tv = (TextView) findViewById(R.id.zaixiangoumai_tv);
        daodianxiaofei_img = (ImageView) findViewById(R.id.daodianxiaofei_img);
        zaixiangoumai_img = (ImageView) findViewById(R.id.zaixiangoumai_img);
        zxgm_layout = (RelativeLayout) findViewById(R.id.zxgm_layout);
        ddxf_layout = (RelativeLayout) findViewById(R.id.ddxf_layout);

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("赠予记录");
        btnReturn.setOnClickListener(this);
        zxgm_layout.setOnClickListener(this);
        ddxf_layout.setOnClickListener(this);
    }


    /**
     * The selected tab gets 16 text size, the card_color_333333 colour and a visible image. The
     * other tab gets 14 text size, card_color_919191 and a hidden (GONE) image, so exactly one tab
     * image shows at a time.
     */
    private void setTitleStyle(){
        if(selectTab==0){
            daodianxiaofei_tv.setTextSize(16);
            zaixiangoumai_tv.setTextSize(14);
            daodianxiaofei_tv.setTextColor(getResources().getColor(R.color.card_color_333333));
            zaixiangoumai_tv.setTextColor(getResources().getColor(R.color.card_color_919191));
            zaixiangoumai_img.setVisibility(View.GONE);
            daodianxiaofei_img.setVisibility(View.VISIBLE);
        }else{
            zaixiangoumai_tv.setTextSize(16);
            daodianxiaofei_tv.setTextSize(14);
            zaixiangoumai_tv.setTextColor(getResources().getColor(R.color.card_color_333333));
            daodianxiaofei_tv.setTextColor(getResources().getColor(R.color.card_color_919191));
            zaixiangoumai_img.setVisibility(View.VISIBLE);
            daodianxiaofei_img.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        b_2.a(v, this);
        int id = v.getId();
        if (id == R.id.btn_return) {
            mfinish();
        } else if (id == R.id.ddxf_layout) {
            // selectTab must be set before setTitleStyle, because that method reads the field
            // rather than taking a parameter.
            selectTab=0;
            setTitleStyle();
            addOtherFragment(selectTab);
        } else if (id == R.id.zxgm_layout) {
            selectTab=1;
            setTitleStyle();
            addOtherFragment(selectTab);
        }
        b_2.b();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key by returning true without calling super, so back leaves the screen
        // the same way as the return button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mfinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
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
        com.networkbench.agent.impl.background.b_2.l().c(getClass().getName());
        super.onStart();
        c_2.i();
    }

    @Override
    public void onStop() {
        com.networkbench.agent.impl.background.b_2.l().d(getClass().getName());
        super.onStop();
    }

}
