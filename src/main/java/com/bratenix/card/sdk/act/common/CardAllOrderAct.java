/*
 * Presents a menu with two rows, each opening its own order list: the 福卡 row starts
 * CardDzkOrderListAct and the physical-card row starts CardStkOrderListAct. The return button
 * closes the screen. Because the lists are started without finishing this activity, it stays
 * underneath them, so leaving a list returns here.
 */
package com.bratenix.card.sdk.act.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.b_2;
import com.networkbench.agent.impl.instrumentation.c_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.act.dzk.order.CardDzkOrderListAct;
import com.bratenix.card.sdk.act.stk.order.CardStkOrderListAct;
import com.bratenix.card.sdk.base.CardBaseActivity;

@m_2
public class CardAllOrderAct extends CardBaseActivity{
    public a0 _nbs_trace;
    private ImageView btn_return;
    private RelativeLayout virtual_order_layout;//福卡订单
    private RelativeLayout entity_order_layout;//实体卡订单
    private TextView tvTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        z_2.E(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_all_order);
        tvTitle = findViewById(R.id.tv_title);
        // The title is fixed in code instead of being read from the intent, so every caller sees
        // the same heading.
        tvTitle.setText("福卡订单");
        btn_return = findViewById(R.id.btn_return);
        virtual_order_layout = findViewById(R.id.virtual_order_layout);
        entity_order_layout = findViewById(R.id.entity_order_layout);

        btn_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b_2.a(v,this);
                // Finishing is enough here, since this screen holds no web history or pending
                // request to unwind.
                finish();
                b_2.b();
            }
        });

        virtual_order_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b_2.a(v,this);
                // No extras are passed, so the opened list is chosen only by its target class.
                Intent intent = new Intent(CardAllOrderAct.this,CardDzkOrderListAct.class);
                startActivity(intent);
                b_2.b();
            }
        });

        entity_order_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b_2.a(v,this);
                Intent intent = new Intent(CardAllOrderAct.this,CardStkOrderListAct.class);
                startActivity(intent);
                b_2.b();
            }
        });
        c_2.c();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Delegates unchanged, so the back key follows the base activity's handling.
        return super.onKeyDown(keyCode,event);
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
