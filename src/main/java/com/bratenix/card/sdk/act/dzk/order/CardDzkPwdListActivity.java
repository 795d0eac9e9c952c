/*
 * Shows the card lines of a QueryVirtualCardListData passed in the intent and lets the user bind
 * one card or all bindable cards to the configured mobile, or pass a card on to CardGiftInfoAct.
 * Binding goes through doAllBindVirtualCard, and a successful reply shows bindCardDialog. That
 * dialog's buttons either re-query the list through doQueryVirtualCardsInfo or leave through
 * openCardList. The isBindAll flag is set just before each bind request, and the dialog callback
 * reads it to pick between those two paths. The bottom button's text, set in setBtnText, also
 * decides what a click on it does.
 */
package com.bratenix.card.sdk.act.dzk.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratenix.card.sdk.CardConfig;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.act.common.CardManagerAct;
import com.bratenix.card.sdk.act.gift.CardGiftInfoAct;
import com.bratenix.card.sdk.adapter.CardDzkPwdListApapter;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.req.AllBindVirtualCardReq;
import com.bratenix.card.sdk.entity.req.QueryVirtualCardsInfoReq;
import com.bratenix.card.sdk.entity.rsp.NewFuKa;
import com.bratenix.card.sdk.entity.rsp.QueryVirtualCardListData;
import com.bratenix.card.sdk.entity.rsp.QueryVirtualCardsInfoRsp;
import com.bratenix.card.sdk.entity.rsp.ResponseBaseEntity;
import com.bratenix.card.sdk.entity.rsp.item.CardLineItem;
import com.bratenix.card.sdk.observer.PurchaseObserver;
import com.bratenix.card.sdk.utils.ActivityCollector;
import com.bratenix.card.sdk.utils.AmountUtils;
import com.bratenix.card.sdk.view.dialog.BindCardDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看福卡卡密列表页面
 */
public class CardDzkPwdListActivity extends CardBaseActivity implements View.OnClickListener {

    private TextView tvTitle;//标题名称
    private ImageView btn_return;//返回
    private ListView dzk_select_pwd_list;
    private Button dzk_select_pwd_allbind_btn;//全部绑定或者查看钱包按钮

    private BindCardDialog bindCardDialog;
    private CardDzkPwdListApapter dzkSelectPwdListApapter;

    /**
     * Replaced by the query response in doQueryVirtualCardsInfo. It is null if the intent carried
     * no "cardInfos", which hides the bottom button and makes a bind-all click only show a toast.
     */
    private QueryVirtualCardListData cardInfos;//卡信息列表对象
    private String orderNo;//订单号
    /**
     * Set to true before a bind-all request and to false before a single-card bind; only the
     * bindCardDialog callback reads it.
     */
    private boolean isBindAll = false;//是否全部绑定按钮

