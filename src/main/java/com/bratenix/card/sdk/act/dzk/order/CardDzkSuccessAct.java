/*
 * Shows the result screen after an electronic-card purchase is paid, and offers two follow-up
 * actions for the order whose number arrives in the launch intent. The bind button runs
 * queryOrderInfoDetail and then doAllBindVirtualCard. When both answer with respCode "0000000", it
 * shows bindCardDialog, whose buttons close every collected activity and then either notify
 * CardConfig's buyCardListener or open the bound-card list. The other button queries the order's
 * card data and hands it to CardDzkPwdListActivity, or on error sends the user to
 * CardDzkSelectPwdAct with the pay-password type read at start. initView must run before
 * initIntent, because initIntent writes the amount into views that initView looks up.
 */
package com.bratenix.card.sdk.act.dzk.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.b_2;
import com.networkbench.agent.impl.instrumentation.c_2;
import com.networkbench.agent.impl.instrumentation.g_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.bratenix.card.sdk.CardConfig;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.act.common.CardManagerAct;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.req.AllBindVirtualCardReq;
import com.bratenix.card.sdk.entity.req.QueryOrderInfoDetailReq;
import com.bratenix.card.sdk.entity.req.QueryVirtualCardsInfoReq;
import com.bratenix.card.sdk.entity.rsp.QueryOrderInfoDetailRsp;
import com.bratenix.card.sdk.entity.rsp.QueryVirtualCardsInfoRsp;
import com.bratenix.card.sdk.entity.rsp.ResponseBaseEntity;
import com.bratenix.card.sdk.observer.PurchaseObserver;
import com.bratenix.card.sdk.utils.ActivityCollector;
import com.bratenix.card.sdk.utils.AmountUtils;
import com.bratenix.card.sdk.view.dialog.WaitBindCardDialog;

@m_2
public class CardDzkSuccessAct extends CardBaseActivity implements View.OnClickListener{
    public a0 _nbs_trace;

