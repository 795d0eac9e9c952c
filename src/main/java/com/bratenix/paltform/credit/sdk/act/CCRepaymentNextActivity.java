/*
 * Shows the repayment step for one credit card passed in the intent: it fetches the card's
 * repayment info, fills in the logo, masked card number, last repayment, single-payment limits and
 * remaining monthly count, then fetches the payment token list. When the next button is pressed,
 * the typed amount is checked against those limits and the monthly count before a BankPopPay sheet
 * with order, bank and amount is built and opened. The card info response, a loaded flag, the
 * token list and refreshReason are shared by the network callbacks, onClick and onRestart;
 * refreshReason tells the token-list callback whether to reopen the existing sheet.
 */
package com.bratenix.paltform.credit.sdk.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.b_2;
import com.networkbench.agent.impl.instrumentation.c_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.bratenix.core.utils.GlideUtils;
import com.bratenix.core.utils.PassGuardKeyUtils;
import com.bratenix.paltform.credit.sdk.CreditCardConfig;
import com.bratenix.paltform.credit.sdk.R;
import com.bratenix.paltform.credit.sdk.bean.UpRepayCardListItem;
import com.bratenix.paltform.credit.sdk.bean.UpRepayTokenListItem;
import com.bratenix.paltform.credit.sdk.bean.rsp.UpRepayCardInfoRsp;
import com.bratenix.paltform.credit.sdk.bean.rsp.UpRepayTokenListRsp;
import com.bratenix.paltform.credit.sdk.common.BaseActivity;
import com.bratenix.paltform.credit.sdk.http.CustomerObserver;
import com.bratenix.paltform.credit.sdk.http.RequestApi;
import com.bratenix.paltform.credit.sdk.poppay.BankPopPay;
import com.bratenix.paltform.credit.sdk.utils.AmountUtils;
import com.bratenix.paltform.credit.sdk.utils.CCConstant;
import com.bratenix.paltform.credit.sdk.utils.CardNoUtils;
import com.bratenix.paltform.credit.sdk.utils.DateUtils;
import com.bratenix.paltform.credit.sdk.utils.LogUtil;
import com.bratenix.paltform.credit.sdk.utils.MoneyTextWatcher;

import java.util.List;

/**
 * 信用卡还款下一步页面
 */
@m_2
public class CCRepaymentNextActivity extends BaseActivity implements View.OnClickListener{
    public static final String TAG = "CCRepaymentNextActivity";
    public a0 _nbs_trace;

    private TextView tv_title;
    private TextView tv_return;
    private ImageView bank_logo_img;
    private TextView bank_info_tv;
    private TextView bank_time_tv;
    private TextView bank_money_tv2;
    private EditText bank_inputmoney_et;
    private TextView bank_singlemoney;
    private TextView bank_month_counts;
    private Button sdk_repayment_next_btn;

    /**
     * Created only by showPayInfoPopup, so it stays null until the first next press that passes
     * every check; onRestart's reload and the back key both test it.
     */
    private BankPopPay bankPopPay;
    private UpRepayCardListItem cardListItem;
    /**
     * Set on every successful response whatever its code, so a non-null value alone does not mean
     * the card can be repaid.
     */
    private UpRepayCardInfoRsp repayCardInfo;
    private List<UpRepayTokenListItem> tokenList;
    /**
     * Trimmed text of the amount field, saved in onClick before validation and read later by
     * showPayInfoPopup for the pay amount.
     */
    private String  repayAmountText;
    /**
     * True only after card info came back with the success code; onClick needs it before opening
     * the pay sheet.
     */
    private boolean repayInfoLoaded = false;
    // 触发加载付款方式列表的来源，为 "onRestart" 时加载完成后重新弹出付款详情
    private String refreshReason = "";

	public PassGuardKeyUtils passGuardEridUtils;


    /**
     * Requests repayment info for the given bank code and card number; only a success code sets
     * repayInfoLoaded and fills the views, and any exception thrown while filling them is logged
     * rather than passed on.
     */
    private void loadRepayCardInfo(String bankcode,String cardNo){
        RequestApi.doUpRepayCardInfo(this, bankcode,cardNo, new CustomerObserver<UpRepayCardInfoRsp>(this) {
            @Override
            public void onSuccess(UpRepayCardInfoRsp upRepayCardInfoRsp) {
                repayCardInfo = upRepayCardInfoRsp;
				if (CCConstant.HTTP_RESPONSE_CODE.equals(repayCardInfo.getRespCode())) {
					try {
						repayInfoLoaded = true;
						refreshRepayInfo();
					} catch (Exception e) {
						LogUtil.v(TAG, "setRepayInfo" + e.getMessage(), true);
					}
				}
            }
        });
    }


