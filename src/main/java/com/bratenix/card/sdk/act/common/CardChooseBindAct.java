/*
 * Asks whether the user already holds a fuka card. Tapping yesfuka opens CardBindAct, but only
 * when CardConfig's skipPasswordDialog is set or openPayOrCert.openPayDialog() returns true.
 * Tapping nofuka opens CardChoseCardAct. Both choices finish this page, and the return icon just
 * finishes it.
 */
package com.bratenix.card.sdk.act.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.b_2;
import com.networkbench.agent.impl.instrumentation.c_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.bratenix.card.sdk.CardConfig;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.act.dzk.buy.CardChoseCardAct;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.utils.OpenPayOrCert;

@m_2
public class CardChooseBindAct extends CardBaseActivity implements View.OnClickListener {

    public a0 _nbs_trace;//add by APM 自动埋点类
    private TextView tvTitle;
    private ImageView btn_return;
    private ImageView yesfuka, nofuka;

    /**
     * Created in initView and consulted on each tap of yesfuka.
     */
    OpenPayOrCert openPayOrCert;

    private void initView() {
        tvTitle = (TextView) this.findViewById(R.id.tv_title);
        btn_return = (ImageView) this.findViewById(R.id.btn_return);
        yesfuka = (ImageView) this.findViewById(R.id.yesfuka);
        nofuka = (ImageView) this.findViewById(R.id.nofuka);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("绑定福卡");

        btn_return.setOnClickListener(this);
        nofuka.setOnClickListener(this);
        yesfuka.setOnClickListener(this);

        openPayOrCert = new OpenPayOrCert(this);
    }

    @Override
    public void onClick(View v) {

        b_2.a(v, this);

        int id = v.getId();
        if (id == R.id.btn_return) {
            this.finish();
        } else if (id == R.id.yesfuka) {
            // The || short-circuits: with skipPasswordDialog true, openPayDialog is never called;
            // otherwise the page stays where it is whenever openPayDialog returns false.
            if(CardConfig.getInstance().skipPasswordDialog || openPayOrCert.openPayDialog()){
                startActivity(new Intent(this, CardBindAct.class));
                // Finishing after starting the next page means back from there does not return to
                // this chooser.
                finish();
            }
        } else if (id == R.id.nofuka) {
            openActivity(CardChoseCardAct.class);
            finish();
        }
        b_2.b();
    }

    /**
     * Only delegates, so the back key keeps default activity behavior here, unlike the bind pages
     * that route it through goBack.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        z_2.E(this.getClass().getName());//add by APM 自动埋点类
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_choose_bind);
        // initView must follow setContentView because it looks up views from card_act_choose_bind.
        initView();

        c_2.c();//add by APM 自动埋点类
    }

    @Override
    public void onRestart() {
        c_2.d(this.getClass().getName());//add by APM 自动埋点类
        super.onRestart();
        c_2.e();//add by APM 自动埋点类
    }

    @Override
    public void onStart() {
        com.networkbench.agent.impl.background.b_2.l().c(this.getClass().getName());  //add by APM 自动埋点类
        super.onStart();
        c_2.i();//add by APM 自动埋点类
    }

    @Override
    public void onStop() {
        com.networkbench.agent.impl.background.b_2.l().d(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void onResume() {
        c_2.f(this.getClass().getName());//add by APM 自动埋点类
        super.onResume();
        c_2.g();//add by APM 自动埋点类
    }

}
