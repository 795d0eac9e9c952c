/*
 * Lets the user enter a card number, checks it, requests that card's balances from the server and
 * shows them, and keeps a history list of queried numbers plus a banner loaded at start. A search
 * starts from the query button or the keyboard's search action: searchCardNo validates the input
 * and stores it in cardNumber, checkQueryInfo sends the request, and its success callback posts
 * the response to handler. The handler fills the amount views, reveals the result area and saves
 * the number through CardManager. Focusing the input swaps the result area for a freshly reloaded
 * history list, and picking a history entry fills the input. The banner runs only while the
 * activity is started.
 */
package com.bratenix.card.sdk.act.common;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.youth.banner.Banner;
import com.bratenix.card.sdk.CardConfig;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.adapter.CardQueryHistoryAdapter;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.req.GetYFCardBalanceReq;
import com.bratenix.card.sdk.entity.req.LoppicListReq;
import com.bratenix.card.sdk.entity.rsp.GetYFCardBalanceRsp;
import com.bratenix.card.sdk.entity.rsp.LoppicListRsp;
import com.bratenix.card.sdk.entity.rsp.item.CardListitem;
import com.bratenix.card.sdk.entity.rsp.item.LoppicListItem;
import com.bratenix.card.sdk.observer.PurchaseObserver;
import com.bratenix.card.sdk.utils.AmountUtils;
import com.bratenix.card.sdk.utils.BannerUtils;
import com.bratenix.card.sdk.utils.CardConstant;
import com.bratenix.card.sdk.utils.CardManager;
import com.bratenix.core.view.CrEditText;

import java.util.List;

