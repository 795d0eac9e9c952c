/*
 * Lists the current user's giftable cards and walks the user through giving one away. getGiftList
 * fills the ListView through CardGiftListAdapter and switches between the empty-state layout and
 * the card layouts. Tapping a row toggles a single selection, held both in the adapter's select
 * position and in selectFuka. The gift button requires a selection; the password dialog then calls
 * doCheckPayPwd, whose success opens a dialog showing the card balance, and confirming that opens
 * CardGiftInfoAct with the chosen card and finishes this screen. Coming back to the activity
 * reloads the list, which clears any selection.
 */
package com.bratenix.card.sdk.act.gift;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.b_2;
import com.networkbench.agent.impl.instrumentation.c_2;
import com.networkbench.agent.impl.instrumentation.g_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.bratenix.card.sdk.CardConfig;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.act.dzk.buy.CardChoseCardAct;
import com.bratenix.card.sdk.adapter.CardGiftListAdapter;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.req.CheckPayPwdReq;
import com.bratenix.card.sdk.entity.req.GiftListReq;
import com.bratenix.card.sdk.entity.rsp.GiftListRsp;
import com.bratenix.card.sdk.entity.rsp.NewFuKa;
import com.bratenix.card.sdk.entity.rsp.ResponseBaseEntity;
import com.bratenix.card.sdk.observer.PurchaseObserver;
import com.bratenix.card.sdk.utils.AmountUtils;
import com.bratenix.card.sdk.view.dialog.PassWordDialog;
import com.bratenix.card.sdk.view.dialog.ZengsongDialog;

import java.util.ArrayList;