	private ImageView btn_return;
    private TextView tvTitle;
    /**
     * Raw amount string from the intent, used only to fill the two amount views after conversion
     * by AmountUtils.branTOchyuan1.
     */
    private String payMoney;
    private TextView pay_success_money_tv;
    private WaitBindCardDialog bindCardDialog;
    /**
     * Order number from the intent extras; it is the order code for the bind requests and the
     * payment code for the card-data query.
     */
    private String orderNo;
    private Button fk_bind_card;
    /**
     * Read with Bundle.getInt, so it is 0 when the extra is absent; it is forwarded only on the
     * card-query error path.
     */
    private int selectCardPwdType;
    private TextView dzk_pay_success_state;
    private TextView dzk_pay_success_paytype_tv;
    private TextView dzk_pay_success_paymoney_tv;
    private Button fk_fanhuibtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        z_2.E(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_dzk_success);
        ImmersionBar.with(this).reset().titleBar(R.id.title_bar).statusBarDarkFont(true).init();
        // Order matters: initIntent sets text on views that initView finds, so swapping these two
        // calls would leave those view fields null when they are written.
        initView();
        initIntent();
        c_2.c();
    }

	
	@Override
	public void onClick(View v) {
        b_2.a(v, this);
		// Each button maps to one flow: the return arrow finishes only this activity, bind starts
		// the order-detail then bind-all chain, and the other button starts the card-data query;
		// any other id does nothing.
		int id = v.getId();
		if (id == R.id.btn_return) {
			mfinish();
		} else if (id == R.id.fk_bind_card) {
			queryOrderInfoDetail(orderNo);
		} else if (id == R.id.fk_fanhuibtn) {
			doQueryVirtualCardsInfo(orderNo);
		}
        b_2.b();
	}

	private void initView(){

        // Both dialog buttons share this listener. It dismisses the dialog and closes every
        // activity tracked by ActivityCollector, then branches on the clicked id, so any view
        // other than common_dialog_cancel_tv opens the card list.
        bindCardDialog = new WaitBindCardDialog(this, false, false,  new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                b_2.a(arg0, this);
                bindCardDialog.dismiss();
                ActivityCollector.finishAll();
                if(arg0.getId()==R.id.common_dialog_cancel_tv)
                {
                    // The listener is optional; without one, the cancel button only closes the
                    // screens.
                    if(CardConfig.getInstance().buyCardListener!=null)
                    {
                        CardConfig.getInstance().buyCardListener.buyCardSuccess();
                    }
                }
                else{
                    openCardList();
                }
                b_2.b();
            }

        });
        // Title, a message whose delay notice is wrapped in a red font tag, and the two button
        // captions: return to home page and view bound cards.
        bindCardDialog.setDialogTxt("绑卡申请提交成功",
                "系统可能会有<font color='#FF0000'>5秒左右延迟</font>，若未查询到绑定卡，可稍后再查",
                "返回首页",
                "查看绑定卡片");

        tvTitle=(TextView)findViewById(R.id.tv_title);
        tvTitle.setText("支付结果");
        tvTitle.setVisibility(View.VISIBLE);
        fk_bind_card=(Button)findViewById(R.id.fk_bind_card);
        btn_return=(ImageView)findViewById(R.id.btn_return);
        fk_fanhuibtn=(Button)findViewById(R.id.fk_fanhuibtn);
        pay_success_money_tv=(TextView)findViewById(R.id.pay_success_money_tv);
        dzk_pay_success_state=(TextView)findViewById(R.id.dzk_pay_success_state);
        dzk_pay_success_paytype_tv=(TextView)findViewById(R.id.dzk_pay_success_paytype_tv);
        dzk_pay_success_paymoney_tv=(TextView)findViewById(R.id.dzk_pay_success_paymoney_tv);
        btn_return.setOnClickListener(this);
        fk_bind_card.setOnClickListener(this);
        fk_fanhuibtn.setOnClickListener(this);
        // The payment type label is fixed to online payment; no intent extra changes it.
        dzk_pay_success_paytype_tv.setText("在线支付");
    }
	

	
	/**
	 * Logged-in users go straight to CardManagerAct with cardType "1". Otherwise the host's
	 * cardCall is asked to open its card manager, and if neither applies nothing happens.
	 */
	private void openCardList() {
        if(CardConfig.getInstance().loginState){
            Intent intent = new Intent(this, CardManagerAct.class);
            intent.putExtra("cardType", "1");
            startActivity(intent);
        }
        else if(CardConfig.getInstance().cardCall!=null){
            CardConfig.getInstance().cardCall.openCardManager();
        }

	}



    private void initIntent() {

        // The amount is optional: without the extra, both amount views keep their layout text.
        if(getIntent().hasExtra("payMoney"))
        {
            payMoney=getIntent().getExtras().getString("payMoney");
            pay_success_money_tv.setText("¥"+AmountUtils.branTOchyuan1(payMoney));
            dzk_pay_success_paymoney_tv.setText("¥"+AmountUtils.branTOchyuan1(payMoney));
        }

        // Unlike payMoney, these extras are read unconditionally; a missing orderNo becomes null,
        // which later leaves the payment code unset in doQueryVirtualCardsInfo.
        orderNo=getIntent().getExtras().getString("orderNo");
        selectCardPwdType=getIntent().getExtras().getInt("selectCardPwdType");
    }

    /**
     * 查询订单的电子卡信息，成功后进入卡密列表，失败则进入卡密获取方式选择
     */
    private void doQueryVirtualCardsInfo(final String orderCode) {

        QueryVirtualCardsInfoReq request = new QueryVirtualCardsInfoReq(getDeviceId_2(),"QueryVirtualCardsInfo.Req");
        request.setMobile(CardConfig.getInstance().mobile);
        // An empty or null order code is not sent, so the request then carries only the mobile
        // number and the retrieval way.
        if(!TextUtils.isEmpty(orderCode)){
            request.setPaymentCode(orderCode);
        }
        request.setGetCardInfosWay("0");
        // The request is turned into a JSON string by either branch of the ternary and posted
        // through doObRequest; the observer callbacks decide the next screen.
        doObRequest(!(gson instanceof Gson) ? gson.toJson(request) : g_2.j(gson, request), new PurchaseObserver<QueryVirtualCardsInfoRsp>(CardDzkSuccessAct.this) {
            @Override
            public void onSuccess(QueryVirtualCardsInfoRsp queryVirtualCardsInfoRsp) {
                super.onSuccess(queryVirtualCardsInfoRsp);
                // Only respCode "0000000" moves on; any other code reaching onSuccess leaves the
                // user here. On success the card data and the order number go to the password
                // list, and this screen finishes.
                if(queryVirtualCardsInfoRsp!=null&&queryVirtualCardsInfoRsp.getRespCode().equals("0000000")){
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("cardInfos", queryVirtualCardsInfoRsp.getData());
                    bundle.putString("orderNo",orderCode);
                    openActivity(CardDzkPwdListActivity.class,bundle);
                    mfinish();
                }
            }

            @Override
            public void onError(String respCode, String msg) {
                // Any request failure still moves the flow forward. The dialog is closed, the
                // message is shown, and the user is sent to choose how to obtain the card data,
                // with the order passed under the key orderCode rather than orderNo.
                if(dialog!=null&&dialog.isShowing()){
                    dialog.dismiss();
                }
                showToast(msg);
                Bundle bundle=new Bundle();
                bundle.putInt("getCardInfosWay",selectCardPwdType);
                bundle.putString("orderCode",orderCode);
                openActivity(CardDzkSelectPwdAct.class,bundle);
                mfinish();
            }
        });
    }

    private void queryOrderInfoDetail(String orderNo) {
        // First binding step: looks up the order detail with status "5". Only a "0000000" answer
        // continues, and it passes the order number from the response, not the local one, to
        // doAllBindVirtualCard.
        QueryOrderInfoDetailReq request=new QueryOrderInfoDetailReq(getDeviceId_2(),"QueryOrderInfoDetail.Req");
        request.setOrderCode(orderNo);
        request.setMobile(CardConfig.getInstance().mobile);
        request.setStatus("5");
        doObRequest(!(gson instanceof Gson) ? gson.toJson(request) : g_2.j(gson, request), new PurchaseObserver<QueryOrderInfoDetailRsp>(CardDzkSuccessAct.this) {
            @Override
            public void onSuccess(QueryOrderInfoDetailRsp queryOrderInfoDetailRsp) {
                super.onSuccess(queryOrderInfoDetailRsp);
                if(queryOrderInfoDetailRsp!=null&&queryOrderInfoDetailRsp.getRespCode().equals("0000000")) {
                    doAllBindVirtualCard(queryOrderInfoDetailRsp.getOrderNo());
                }
            }
        });
    }

    /**
     * 绑定订单下的全部电子卡
     */
    private void doAllBindVirtualCard(String orderNo) {
        // Second binding step: requests binding of every card in the order with bindType "1". The
        // success dialog appears only when respCode is "0000000".
        AllBindVirtualCardReq request=new AllBindVirtualCardReq(getDeviceId_2(),"AllBindVirtualCard.Req");
        request.setMobile(CardConfig.getInstance().mobile);
        request.setOrderNo(orderNo);
        request.setBindType("1");
        doObRequest(!(gson instanceof Gson) ? gson.toJson(request) : g_2.j(gson, request), new PurchaseObserver<ResponseBaseEntity>(CardDzkSuccessAct.this) {
            @Override
            public void onSuccess(ResponseBaseEntity responseBaseEntity) {
                super.onSuccess(responseBaseEntity);
                if(responseBaseEntity!=null&&responseBaseEntity.getRespCode().equals("0000000")) {
                    bindCardDialog.show();
                }
            }
        });
    }
    

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes every tracked activity instead of just this one, and returning true stops
        // the default finish; other keys go to the superclass.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            ActivityCollector.finishAll();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        com.networkbench.agent.impl.background.b_2.l().c(this.getClass().getName());
        super.onStart();
        c_2.i();
    }

    @Override
    public void onStop() {
        com.networkbench.agent.impl.background.b_2.l().d(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void onResume() {
        c_2.f(this.getClass().getName());
        super.onResume();
        c_2.g();
    }

    @Override
    public void onRestart() {
        c_2.d(this.getClass().getName());
        super.onRestart();
        c_2.e();
    }
}
