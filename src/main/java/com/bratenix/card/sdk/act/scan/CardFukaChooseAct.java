/*
 * Lets the user pick a card to settle a POS payment or a POS refund. It reads a PosRequest and
 * cardType from the intent, sets the title by transaction type ("1" is a refund), and fetches the
 * user's cards for the merchant. It then shows either an empty state with a buy or bind button, or
 * the card list. Tapping a card checks its support status and, for payments, its balance, then
 * opens the password dialog. Confirming fills posRequest with the card, user, device fingerprint
 * and password and sends it; on success it opens the success screen and finishes. The list is
 * fetched again in onRestart, so cards bought or bound in the screens opened from here appear on
 * return.
 */
package com.bratenix.card.sdk.act.scan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.bratenix.card.sdk.act.common.CardBindAct;
import com.bratenix.card.sdk.act.common.CardPaySuccessAct;
import com.bratenix.card.sdk.act.dzk.buy.CardChoseCardAct;
import com.bratenix.card.sdk.adapter.CardPayFukaAdapter;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.req.GetFKCardListFilterReq;
import com.bratenix.card.sdk.entity.req.PosRequest;
import com.bratenix.card.sdk.entity.rsp.GetFKCardListFilterRsp;
import com.bratenix.card.sdk.entity.rsp.item.CardListitem;
import com.bratenix.card.sdk.observer.PurchaseObserver;
import com.bratenix.card.sdk.utils.OpenPayOrCert;
import com.bratenix.card.sdk.view.MyListView;
import com.bratenix.card.sdk.view.dialog.PassWordDialog;
import com.bratenix.core.dfp.DeviceUtil;
import com.yuyh.library.imgsel.utils.d_2;

import java.util.ArrayList;
import java.util.List;

@m_2

/**
 * 适用：福卡选择
 */
public class CardFukaChooseAct extends CardBaseActivity {

	public a0 _nbs_trace;
	private TextView tv_title;
	private ImageView btn_return;
	private TextView title_right_tv;
	private LinearLayout no_card_layout;
	private TextView no_card_hint;
	private Button no_card_btn;
	private ScrollView has_card_layout;
	private MyListView paycard_list;
	/**
	 * Set on every tap in checkBalbace and read by requestScanPay, so the password dialog always
	 * pays with the most recently tapped card.
	 */
	private String cardNo;
	 private OpenPayOrCert openPayOrCert;
	private CardPayFukaAdapter cardPayFukaAdapter;
	private PassWordDialog passWordDialog;
	 /**
	  * Taken from the intent and then mutated in place by requestScanPay; it is the request body
	  * itself.
	  */
	 private PosRequest posRequest;

	/*
	 * 卡类型：1 为电子卡，否则为福卡
	 * */
	private int cardType;
	/**
	 * Same unit as the card balance; both are divided by 100 before they are compared.
	 */
	private String orderAmount;

	/**
	 * Volatile because it is written by the background thread started in onCreate and read on the
	 * UI thread in requestScanPay.
	 */
	private volatile String diveceFinger;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		z_2.E(getClass().getName());

		super.onCreate(savedInstanceState);
		setContentView(R.layout.card_act_fuka_list);

		initView();