@m_2
public class CardGiftListAct extends CardBaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
    public a0 _nbs_trace;

	private ImageView btnReturn;

    private TextView tvTitle;
    
    private TextView buy_other_card;
    
    private ListView listview;
    
    private LinearLayout no_card_LL;

    /**
     * Starts empty and is handed to the adapter; each successful list load replaces it.
     * onItemClick indexes it by row position, so it must mirror the adapter's rows.
     */
    private ArrayList<NewFuKa> fukas = new ArrayList<NewFuKa>();
    
    private CardGiftListAdapter adapter;

    private Button zengyu_nocard_btn;
    private TextView zengyu_bt;
    /**
     * Card chosen for gifting, or null when nothing is selected; it is cleared on every list
     * reload.
     */
    private NewFuKa selectFuka;
    private PassWordDialog passWordDialog;
    private ZengsongDialog zengsongDialog;
	private ScrollView have_card_layout;
	private RelativeLayout have_card_hint_layout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        z_2.E(this.getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_gift_list);
        initView();
        c_2.c();
    }

	@Override
	public void onClick(View v) {
        b_2.a(v, this);
		int id = v.getId();
		if (id == R.id.btn_return) {
			goBack();
		} else if (id == R.id.zengyu_bt) {
			// Without a selected card only a prompt appears; this check is the only way to reach
			// the password dialog.
			if (null == selectFuka) {
				showToast("请选择需要赠送的卡片");
			} else {
				passWordDialog.show();
			}
		} else if (id == R.id.buy_other_card || id == R.id.zengyu_nocard_btn) {
			startActivity(new Intent(CardGiftListAct.this, CardChoseCardAct.class));
		}
        b_2.b();
	}

	/**
	 * 校验支付密码，通过后弹出赠送确认框
	 */
	private void doCheckPayPwd(final String oldPwd) {
		// Uses the configured deviceId and userId directly, whereas the list request uses
		// getDeviceId_2.
		CheckPayPwdReq checkPayPwdReq=new CheckPayPwdReq(CardConfig.getInstance().deviceId,"CheckPayPwd.Req");
		checkPayPwdReq.setUserId(CardConfig.getInstance().userId);
		checkPayPwdReq.setPayPwd(oldPwd);

		doObRequest(!(gson instanceof Gson) ? gson.toJson(checkPayPwdReq) : g_2.j(gson, checkPayPwdReq), new PurchaseObserver<ResponseBaseEntity>(CardGiftListAct.this) {
			@Override
			public void onSuccess(ResponseBaseEntity responseBaseEntity) {
				super.onSuccess(responseBaseEntity);
				// Success opens the gift confirmation, showing selectFuka's balance converted by
				// AmountUtils.branTOchyuan1.
				initZengyuDialog(AmountUtils.branTOchyuan1(selectFuka.getBalance()));
			}
		});
	}

    /**
     * Finishes only this activity; the back key uses the same path.
     */
    private void goBack(){
		mfinish();
    }
    
    private void initPasswordDialog(){
    	// Created once from initView and reused for every gift attempt.
    	passWordDialog = PassWordDialog.create(this, "验证支付密码", "确定", "取消",false, false);
		passWordDialog.setPasswordOnClickListener(new PassWordDialog.PasswordOnClickListener() {
			@Override
			public void forgetPassword() {
				passWordDialog.dismiss();
				// A host-supplied forgetPayPasswordListener takes precedence. Otherwise the SDK's
				// own find-password flow runs and shows a toast saying the payment password was
				// set when its callback fires.
				if(CardConfig.getInstance().forgetPayPasswordListener!=null)
					CardConfig.getInstance().forgetPayPasswordListener.findPayPassword();
				else{
	            	openPaySdkFind(() -> Toast.makeText(CardGiftListAct.this,"支付密码设置成功",Toast.LENGTH_SHORT).show());
				}
			}

			@Override
			public void onClick(String password) {
				// The entered password goes straight to the server check; this callback does not
				// dismiss the dialog.
				doCheckPayPwd(password);
			}

			@Override
			public void cancle() {

			}
		});
    }

    private void initView() {
    	btnReturn = (ImageView)findViewById(R.id.btn_return);
    	tvTitle = (TextView)findViewById(R.id.tv_title);
        zengyu_bt = (TextView)findViewById(R.id.zengyu_bt);
        buy_other_card = (TextView)findViewById(R.id.buy_other_card);
        zengyu_nocard_btn = (Button) findViewById(R.id.zengyu_nocard_btn);
    	listview=(ListView)findViewById(R.id.chose_card_listView);
    	no_card_LL=(LinearLayout)findViewById(R.id.no_card_LL);
		have_card_hint_layout=(RelativeLayout)findViewById(R.id.have_card_hint_layout);
		have_card_layout=(ScrollView)findViewById(R.id.have_card_layout);

    	tvTitle.setVisibility(View.VISIBLE);
    	tvTitle.setText("选择赠送卡");

        initPasswordDialog();
        
        // A transparent selector hides the list's default press highlight; the chosen row is drawn
        // from the adapter's select position instead.
        listview.setSelector(new ColorDrawable(0));
    	adapter = new CardGiftListAdapter(this, fukas);
    	listview.setAdapter(adapter);
    	listview.setOnItemClickListener(this);
        btnReturn.setOnClickListener(this);
    	zengyu_bt.setOnClickListener(this);
        buy_other_card.setOnClickListener(this);
        zengyu_nocard_btn.setOnClickListener(this);
        // Both requests start as soon as the views and listeners are bound.
        queryMemberUserInfo();
        getGiftList();
    }

    private void initZengyuDialog(String yuEString){
    	// A new dialog is built after each successful password check. Its confirm listener
    	// dismisses it, passes selectFuka to CardGiftInfoAct, and finishes this list.
    	zengsongDialog = ZengsongDialog.create(CardGiftListAct.this, yuEString, "取消", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                b_2.a(v, this);
				if(zengsongDialog != null && zengsongDialog.isShowing()){
					zengsongDialog.dismiss();
				}
                Bundle bundle = new Bundle();
                bundle.putSerializable("selectFuka",selectFuka);
                openActivity(CardGiftInfoAct.class ,bundle);
                mfinish();
                b_2.b();
            }
        });
        // The balance text is set again on the created dialog before it is shown.
        zengsongDialog.setDialogMessage(yuEString);
        zengsongDialog.show();
    }

    /**
     * 获取赠送卡列表
     */
	private void getGiftList() {
		GiftListReq giftListReq=new GiftListReq(getDeviceId_2(),"GiftList.Req");
		giftListReq.setGiftUserId(CardConfig.getInstance().userId);
		giftListReq.setGiftMobile(CardConfig.getInstance().mobile);
		doObRequest(!(gson instanceof Gson) ? gson.toJson(giftListReq) : g_2.j(gson, giftListReq), new PurchaseObserver<GiftListRsp>(CardGiftListAct.this) {
			@Override
			public void onSuccess(GiftListRsp giftListRsp) {
				super.onSuccess(giftListRsp);
				// The selection is reset before rendering, so a reload never leaves a row
				// highlighted for a card that may be gone. The adapter gets the new list only when
				// it is non-empty; a null or empty list just shows no_card_LL and hides both card
				// layouts.
				if(giftListRsp.getRespCode().equals("0000000")){
					fukas = giftListRsp.getVirtualCardItemList();
					adapter.setSelectPosition(-1);
					selectFuka = null;
					if(fukas==null||fukas.size()==0){//暂无卡片
						no_card_LL.setVisibility(View.VISIBLE);
						have_card_layout.setVisibility(View.GONE);
						have_card_hint_layout.setVisibility(View.GONE);
					}else{//有卡
						no_card_LL.setVisibility(View.GONE);
						have_card_layout.setVisibility(View.VISIBLE);
						have_card_hint_layout.setVisibility(View.VISIBLE);
						adapter.setList(fukas);
					}
				}else {
					showToast(giftListRsp.getRespDesc());
				}
			}
		});
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        b_2.c(view, position, this);
        // Example: tapping row 2 sets the select position to 2 and selectFuka to fukas.get(2);
        // tapping row 2 again resets them to -1 and null; tapping row 3 instead moves the
        // selection to 3.
        if(adapter.getSelectPosition() == position){//重复点击，则取消选择
            adapter.setSelectPosition(-1);
            selectFuka = null;
        }else{//选择新卡
            adapter.setSelectPosition(position);
            selectFuka = fukas.get(position);
        }
    	// Redraws the rows so the highlight follows the new select position.
    	adapter.notifyDataSetChanged();
        b_2.d();
    }

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through goBack, so it finishes only this screen, and returning true prevents
        // the default handling.
        if(keyCode==KeyEvent.KEYCODE_BACK){
        	goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

	@Override
	protected void onRestart() {
		c_2.d(this.getClass().getName());
		super.onRestart();
		// Reloading on restart picks up changes made while another screen was on top, such as a
		// purchase, and clears the current selection.
		getGiftList();
		c_2.e();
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
}