    /**
     * Starts empty and is reassigned only from cardInfos.getCardLines() inside setBtnText, so it
     * stays empty while cardInfos is null.
     */
    private List<CardLineItem> lines = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_select_pwd_list);
        // getExtras() is dereferenced without a check, so this screen must be started with a
        // bundle holding "cardInfos" and, optionally, "orderNo".
        cardInfos = (QueryVirtualCardListData) getIntent().getExtras().getSerializable("cardInfos");
        orderNo = getIntent().getExtras().getString("orderNo");
        // Shown only after a bind request returns "0000000". Any button dismisses it. Only the
        // cancel button after a single-card bind refreshes this list; every other case goes to
        // openCardList.
        bindCardDialog = new BindCardDialog(this, false, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindCardDialog.dismiss();
                if (v.getId() == R.id.common_dialog_cancel_tv) {
                    if (!isBindAll) {//全部绑定且绑定成功，则不用再请求查询
                        doQueryVirtualCardsInfo();
                    } else {
                        openCardList();
                    }
                } else {
                    openCardList();
                }
            }
        });
        init();
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("查看卡密");
        // Must run before the size check below, because it is what fills lines from cardInfos.
        setBtnText();
        // With no lines the adapter is never created, and the list and the button are hidden,
        // overriding the visibility that setBtnText just chose.
        if (lines.size() > 0) {
            dzkSelectPwdListApapter = new CardDzkPwdListApapter(CardDzkPwdListActivity.this, lines);
            dzk_select_pwd_list.setAdapter(dzkSelectPwdListApapter);
            dzkSelectPwdListApapter.setDzkPwdClickListener(new CardDzkPwdListApapter.DzkPwdClickListener() {
                @Override
                public void bindCard(CardLineItem data) {
                    createDialog("提示", "确定绑定此卡到当前账号" + CardConfig.getInstance().mobile + "吗？绑定后，该卡将不能用于其他账号！", "确定", "取消",
                            v -> {
                                isBindAll = false;
                                doAllBindVirtualCard("2", data.getCardNo());
                            },
                            v -> {
                            }
                    ).show();
                }

                @Override
                public void cardDonation(CardLineItem data) {
                    NewFuKa selectFuka = new NewFuKa();
                    // Balance is the face value run through AmountUtils.changeY2Fen and turned
                    // into a string; cardType "1" is fixed for every donated card.
                    selectFuka.setBalance(AmountUtils.changeY2Fen(data.getFaceValue()) + "");
                    selectFuka.setCardNo(data.getCardNo());
                    selectFuka.setCardType("1");
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("selectFuka", selectFuka);
                    openActivity(CardGiftInfoAct.class, bundle);
                }
            });
            dzk_select_pwd_list.setVisibility(View.VISIBLE);
            dzk_select_pwd_allbind_btn.setVisibility(View.VISIBLE);
        } else {
            dzk_select_pwd_list.setVisibility(View.GONE);
            dzk_select_pwd_allbind_btn.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化布局
     */
    private void init() {
        tvTitle = findViewById(R.id.tv_title);
        btn_return = findViewById(R.id.btn_return);
        dzk_select_pwd_list = findViewById(R.id.dzk_select_pwd_list);
        dzk_select_pwd_allbind_btn = findViewById(R.id.dzk_select_pwd_allbind_btn);
        btn_return.setOnClickListener(this);
        dzk_select_pwd_allbind_btn.setOnClickListener(this);
    }

    /**
     * 设置按钮显隐及文案（不可操作，显示查看我的福卡按钮）
     */
    private void setBtnText() {
        // The button text acts as the mode switch. With getBindNums() above zero it offers
        // bind-all; with 0 bindable cards it offers to open the card list. onClick compares
        // against that exact string.
        if (cardInfos != null) {
            lines = cardInfos.getCardLines();
            dzk_select_pwd_allbind_btn.setVisibility(View.VISIBLE);
            if (cardInfos.getBindNums() > 0) {
                dzk_select_pwd_allbind_btn.setText("全部绑定到当前账号");
            } else {
                dzk_select_pwd_allbind_btn.setText("查看我的福卡");
            }
        } else {
            dzk_select_pwd_allbind_btn.setVisibility(View.GONE);
        }
    }

    /**
     * 查询虚拟卡列表信息
     */
    private void doQueryVirtualCardsInfo() {
        QueryVirtualCardsInfoReq req = new QueryVirtualCardsInfoReq(getDeviceId_2(), "QueryVirtualCardsInfo.Req");
        req.setMobile(CardConfig.getInstance().mobile);
        if (!TextUtils.isEmpty(orderNo)) {
            req.setPaymentCode(orderNo);
        }
        // Way "0" is sent here with neither a password nor an SMS code, unlike the request made
        // from the entry screen.
        req.setGetCardInfosWay("0");
        doObRequest(gson.toJson(req), new PurchaseObserver<QueryVirtualCardsInfoRsp>(this) {
            @Override
            public void onSuccess(QueryVirtualCardsInfoRsp queryVirtualCardsInfoRsp) {
                super.onSuccess(queryVirtualCardsInfoRsp);
                cardInfos = queryVirtualCardsInfoRsp.getData();
                setBtnText();
                // The adapter is refreshed only when the new lines are non-empty; an empty result
                // leaves the current rows on screen.
                if (lines.size() > 0) {
                    dzkSelectPwdListApapter.getList().clear();
                    dzkSelectPwdListApapter.setList(lines);
                    dzkSelectPwdListApapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 全部绑定云账户或绑定某一张卡接口
     *
     * @param bindType
     * @param cardNo
     */
    private void doAllBindVirtualCard(String bindType, String cardNo) {
        // bindType "1" binds all cards of orderNo, and "2" binds the single cardNo. cardNo is put
        // on the request only for "2", so the empty string passed for bind-all never reaches it.
        AllBindVirtualCardReq req = new AllBindVirtualCardReq(getDeviceId_2(), "AllBindVirtualCard.Req");
        req.setMobile(CardConfig.getInstance().mobile);
        req.setOrderNo(orderNo);
        req.setBindType(bindType);
        if ("2".equals(bindType)) {
            req.setCardNo(cardNo);
        }
        doObRequest(gson.toJson(req), new PurchaseObserver<ResponseBaseEntity>(this) {
            @Override
            public void onSuccess(ResponseBaseEntity responseBaseEntity) {
                super.onSuccess(responseBaseEntity);
                if (responseBaseEntity != null) {
                    // Only a respCode of "0000000" opens the result dialog; any other code leaves
                    // this screen as it is.
                    if (responseBaseEntity.getRespCode().equals("0000000")) {
                        bindCardDialog.show();
                    }
                }
            }
        });
    }

    /**
     * 打开福卡列表页面(CardManagerAct)
     */
    private void openCardList() {
        // When logged in, CardManagerAct opens with cardType "1". Otherwise the host's cardCall
        // handles it if one is registered; if none is, nothing opens.
        if (CardConfig.getInstance().loginState) {
            Intent intent = new Intent(CardDzkPwdListActivity.this, CardManagerAct.class);
            intent.putExtra("cardType", "1");
            startActivity(intent);
        } else {
            if (CardConfig.getInstance().cardCall != null) {
                CardConfig.getInstance().cardCall.openCardManager();
            }
        }
        // Runs on both branches, even when no card list was opened, so this screen is closed
        // either way.
        ActivityCollector.finishAll();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_return) {
            mfinish();
        } else if (view.getId() == R.id.dzk_select_pwd_allbind_btn) {
            // Must match the string set in setBtnText. Changing one without the other sends this
            // click into the bind branch.
            if (dzk_select_pwd_allbind_btn.getText().toString().equals("查看我的福卡")) {
                openCardList();
            } else {
                if (cardInfos == null) {
                    showToast("获取卡密码列表失败，请重试");
                    return;
                }
                // With zero bindable cards nothing happens here; in that case setBtnText has
                // normally already shown the other text.
                if (cardInfos.getBindNums() > 0) {
                    createDialog("提示", "当前可绑定卡共" + cardInfos.getBindNums() + "张，确定全部绑定到账号" +
                            CardConfig.getInstance().mobile + "吗？绑定后，该卡将不能用于其他账号！", "确定", "取消",
                            v -> {
                                isBindAll = true;
                                doAllBindVirtualCard("1", "");
                            },
                            v -> {
                            }
                    ).show();
                }
            }
        }
    }

    /**
     * Passes every key straight to the base class, so back-key behaviour is CardBaseActivity's.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