		// Device info is read off the UI thread. If it has not finished, requestScanPay collects it
		// itself; only if it throws does diveceFinger stay null. The failure toast has to be posted
		// back to the UI thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					diveceFinger = DeviceUtil.getDevicesInfo(getApplicationContext(), "", "");
				} catch (Exception e) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							showToast("请前往我的-设置-隐私设置，开启获取电话状态权限");
						}
					});
				}
			}
		}).start();

		// posRequest must be present with a non-null tranType, which the next line compares with
		// equals.
		posRequest = (PosRequest) getIntent().getExtras().getSerializable("posRequest");
		// A missing cardType reads as 0 and is handled as a fuka, like any value other than 1.
		cardType = getIntent().getExtras().getInt("cardType");

		if(posRequest.getTranType().equals("1"))
			tv_title.setText("POS退款");
		else
		tv_title.setText("POS付款");
		orderAmount = posRequest.getTranAmt();

		// openPayOrCert and the password dialog are created before the listeners and the list
		// request, because the click handlers use both.
		openPayOrCert = new OpenPayOrCert(this);
		initPasswordDialog();
		initListener();
		getFukaList();

		c_2.c();

	}

	private void initView(){
		tv_title = (TextView) findViewById(R.id.tv_title);
		btn_return = (ImageView) findViewById(R.id.btn_return);
		title_right_tv = (TextView) findViewById(R.id.title_right_tv);
		no_card_layout = (LinearLayout) findViewById(R.id.no_card_layout);
		no_card_hint = (TextView) findViewById(R.id.no_card_hint);
		no_card_btn = (Button) findViewById(R.id.no_card_btn);
		has_card_layout = (ScrollView) findViewById(R.id.has_card_layout);
		paycard_list = (MyListView) findViewById(R.id.paycard_list);
	}

	/**
	 * 获取福卡列表
	 */
	private void getFukaList() {
		GetFKCardListFilterReq getFKCardListFilterReq = new GetFKCardListFilterReq(getDeviceId_2(),"GetFKCardListFilter.Req");
		List<String> filterCardBin = new ArrayList<String>();
		// A single fixed card-bin value is sent as the filter list.
		filterCardBin.add("wanke");
		getFKCardListFilterReq.setFilterCardBin(filterCardBin);
		getFKCardListFilterReq.setUserId(CardConfig.getInstance().userId);
		// cardType is sent as text, e.g. 1 becomes "1".
		getFKCardListFilterReq.setType(""+cardType);
		getFKCardListFilterReq.setMerchantId(posRequest.getMerchantId());

		Gson gson = this.gson;
		doObRequest(!(gson instanceof Gson) ? gson.toJson(getFKCardListFilterReq) : g_2.j(gson, getFKCardListFilterReq), new PurchaseObserver<GetFKCardListFilterRsp>(this) {
			@Override
			public void onSuccess(GetFKCardListFilterRsp userRsp) {
				super.onSuccess(userRsp);
				ArrayList<CardListitem> cardItem = userRsp.getCardItems();
				// A null list and an empty list both lead to the empty state.
				if(cardItem == null || cardItem.size() == 0){
					noCard();
				}else{
					haveCard(cardItem);
				}

			}
		});
	}

	private void noCard(){
		title_right_tv.setVisibility(View.GONE);
		has_card_layout.setVisibility(View.GONE);
		no_card_layout.setVisibility(View.VISIBLE);
		if(cardType == 1){
			no_card_hint.setText("您没有可用于支付的电子卡,请先购买");
			no_card_btn.setText("购买电子卡");
		}else{
			no_card_hint.setText("您没有可用于支付的福卡,请先绑卡");
			no_card_btn.setText("绑卡");
		}
	}

	private void haveCard(ArrayList<CardListitem> cardItem){
		has_card_layout.setVisibility(View.VISIBLE);
		no_card_layout.setVisibility(View.GONE);
		title_right_tv.setVisibility(View.VISIBLE);
		// For type 1 every card is listed. For other types, cards whose trimmed number is exactly
		// 12 characters are dropped, e.g. a 12-digit number is removed and a 16-digit one is kept.
		if(cardType == 1){
			title_right_tv.setText("购买电子卡");
			initAdapter(cardItem);
		}else{
			title_right_tv.setText("绑定福卡");
			ArrayList<CardListitem> cardItem2 = new ArrayList<>();
			for (CardListitem cardListitem : cardItem) {
				if(cardListitem.getCardNo().trim().length() != 12){
					cardItem2.add(cardListitem);
				}
			}

			initAdapter(cardItem2);
		}
	}

	private void initAdapter(ArrayList<CardListitem> cardItem){
		// A new adapter is built on every list fetch, including the one in onRestart, so earlier
		// rows are not kept.
		cardPayFukaAdapter = new CardPayFukaAdapter(CardFukaChooseAct.this, cardItem, cardType);
		paycard_list.setAdapter(cardPayFukaAdapter);
		paycard_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				b_2.c(v, position, this);
				// Marks the tapped row before validation, even if the card is then rejected.
				paycard_list.setItemChecked(position, true);


				checkBalbace(cardPayFukaAdapter.getItem(position));
				b_2.d();
			}
		});
	}

	private void initPasswordDialog(){
		 passWordDialog = PassWordDialog.create(CardFukaChooseAct.this, "验证支付密码",
				 "确定", "取消", false, false);
		 passWordDialog.setPasswordOnClickListener(new PassWordDialog.PasswordOnClickListener() {

			@Override
			public void forgetPassword() {
				passWordDialog.dismiss();
				// A listener supplied through CardConfig takes precedence; otherwise the built-in
				// find-password flow runs and shows a toast when it succeeds.
				if (CardConfig.getInstance().forgetPayPasswordListener != null) {
					CardConfig.getInstance().forgetPayPasswordListener.findPayPassword();
				} else {
					openPaySdkFind(() ->  Toast.makeText(CardFukaChooseAct.this, "支付密码设置成功", Toast.LENGTH_SHORT).show());
				}
			}

			@Override
			public void onClick(String password) {
				// The card number is not passed here; requestScanPay reads it from cardNo.
				requestScanPay(password);
			}

			@Override
			public void cancle() {
			}
		});
	}

	private void checkBalbace(CardListitem fk){

		cardNo = fk.getCardNo();

			// A card with support status "02" only shows its prompt message, if there is one, and
			// the password dialog is not opened.
			if("02".equals(fk.getSuportStatus())){
				if(!TextUtils.isEmpty(fk.getPromptMsg())){
					showToast(fk.getPromptMsg());
				}

		}else{
			// A null balance stops the flow with a toast, for refunds as well as payments.
			if (fk.getBalance() == null) {
				showToast("卡余额查询失败,请您稍后再试");
				return;
			}

			// 退款时不校验余额
			if(posRequest == null || !posRequest.getTranType().equals("1")){
				// Example: an order amount of "1250" and a balance of "1000" give 12.5 and 10.0,
				// so the card is rejected. Equal values pass, because only a strictly smaller
				// balance is refused.
				double o_i = Double.parseDouble(orderAmount)/100;
				double y_j = Double.parseDouble(fk.getBalance())/100;
				d_2.f("error",cardNo+"需要支付金额"+o_i+"卡余额"+y_j);

				if(y_j<o_i){
					showToast("此卡余额不足,请选择其他卡支付");
					return;
				}
			}
			passWordDialog.show();
		}
	}

	private void initListener(){
		no_card_btn.setOnClickListener(v -> {
			if(cardType == 1){
				openActivity(CardChoseCardAct.class);
			}else{
				openActivity(CardBindAct.class);
			}
		});

		title_right_tv.setOnClickListener(v -> {
			if(cardType == 1){
				openActivity(CardChoseCardAct.class);
			}else{
				// For fukas the bind screen opens only when skipPasswordDialog is set or
				// openPayDialog returns true; otherwise this click does nothing here.
				if (CardConfig.getInstance().skipPasswordDialog || openPayOrCert.openPayDialog()) {
					openActivity(CardBindAct.class);
				}
			}
		});

		btn_return.setOnClickListener(v -> mfinish());
	}

	private void requestScanPay(String passWordDialog_pwd) {
		posRequest.setCardNum(cardNo);
		posRequest.setUserId(CardConfig.getInstance().userId);
		// The result is stored back into the field, so later attempts reuse it.
		diveceFinger = deviceFinger(diveceFinger);
		posRequest.setDiveceFinger(diveceFinger);
		posRequest.setPayPass(passWordDialog_pwd);

		Gson gson = this.gson;
		doObRequest(!(gson instanceof Gson) ? gson.toJson(posRequest) : g_2.j(gson, posRequest), new PurchaseObserver<String>(this) {
			@Override
			public void onSuccess(String userRsp) {
				super.onSuccess(userRsp);

				Bundle bundle = new Bundle();
				// The success screen receives the raw response string and the fixed marker
				// "pos_scan".
				bundle.putString("okstr", userRsp);
				bundle.putString("qufen", "pos_scan");
				if(posRequest!=null){
					Gson gson = CardFukaChooseAct.this.gson;
					// Clearing the password on the shared posRequest is harmless for retries,
					// because requestScanPay sets it again each time.
					posRequest.setPayPass(null);
					// posStr carries posRequest with the fields set in requestScanPay, except the password.
					bundle.putString("posStr", !(gson instanceof Gson) ? gson.toJson(posRequest) : g_2.j(gson, posRequest));
				}
				openActivity(CardPaySuccessAct.class, bundle);
				// This screen is finished after the success screen opens, so Back does not return
				// to card selection.
				mfinish();

			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		c_2.d(getClass().getName());

		super.onRestart();
		// Refetched so the list reflects cards bought or bound in the activities opened from this
		// screen.
		getFukaList();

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
