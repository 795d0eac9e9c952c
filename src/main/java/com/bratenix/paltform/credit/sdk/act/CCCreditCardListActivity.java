/*
 * Lists the user's saved credit cards for repayment and lets each row be opened or deleted.
 * loadCreditCards fetches the list in initData and again on each restart, and each success builds
 * a new CommonAdapter over the returned list. Tapping a row opens CCRepaymentNextActivity with
 * that card. Tapping a row's delete button stores its position, card number and swipe layout in
 * fields, then asks for confirmation, and the row is removed only after the server reports
 * success. Leaving by the return button or the back key first calls creditCardCall.exit() when
 * that callback is set.
 */
package com.bratenix.paltform.credit.sdk.act;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dou361.dialogui.listener.DialogUIListener;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.c_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.bratenix.core.utils.GlideUtils;
import com.bumptech.glide.Glide;
import com.bratenix.paltform.credit.sdk.CreditCardConfig;
import com.bratenix.paltform.credit.sdk.R;
import com.bratenix.paltform.credit.sdk.bean.UpRepayCardListItem;
import com.bratenix.paltform.credit.sdk.bean.rsp.UpRepayCardListRsp;
import com.bratenix.paltform.credit.sdk.common.BaseActivity;
import com.bratenix.paltform.credit.sdk.http.CustomerObserver;
import com.bratenix.paltform.credit.sdk.http.RequestApi;
import com.bratenix.paltform.credit.sdk.utils.CCConstant;
import com.bratenix.paltform.credit.sdk.utils.CardNoUtils;
import com.bratenix.paltform.credit.sdk.view.ChangeTextViewSpace;

import java.util.ArrayList;
import java.util.List;

/**
 * 信用卡还款列表界面
 *
 */