    /**
     * Stores the token list for showPayInfoPopup; only a success code replaces tokenList, and the
     * existing sheet is refreshed and reopened only when the load came from onRestart and a sheet
     * has already been built.
     */
    private void loadTokenList(){
        RequestApi.doUpRepayTokenList(this, new CustomerObserver<UpRepayTokenListRsp>(this) {
            @Override
            public void onSuccess(UpRepayTokenListRsp upRepayTokenListRsp) {
                if(CCConstant.HTTP_RESPONSE_CODE.equals(upRepayTokenListRsp.getRespCode())){
                    tokenList = upRepayTokenListRsp.list;
                    if("onRestart".equals(refreshReason) && bankPopPay != null){
                        bankPopPay.setList(tokenList);
                        bankPopPay.openPayInfo();
                    }
                }
            }
        });
    }


    /**
     * Builds the pay details from the loaded card info, the selected card and the amount last
     * accepted in onClick. BankPopPay is created on each call so it carries that amount. Each call
     * pushes the current token list before opening.
     */
    private void showPayInfoPopup(){
        Bundle data = new Bundle();
        data.putString("orderNo",repayCardInfo.orderNo);
        data.putString("toPayBankName",repayCardInfo.bankName);
        // The account number comes from the card item in the intent, while the order number and
        // bank name come from the card info response.
        data.putString("toPayAccountNo",cardListItem.accountNo);
        String payAmount = AmountUtils.changeY2F(repayAmountText);
        bankPopPay = new BankPopPay(this, "付款详情", payAmount, data);
        bankPopPay.setList(tokenList);
        bankPopPay.openPayInfo();
    }


    /**
     * Fills each card-info view only when its source strings are non-empty, so missing values
     * leave the layout defaults; the monthly count line is always set. It then starts the first
     * token-list load marked "initData", which stores the list without opening the sheet.
     */
    private void refreshRepayInfo() throws Exception{
        if(repayCardInfo != null){
            if (!TextUtils.isEmpty(repayCardInfo.staticURL)) {
            	GlideUtils.loadImage(this, repayCardInfo.staticURL, bank_logo_img, 0, 0);
            }
            
            if (!TextUtils.isEmpty(repayCardInfo.bankName)) {
         		String accountNo = CardNoUtils.subCardNoFour(cardListItem.accountNo);
         		bank_info_tv.setText(repayCardInfo.bankName + "(" + accountNo + ")");
         	}

            if(!TextUtils.isEmpty(repayCardInfo.txnTime)
                    && !TextUtils.isEmpty(repayCardInfo.txnAmt)){
                // The time arrives as MMddHHmm and is shown as MM-dd HH:mm; the line is written
                // only when both the time and the amount are present.
                String time = DateUtils.formatStringToString(repayCardInfo.txnTime,"MMddHHmm","MM-dd HH:mm");
                bank_time_tv.setText("最近还款："+time+"\t¥"+ AmountUtils.fentoY(repayCardInfo.txnAmt));
            }
            if(!TextUtils.isEmpty(repayCardInfo.highest)
                    && !TextUtils.isEmpty(repayCardInfo.lowest)){
                String textV = "¥"+ AmountUtils.fentoY(repayCardInfo.lowest)
                        +"≤单笔还款金额≤¥"+ AmountUtils.fentoY(repayCardInfo.highest);
                bank_singlemoney.setText(textV);
            }
            String monthCount = "本卡当月还款次数剩余:"+repayCardInfo.monthCount+"次";

			bank_month_counts.setText(monthCount);
        }
        refreshReason = "initData";
        loadTokenList();
    }

    @Override
    public int intiLayout() {
        return R.layout.sdk_activity_cretid_repayment_next;
    }

    @Override
    public void initData() {
        // Without a cardListItem extra nothing is loaded, repayCardInfo stays null, and the next
        // button only shows the retry toast.
        if(getIntent().hasExtra("cardListItem")){

            Bundle bundle = getIntent().getExtras();
            cardListItem = (UpRepayCardListItem) bundle.getSerializable("cardListItem");
            loadRepayCardInfo(cardListItem.bankNo,cardListItem.accountNo);
        }
	    passGuardEridUtils = new PassGuardKeyUtils(this,
			    CreditCardConfig.getInstance().requestUrl, 20, (PassGuardKeyUtils.CallBack) null);
    }