public class CardBalanceQueryAct extends CardBaseActivity implements View.OnClickListener {
    private ImageView btn_return;
    private ImageView f_card_balance_query;
    View f_card_balance_query_RL;
    private CrEditText etNumber;
    private TextView tvTitle;
    private View blance_LL, blance_LL1;
    private TextView money_TV;
    private TextView card_num_TV;
    private TextView name_money_TV;
    private TextView jifen_balance_TV;
    private TextView name_jifen_TV;
    CardQueryHistoryAdapter queryHistoryAdapter;
    private ListView more_card_LV;
    /**
     * Reads and stores the history of queried card numbers; onCreate creates it before initView,
     * because initView loads the list through it.
     */
    private CardManager cardMarager;
    /**
     * Set by searchCardNo only after the number passes validation, and read by the handler when a
     * response arrives, so the number shown and saved is the last one that passed validation.
     */
    String cardNumber = null;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (dialog != null) {
                dialog.cancel();
                dialog = null;
            }
            if (msg.what == 0) {
                GetYFCardBalanceRsp rsp = (GetYFCardBalanceRsp) msg.obj;
                // Each amount is cleared first and written only when the response has it, so a
                // field missing from this response stays empty.
                money_TV.setText("");
                name_money_TV.setText("");
                jifen_balance_TV.setText("");
                name_jifen_TV.setText("");
                if (rsp.getBalance() != null) {
                    money_TV.setText(AmountUtils.branTOchyuan1(rsp.getBalance()));
                }
                if (rsp.getRealNameAmount() != null) {
                    name_money_TV.setText(AmountUtils.branTOchyuan1(rsp.getRealNameAmount()));
                }
                if (rsp.getFukaCardIntegralAmount() != null) {
                    jifen_balance_TV.setText("￥" + AmountUtils.TOdouble(Double.parseDouble(AmountUtils.branTOchyuan1(rsp.getFukaCardIntegralAmount()))));
                }

                if (rsp.getJointlyCardIntegralAmount() != null) {
                    name_jifen_TV.setText("￥" + AmountUtils.TOdouble(Double.parseDouble(AmountUtils.branTOchyuan1(rsp.getJointlyCardIntegralAmount()))));
                }
                card_num_TV.setText(cardNumber);
                card_num_TV.setVisibility(View.VISIBLE);
                blance_LL.setVisibility(View.VISIBLE);
                // Spaces are stripped before the prefix test, so the second balance block is shown
                // only for numbers that start with CardConstant.PROPERTY_CARD and is hidden for
                // all others.
                if (cardNumber.replace(" ", "").startsWith(CardConstant.PROPERTY_CARD)) {
                    blance_LL1.setVisibility(View.VISIBLE);
                } else {
                    blance_LL1.setVisibility(View.GONE);
                }

                f_card_balance_query_RL.setVisibility(View.VISIBLE);
                // Because the number is saved here after a successful response, only numbers that
                // returned a balance enter the history list.
                cardMarager.insertCard(cardNumber);
                // Losing focus runs the focus listener's else branch, which hides the history list
                // so the results stay visible.
                etNumber.clearFocus();
            }
        }

    };
    ProgressDialog dialog = null;
    /**
     * Backs the history adapter, and onItemClick indexes into it, so it is always replaced
     * together with the adapter when history reloads.
     */
    private List<CardListitem> tempfukas;
    private Banner fuka_balance_banner;

    private void checkQueryInfo() {
        // Builds the balance request from the device id and cardNumber and sends it as
        // gson-serialised JSON.
        GetYFCardBalanceReq getYFCardBalanceReq = new GetYFCardBalanceReq(getDeviceId_2(), "GetYFCardBalance.Req");
        getYFCardBalanceReq.setCardNo(cardNumber);
        doObRequest(gson.toJson(getYFCardBalanceReq), new PurchaseObserver<GetYFCardBalanceRsp>(this) {
            @Override
            public void onSuccess(GetYFCardBalanceRsp getYFCardBalanceRsp) {
                super.onSuccess(getYFCardBalanceRsp);
                // The response goes through handler instead of being applied here, so the dialog
                // dismissal and all view updates happen in handleMessage.
                Message message = Message.obtain();
                message.what = 0;
                message.obj = getYFCardBalanceRsp;
                handler.sendMessage(message);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_balance_query);
        ImmersionBar config = ImmersionBar.with(this);
        config.statusBarColor(R.color.card_color_fc0e27);
        config.statusBarDarkFont(true);
        config.navigationBarColor(R.color.card_color_fc0e27);
        config.fitsSystemWindows(true);
        config.navigationBarDarkIcon(true);
        config.init();
        cardMarager = new CardManager(this);
        initView();
        getBannerList();
    }

    private void getBannerList() {
        LoppicListReq req = new LoppicListReq(getDeviceId_2(), "LooppicList.Req");
        req.setType("7");
        req.setAddress("北京市");
        req.setBelongTo("0");
        req.setLoginMobile(CardConfig.getInstance().mobile);

        doObRequest(gson.toJson(req), new PurchaseObserver<LoppicListRsp>(this) {
            @Override
            public void onSuccess(LoppicListRsp loppicListRsp) {
                super.onSuccess(loppicListRsp);
                List<LoppicListItem> List = loppicListRsp.getLooppicItems();
                // A null or empty banner list leaves the banner as laid out and skips initBanner.
                if (List == null || List.size() == 0) {
                    return;
                }
                BannerUtils.initBanner(fuka_balance_banner, List, CardBalanceQueryAct.this);
            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_return) {
            goBack();
        } else if (id == R.id.f_card_balance_query) {
            searchCardNo();
        }
    }

    private void goBack() {
        mfinish();
    }

    /**
     * Binds the views, wires the two click targets, the keyboard search action, the history list
     * and the input's focus listener, and loads the initial history.
     */
    private void initView() {
        etNumber = (CrEditText) findViewById(R.id.f_card_balance_query_etid);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        btn_return = (ImageView) findViewById(R.id.btn_return);
        f_card_balance_query = (ImageView) findViewById(R.id.f_card_balance_query);
        money_TV = (TextView) findViewById(R.id.money_balance_TV);
        card_num_TV = (TextView) findViewById(R.id.f_card_balance_query_view2);
        name_money_TV = (TextView) findViewById(R.id.name_money_TV);
        blance_LL = findViewById(R.id.blance_LL);
        f_card_balance_query_RL = findViewById(R.id.f_card_balance_query_RL);
        more_card_LV = findViewById(R.id.more_card_LV);
        jifen_balance_TV = findViewById(R.id.jifen_balance_TV);
        name_jifen_TV = findViewById(R.id.name_jifen_TV);
        blance_LL1 = findViewById(R.id.blance_LL1);
        f_card_balance_query.setOnClickListener(this);
        btn_return.setOnClickListener(this);

        fuka_balance_banner = findViewById(R.id.fuka_balance_banner);

        etNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchCardNo();
                }
                // Returning false keeps the editor's default handling of every action, including
                // the search action that already triggered a query.
                return false;
            }
        });
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("福卡余额查询");
        tempfukas = cardMarager.getAllCardNo();
        queryHistoryAdapter = new CardQueryHistoryAdapter(this, tempfukas);
        more_card_LV.setAdapter(queryHistoryAdapter);
        more_card_LV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                etNumber.clearFocus();
                // Focus is cleared before the text is set, which hides the history list; the
                // chosen number only fills the input, and the user still starts the search.
                etNumber.setText(tempfukas.get(position).getCardNo());
            }
        });
        etNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // 此处为得到焦点时的处理内容
                    tempfukas = cardMarager.getAllCardNo();
                    queryHistoryAdapter = new CardQueryHistoryAdapter(CardBalanceQueryAct.this, tempfukas);
                    more_card_LV.setAdapter(queryHistoryAdapter);
                    more_card_LV.setVisibility(View.VISIBLE);
                    // Hiding both result areas means a previous balance disappears while the user
                    // edits a new number.
                    blance_LL.setVisibility(View.GONE);
                    f_card_balance_query_RL.setVisibility(View.GONE);
                } else {
                    // 此处为失去焦点时的处理内容
                    more_card_LV.setVisibility(View.GONE);
                }
            }
        });
    }

    private void searchCardNo() {
        // Empty input stops with a prompt; otherwise the trimmed length must be exactly 12 or 16,
        // so a 15-character entry is rejected while a 12-character one is stored and queried.
        String number = etNumber.getDifferString();
        if (TextUtils.isEmpty(number)) {
            showToast("请输入查询卡号");
            return;
        }
        number = number.trim();
        if (number.length() != 16 && number.length() != 12) {
            showToast("输入的卡号不正确");
            return;
        }
        cardNumber = number;
        checkQueryInfo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same goBack path as the return button and is reported as
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Banner playback is paired with onStop, so it runs only while the activity is visible.
        fuka_balance_banner.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        fuka_balance_banner.stop();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

}