@m_2
public class CCCreditCardListActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "CCCreditCardListActivity";
    public a0 _nbs_trace;

    private TextView tvTitle;
    private TextView btnReturn;
    private TextView repaySupportBank;
    private ListView creditCardList;
    private Button creditCardBtn;
    private ImageView rightImg;
    private TextView rightTv;
    private TextView sdkCreaitCardHint;
    private SwipeMenuLayout swipeMenuLayout;
    /**
     * Starts as an empty list so the field is non-null before the first response. Each successful
     * load replaces it with rsp.list.
     */
    private List<UpRepayCardListItem> cardList = new ArrayList<>();
    private CommonAdapter cardAdapter;
    /**
     * position, cardNo and swipeMenuLayout all describe the one row whose delete button was last
     * tapped. They are written on that tap and read when the confirmation and the server reply
     * come back, so a later delete tap overwrites them.
     */
    private int position;
    private String cardNo;

    @Override
    public int intiLayout() {
        return R.layout.sdk_activity_cretid_card_list;
    }

    @Override
    public void initData() {
        loadCreditCards();
    }

    @Override
    public void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        btnReturn = (TextView) findViewById(R.id.btn_return);
        rightImg = (ImageView) findViewById(R.id.right_img);
        rightTv = (TextView) findViewById(R.id.right_tv);
        repaySupportBank = (TextView) findViewById(R.id.repay_credit_support_bank);
        creditCardList = (ListView) findViewById(R.id.creait_card_list);
        creditCardBtn = (Button) findViewById(R.id.creait_card_btn);
        sdkCreaitCardHint = (TextView) findViewById(R.id.sdk_creait_card_hint);
        sdkCreaitCardHint.setVisibility(View.GONE);
        repaySupportBank.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvTitle.setText("信用卡还款");
        // With titleTxtColor at -1 the "more" entry is the sdk_more_icon image. Any other value is
        // used as a colour resource id for a text entry instead. Both views lead to the same
        // branch in onClick.
        if (mCreditCardConfig.titleTxtColor != -1) {
            rightTv.setVisibility(View.VISIBLE);
            rightTv.setOnClickListener(this);
            rightTv.setText("更多");
            rightTv.setTextColor(getResources().getColor(mCreditCardConfig.titleTxtColor));
        } else {
            rightImg.setVisibility(View.VISIBLE);
            rightImg.setOnClickListener(this);
            rightImg.setImageResource(R.drawable.sdk_more_icon);
        }
        repaySupportBank.setOnClickListener(this);
        btnReturn.setOnClickListener(this);
        creditCardBtn.setOnClickListener(this);
        setCustomBtnColor(creditCardBtn);
        setCustomProtrolColor(repaySupportBank);
    }

    @Override
    public void onClick(View view) {
        com.networkbench.agent.impl.instrumentation.b_2.a(view,this);
        if (view.getId() == R.id.btn_return) {
            // The host's exit callback runs before finish(). onKeyDown repeats the same steps for
            // the back key, so both ways out notify the host.
            if (null != CreditCardConfig.getInstance().creditCardCall) {
                CreditCardConfig.getInstance().creditCardCall.exit();
            }
            finish();
        } else if (view.getId() == R.id.right_img || view.getId() == R.id.right_tv) {
            openActivity(CCManagerActivity.class);
        } else if (view.getId() == R.id.creait_card_btn) {
            openActivity(CCRepaymentActivity.class);
        } else if (view.getId() == R.id.repay_credit_support_bank) {
            openActivity(CCCreditCardSupportActivity.class);
        }
        com.networkbench.agent.impl.instrumentation.b_2.b();
    }

    /**
     * 加载信用卡列表
     */
    private void loadCreditCards() {
        // Called from initData and from onRestart. A response with any other code leaves cardList
        // and the current adapter as they were.
        RequestApi.doUpRepayCardList(this, new CustomerObserver<UpRepayCardListRsp>(this) {
            @Override
            public void onSuccess(UpRepayCardListRsp rsp) {
                super.onSuccess(rsp);
                if (CCConstant.HTTP_RESPONSE_CODE.equals(rsp.getRespCode())) {
                    // The field now points at the response's list, and setupCardAdapter replaces
                    // the previous adapter with a new one built on it.
                    cardList = rsp.list;
                    setupCardAdapter();
                }
            }
        });
    }

    /**
     * 绑定适配器
     */
    private void setupCardAdapter() {
        cardAdapter = new CommonAdapter<UpRepayCardListItem>(this, cardList, R.layout.sdk_activity_cretid_credit_card_item) {
            @Override
            public void convert(final ViewHolder holder, final UpRepayCardListItem item, final int itemPosition) {
                // convert runs each time a row is bound and receives that row's item and index.
                // itemPosition is captured below by the delete listener.
                ImageView logo = (ImageView) holder.getConvertView().findViewById(R.id.item_credit_card_logo);
                TextView name = (TextView) holder.getConvertView().findViewById(R.id.item_credit_card_name);
                ChangeTextViewSpace type = (ChangeTextViewSpace) holder.getConvertView().findViewById(R.id.item_credit_card_type);
                // An empty logo address clears the logo. Any other empty field leaves its view
                // untouched, so no name or number is set for it.
                if (!TextUtils.isEmpty(item.staticURL)) {
                    GlideUtils.loadImage(CCCreditCardListActivity.this.getApplicationContext(), item.staticURL, logo, 0, 0);
                } else {
                    Glide.with(CCCreditCardListActivity.this.getApplicationContext()).clear(logo);
                }
                if (!TextUtils.isEmpty(item.bankName)) {
                    name.setText(item.bankName);
                }
                if (!TextUtils.isEmpty(item.accountNo)) {
                    type.setSpacing(10.0F);
                    type.setText(CardNoUtils.getStringBankNo(item.accountNo));
                }
                // Only the credit_card_content area opens the repayment screen. The item is passed
                // under the key "cardListItem" through putSerializable.
                holder.setOnClickListener(R.id.credit_card_content, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        com.networkbench.agent.impl.instrumentation.b_2.a(view,this);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("cardListItem", item);
                        CCCreditCardListActivity.this.openActivity(CCRepaymentNextActivity.class, bundle);
                        com.networkbench.agent.impl.instrumentation.b_2.b();
                    }
                });

                holder.setOnClickListener(R.id.btnDelete, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        com.networkbench.agent.impl.instrumentation.b_2.a(view,this);
                        // The swipe layout is read from this row's view at tap time, so the
                        // success callback can close the menu of the same row.
                        swipeMenuLayout = (SwipeMenuLayout) holder.getConvertView().findViewById(R.id.swipeMenuLayout);
                        position = itemPosition;
                        cardNo = item.accountNo;
                        showDeleteConfirm();
                        com.networkbench.agent.impl.instrumentation.b_2.b();
                    }
                });
            }
        };
        creditCardList.setAdapter(cardAdapter);
    }

    /**
     * 删除提醒
     */
    private void showDeleteConfirm() {
        // The title is null, and the message is built from what CardNoUtils.subCardNoFour returns
        // for the stored cardNo. Cancelling does nothing, so the stored row fields stay as they
        // are until the next delete tap.
        com.dou361.dialogui.DialogUIUtils.showAlert(this, null, "您确定要删除尾号为" + CardNoUtils.subCardNoFour(cardNo) + "的信用卡吗?", new DialogUIListener() {
            @Override
            public void onPositive() {
                deleteCreditCard(cardNo);
            }

            @Override
            public void onNegative() {

            }
        }).show();

    }

    /**
     * 删除信用卡接口
     */
    private void deleteCreditCard(String cardNo) {
        // The parameter shadows the cardNo field. Both hold the same value here because
        // showDeleteConfirm passes the field.
        RequestApi.doUpDelCreditCard(this, cardNo, new CustomerObserver<UpRepayCardListRsp>(this) {
            @Override
            public void onSuccess(UpRepayCardListRsp rsp) {
                if (CCConstant.HTTP_RESPONSE_CODE.equals(rsp.getRespCode())) {
                    // The steps run in order: remove the item at the stored index, close the
                    // stored row's swipe menu, then notify the adapter so the list redraws. The
                    // toast reads the field cardNo, not the parameter.
                    cardList.remove(position);
                    swipeMenuLayout.quickClose();
                    cardAdapter.notifyDataSetChanged();
                    String tailNo = CardNoUtils.subCardNoFour(CCCreditCardListActivity.this.cardNo);
                    CCCreditCardListActivity.this.showToast("删除尾号为" + tailNo + "的信用卡成功");
                } else {
                    CCCreditCardListActivity.this.showToast("删除信用卡失败,请重试!");
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        z_2.E(getClass().getName());
        super.onCreate(bundle);
        c_2.c();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Follows the same steps as the return button: notify the host if a callback is set,
        // finish, and return true so the base class does not handle back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (null != CreditCardConfig.getInstance().creditCardCall) {
                CreditCardConfig.getInstance().creditCardCall.exit();
            }
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onRestart() {
        c_2.d(getClass().getName());
        super.onRestart();
        // Fetches the list again after super.onRestart() each time the user comes back to this
        // screen, so a fresh adapter replaces the old one on success.
        loadCreditCards();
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