	@Override
    public void initView() {
       tv_title = (TextView)findViewById(R.id.tv_title);
       tv_return = (TextView)findViewById(R.id.btn_return);
       bank_logo_img = (ImageView)findViewById(R.id.repay_next_bank_logo);
       bank_info_tv = (TextView)findViewById(R.id.repay_next_bank_info);
       bank_time_tv = (TextView)findViewById(R.id.repay_next_bank_time);
       bank_money_tv2 = (TextView)findViewById(R.id.repay_next_bank_money_tv2);
       bank_inputmoney_et = (EditText)findViewById(R.id.repay_next_bank_inputmoney_et);
       bank_singlemoney = (TextView)findViewById(R.id.repay_next_bank_singlemoney);
       bank_month_counts = (TextView)findViewById(R.id.repay_next_bank_month_counts);
       sdk_repayment_next_btn = (Button)findViewById(R.id.sdk_repayment_next_btn);
	    bank_inputmoney_et.addTextChangedListener(new MoneyTextWatcher(bank_inputmoney_et, sdk_repayment_next_btn));
       tv_title.setText("信用卡还款");
       sdk_repayment_next_btn.setOnClickListener(this);
       tv_return.setOnClickListener(this);

       setCustomBtnColor(sdk_repayment_next_btn);
    }



    @Override
    public void onClick(View v) {
        // Every path out of this method, including the early returns and the catch, reaches
        // b_2.b() after this call.
        b_2.a(v, this);

        if (v.getId() == R.id.btn_return) {
                finish();

        } else if (v.getId() == R.id.sdk_repayment_next_btn) {
                // Checks run in this order: empty amount, missing card info, below the minimum,
                // above the maximum, no repayments left this month, then the loaded flag; the
                // first failing check shows its toast and stops.
                repayAmountText = bank_inputmoney_et.getText().toString().trim();
                if(TextUtils.isEmpty(repayAmountText)){
                    showToast("请输入还款金额");
                    b_2.b();
                    return;
                }

                if(repayCardInfo == null){
                    showToast("查询信用卡信息失败,请重试");
                    b_2.b();
                    return;
                }else{
                    try{
                        // Limits are converted with changeF2Y and compared as floats; for example,
                        // if lowest converts to "10.00" and highest to "5000.00", typing 9.5 gives
                        // the minimum toast and 5000.01 the maximum toast. Text that
                        // Float.parseFloat cannot read ends in the catch below and is only logged.
                        String smallest = AmountUtils.changeF2Y(repayCardInfo.lowest);
                        String bigest = AmountUtils.changeF2Y(repayCardInfo.highest);
                        float amount = Float.parseFloat(repayAmountText);
                        float fSmallest = Float.parseFloat(smallest);
                        float fBigest = Float.parseFloat(bigest);

                        if(amount < fSmallest){
                            String minHint=  "单笔最低还款¥"+AmountUtils.fentoY(repayCardInfo.lowest);
                           showToast(minHint);
                           b_2.b();
                           return;
                       }

                       if(amount > fBigest){
                            String maxHint = "单笔最高还款¥"+AmountUtils.fentoY(repayCardInfo.highest);
                           showToast(maxHint);
                           b_2.b();
                           return;
                       }

                        if(null != repayCardInfo
                                && repayCardInfo.monthCount == 0){
                            showToast("本月信用卡还款次数已用完");
                            b_2.b();
                            return;
                        }


                       // A card whose info response lacked the success code still has
                       // repayCardInfo set, so it can reach this point and get the not-supported
                       // toast.
                       if(repayInfoLoaded){
                            showPayInfoPopup();
                       }else{
                          showToast("暂不支持此卡还款");
                       }

                    } catch (Exception e){
                        LogUtil.v(TAG, "onClick" + e.getMessage(), true);
                    }
                }
        }
        b_2.b();
    }

    @Override
    public void onCreate(Bundle bundle) {
        z_2.E(getClass().getName());
        super.onCreate(bundle);
        c_2.c();
    }

    @Override
    protected void onRestart() {
        c_2.d(getClass().getName());
        super.onRestart();
        // Marks the reload so the token-list callback refreshes and reopens any sheet built
        // earlier once the activity comes back from being stopped; the mark stays until
        // refreshRepayInfo sets "initData" again.
        refreshReason = "onRestart";
        loadTokenList();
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

    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the pay sheet first if it is showing and otherwise finishes; either way the
		// key is consumed, so the super implementation only sees other keys.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(bankPopPay != null
					&& bankPopPay.bankPopView != null
					&& bankPopPay.bankPopView.isShowing()){
				bankPopPay.dismiss();
				return true;
			}
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

  
}
