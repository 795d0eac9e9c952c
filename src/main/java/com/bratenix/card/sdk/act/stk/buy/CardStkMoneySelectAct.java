/*
 * Builds the gift-card purchase screen, where the user picks a buyer type (company or personal),
 * sets a quantity for each denomination and submits the order. Every quantity change in the list
 * adapter goes through totalAmount, which recomputes the card sum, the card count and the service
 * fee. It then posts a message so the handler redraws the footer and the badge. doGetExpenseFee
 * must succeed before any fee is charged, because totalAmount skips fees while feeResponse is
 * null. On submit, commitMoney decides whether real-name checks apply, and commitOrder then either
 * opens the purchase-type screen or, for some personal orders, chains the user-info query, the
 * registration call and a screen chosen by the returned status.
 */
package com.bratenix.card.sdk.act.stk.buy;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.allenliu.badgeview.BadgeView;
import com.allenliu.badgeview.a_2;
import com.bratenix.card.sdk.CardConfig;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.adapter.CardDzkMoneyItemAdapter;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.CardMoneyEntity;
import com.bratenix.card.sdk.entity.req.GetCompanyUserInfoReq;
import com.bratenix.card.sdk.entity.req.PersonalRegistReq;
import com.bratenix.card.sdk.entity.req.PreToOrderBean;
import com.bratenix.card.sdk.entity.rsp.GetCompanyUserInfoRsp;
import com.bratenix.card.sdk.entity.rsp.GetExpenseFeeRsp;
import com.bratenix.card.sdk.entity.rsp.RegisterRsp;
import com.bratenix.card.sdk.observer.PurchaseObserver;
import com.bratenix.card.sdk.utils.AmountUtils;
import com.bratenix.card.sdk.view.FakeAddImageView;
import com.bratenix.card.sdk.view.PointFTypeEvaluator;
import com.bratenix.card.sdk.view.dialog.CustomMoneyDialog;
import com.bratenix.core.http.model.WalletReqBean;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 福卡购买面额选择界面
 */
public class CardStkMoneySelectAct extends CardBaseActivity implements View.OnClickListener {

    private double addAmound; //购物车累计的所有面额总和
    private TextView tvTitle; //标题TextView

    private ImageView btn_return; //返回按钮

    private ScrollView scrollView; //购物车总上面的ScrollView
    private ListView buy_card_listview; //面额选择列表

    private Button buy_type_commit_btn; //提交
    private TextView buy_card_custom_tv; //自定义
    private TextView buy_type_total_tv; //购物车底部合计
    private TextView buy_type_service_tv; //技术服务费
    private RelativeLayout main_layout; //主layout

    private PersonalRegistReq requestPerson;//个人注册请求对象

    private RadioButton buy_type_radio_company, buy_type_radio_person; //企业购卡和个人购卡的按钮
    private RadioGroup buy_type_radiogroup; //企业购卡和个人购卡的按钮父容器
    private final ArrayList<CardMoneyEntity> selectMoneyList = new ArrayList<>(); //购卡面额集合列表类

    private String qyPhone; //企业联系电话
    private CardDzkMoneyItemAdapter enterprisePreAdater; //数量选择适配器
    private RelativeLayout but_thecard_bottom_layout; //底部购物车栏
    private ImageView gouwuchekong_img; //购物车图片

    private int zhangshu; //购物车总张数
    /**
     * Stored as an int, so the fraction of each row's fee is dropped as it is added: a fee of 2.5
     * per card on 3 cards adds 7, not 7.5.
     */
    private int cardMoney; //购物车技术服务费总和
    private int buyCardType = 0; //购卡方式  1为企业购卡   2为个人购卡
    /**
     * Recomputed on each personal submit in commitOrder; only read there, to choose between going
     * straight to the purchase-type screen and the registration chain.
     */
    boolean isOpenInfo;//个人购卡时有面值大于1000或总额大于10000为true，直接进入购买方式界面；false代表请求个人注册接口

    private TextView buy_type_money_hint; //金额提示文字框
    private GetExpenseFeeRsp feeResponse; //购物车张面额对应的技术服务费对象

    CustomMoneyDialog customMoneyDialog; //自定义面额输入框
    private PreToOrderBean preToOrderBean; //填写用户信息和支付使用的类
    /**
     * Set by commitMoney before each order and passed on to the order bean as a string.
     */
    private int isNeedRealName = 2;//是否需要进行实名认证 默认为2：不需要  ； 1: 需要
    private GetCompanyUserInfoRsp personResp = new GetCompanyUserInfoRsp();//个人注册信息
    BadgeView badgeView; //购物车数量提醒
    /**
     * 处理更新购物车UI的消息
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        // Only what 0 is handled, which totalAmount posts; the total shown is addAmound plus
        // cardMoney, so 2300 in cards plus a fee of 15 displays as the formatted 2315.
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                buy_type_service_tv.setText("含技术服务费:" + AmountUtils.TOdouble(Float.parseFloat(cardMoney + "")) + "元");
                buy_type_total_tv.setText(Html.fromHtml("<font size='15' color='#FF0000'>¥" + AmountUtils.branTOchyuan2("" + add(addAmound, Double.valueOf(cardMoney))) + "</font>"));
                // A count of 120 sets the badge text to "99+", and a count of 5 sets it to "5"; a
                // count of zero takes the other badge call.
                if (zhangshu > 0) {
                    badgeView.a(gouwuchekong_img);
                    if (zhangshu > 99) {
                        badgeView.f("99+");
                    } else {
                        badgeView.f(zhangshu + "");
                    }

                } else {
                    badgeView.q();
                }
            }
        }
    };


    /**
     * 提交
     */
    private void commitMoney() {

        //没有选择购买类型
        if (buyCardType == 0) {
            showToast("请选择购买类型");
            return;
        }

        if (zhangshu < 0) {
            showToast("请选择购卡数量");
            return;
        }


        //有面值大于1000的，需要进行实名认证
        for (CardMoneyEntity entity : getBuyList()) {
            // The flag ends as 1 if any bought row's denomination is over 1000 and as 2 otherwise;
            // with no bought rows the loop never runs and the earlier value stays, but addAmound
            // is then 0 and submission stops at the toast below.
            if (entity.getOrder_amound() > 1000) {
                isNeedRealName = 1;
                break;
            }
            isNeedRealName = 2;
        }


        //个人购卡金额大于10000，需要进行实名认证
        if (isNeedRealName == 2 && addAmound > 10000) {
            // Only a total strictly over 10000 triggers this: 10000 exactly keeps 2.
            isNeedRealName = 1;
        }

          /*
        先判断有没有提交金额
         */
        if (addAmound > 0) {

            // addAmound sums amount times count over all rows, so it is positive only when at
            // least one row has a quantity.
            commitOrder();

        } else {
            showToast("还没有选择要买的福卡");
        }

    }

    /**
     * Fills the shared order bean before any navigation, so CardPurchaseTypeAct, CardStkInfoAct
     * and requestGeRenRegister all read the same name, ID number, order list and buyer type set
     * here.
     */
    private void commitOrder() {


        //保存用户信息
        preToOrderBean.setOrderList(getBuyList());//面额信息
        preToOrderBean.setIsNeedRealName(isNeedRealName + "");
        //已有实名信息时带上真实姓名和身份证号
        if (userManagerPayStatusRsp != null && userManagerPayStatusRsp.getAuthName() != null && userManagerPayStatusRsp.getIdNo() != null) {
            // Both values are set only when the pay-status response holds both a name and an ID
            // number; otherwise the bean keeps whatever it held before.
            preToOrderBean.setRealName(userManagerPayStatusRsp.getAuthName());//真实姓名
            preToOrderBean.setRealNameNum(userManagerPayStatusRsp.getIdNo());//身份证号
        }
        preToOrderBean.setIsPerson(buyCardType);//是否是个人购卡，1：企业购卡 2：个人购卡
        //如果是个人购卡

        if (buyCardType == 2) {

            //总额大于10000 或者有面值大于1000 时直接进入购买方式界面，否则调接口查询用户信息
            for (CardMoneyEntity i : preToOrderBean.getOrderList()) {
                // Stops at the first row over 1000 with the flag true; otherwise the last row
                // decides, and each row at or below 1000 leaves it false.
                if (i.getOrder_amound() > 1000) {
                    isOpenInfo = true;
                    break;
                } else {
                    isOpenInfo = false;
                }
            }
            if (addAmound > 10000) {
                isOpenInfo = true;
            }
            // Personal orders with no row over 1000 and a total of 10000 or less go through the
            // server user-info and registration calls instead of opening the next screen.
            if (!isOpenInfo) {
                requestCompanyInfo(2);
            } else {
                Intent intent = new Intent(this, CardPurchaseTypeAct.class);
                intent.putExtra("preToOrderBean", preToOrderBean);
                startActivity(intent);
            }

        } else {
            // Company orders, or buyCardType 1, always go straight to the purchase-type screen
            // with the bean as an extra.
            Intent intent = new Intent(this, CardPurchaseTypeAct.class);
            intent.putExtra("preToOrderBean", preToOrderBean);
            startActivity(intent);
        }

    }


    /**
     * 获取 购物车技术服务费
     */
    private void doGetExpenseFee() {
        // The response stays in feeResponse, and later totals read it; until it arrives,
        // totalAmount adds no fee.
        String deviceId = getDeviceId_2();
        WalletReqBean model = new WalletReqBean(deviceId, "GetExpenseFee.Req");
        doObRequest(gson.toJson(model), new PurchaseObserver<GetExpenseFeeRsp>(this) {
            @Override
            public void onSuccess(GetExpenseFeeRsp rsp) {
                super.onSuccess(rsp);
                feeResponse = rsp;
                if (feeResponse != null) {
                    String limitAmountStr = null;
                    String lessFeeStr = null;
                    if (feeResponse.getLimitAmount() != null) {
                        limitAmountStr = AmountUtils.branTOchyuan3(feeResponse.getLimitAmount(), "0");//分转化为元不带小数点
                    }

                    if (feeResponse.getLessFee() != null) {
                        lessFeeStr = AmountUtils.branTOchyuan3(feeResponse.getLessFee(), "0");//分转化为元不带小数点
                    }

                    buy_type_money_hint.setText("说明:单张面值小于" + limitAmountStr
                            + "的福卡收取" + lessFeeStr + "/张技术服务费");

                    // The hint text is copied into the order bean so that later screens can show
                    // the same note.
                    preToOrderBean.setCardHintTxt(buy_type_money_hint.getText().toString());


                }

            }
        });
    }


    /**
     * 获取 选择的数量的集合
     *
     * @return ArrayList<CardMoneyEntity> 数量集合
     */
    private ArrayList<CardMoneyEntity> getBuyList() {
        // Reads the adapter's live list, so rows added through the custom dialog are included; the
        // returned entities are the same objects, not copies.
        ArrayList<CardMoneyEntity> moneyList = enterprisePreAdater.getList();
        //选出购买数量大于0的集合
        ArrayList<CardMoneyEntity> buyMoneyList = new ArrayList<>();
        for (CardMoneyEntity info : moneyList) {
            if (info.getOrder_count() > 0) {
                buyMoneyList.add(info);
            }
        }
        return buyMoneyList;
    }


    /**
     * 返回
     */
    private void goBack() {
        // Both the back button and the hardware back key end here.
        finish();
    }


    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        btn_return = findViewById(R.id.btn_return);
        buy_type_money_hint = findViewById(R.id.buy_type_money_hint);

        buy_type_radiogroup = findViewById(R.id.buy_type_radiogroup);
        buy_type_radio_company = findViewById(R.id.buy_type_radio_company);
        buy_type_radio_person = findViewById(R.id.buy_type_radio_person);

        scrollView = findViewById(R.id.scrollView);
        buy_card_listview = findViewById(R.id.buy_card_listview);
        buy_card_custom_tv = findViewById(R.id.buy_card_custom_tv);

        buy_type_total_tv = findViewById(R.id.buy_type_total_tv);
        buy_type_service_tv = findViewById(R.id.buy_type_service_tv);
        gouwuchekong_img = findViewById(R.id.gouwuchekong_img);
        but_thecard_bottom_layout = findViewById(R.id.but_thecard_bottom_layout);
        main_layout = findViewById(R.id.main_layout);

        buy_type_commit_btn = findViewById(R.id.buy_type_commit_btn);

        scrollView.smoothScrollTo(0, 0);

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("购买福卡");

        btn_return.setVisibility(View.VISIBLE);
        btn_return.setOnClickListener(this);

        buy_type_commit_btn.setOnClickListener(this);
        buy_card_custom_tv.setOnClickListener(this);

        gouwuchekong_img.setOnClickListener(this);

        //购物车数量气泡提醒
        badgeView = a_2.c(this).g(53).m(10).l(Color.WHITE).
                o(15, 15).i(0, 10, 10, 0);


        // buyCardType stays 0 until one of the buttons is checked, and commitMoney refuses to
        // submit while it is 0.
        buy_type_radiogroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.buy_type_radio_company) {
                buyCardType = 1;
            } else if (checkedId == R.id.buy_type_radio_person) {
                buyCardType = 2;
            }
        });


        // getSelectMoneyList appends to a final list, so it is called only here; a second call
        // would add the eight denominations again.
        enterprisePreAdater = new CardDzkMoneyItemAdapter(this, getSelectMoneyList());
        buy_card_listview.setAdapter(enterprisePreAdater);


        // Typed quantities are clamped: "0" or "-3" becomes 0, "2500" becomes 2000 with a toast,
        // and text that does not parse as an int, such as a very long number, becomes MAX_VALUE
        // and so also 2000. An empty string changes nothing but still re-totals.
        enterprisePreAdater.setOnTextListenter((position, beanStr) -> {
            if (!TextUtils.isEmpty(beanStr)) {
                int contact1;
                try {
                    contact1 = Integer.parseInt(beanStr);
                } catch (NumberFormatException e) {
                    contact1 = Integer.MAX_VALUE;
                }

                //购买张数  小于1时
                if (contact1 < 1) {

                    enterprisePreAdater.getList().get(position).setOrder_count(0);

                } else if (contact1 > 2000) {
                    //大于二千张时
                    enterprisePreAdater.getList().get(position).setOrder_count(2000);
                    showToast("同一面值购买数量最多为2000张");
                } else {
                    enterprisePreAdater.getList().get(position).setOrder_count(contact1);
                }
            }

            totalAmount(enterprisePreAdater.getList());
        });


        // clickId 2 is the plus button; any other id is treated as minus.
        enterprisePreAdater.setOnClickAddCloseListenter((view, clickId, position, count) -> {
            // The fee is reset here as well as in totalAmount. The plus path re-totals when the
            // row is rebound (its text watcher calls totalAmount).
            cardMoney = 0;
            if (clickId == 2) { //点击加号
                // The cap check uses the stored count, so a row already at 2000 only shows the
                // toast and returns before the list is refreshed.
                if (enterprisePreAdater.getList().get(position).getOrder_count() >= 2000) {
                    showToast("同一面值购买数量最多为2000张");
                    return;
                }
                enterprisePreAdater.getList().get(position).setOrder_count(count + 1);
                // Plays the fly-to-cart animation from the tapped view; the totals for this path
                // come from the row's text listener, as the comment above notes.
                add(view, enterprisePreAdater.getList());
            } else {
                // Minus lowers the count by one from the value passed in by the adapter and
                // re-totals at once.
                enterprisePreAdater.getList().get(position).setOrder_count(count - 1);
                totalAmount(enterprisePreAdater.getList());
            }

            // Redraws the rows so the changed counts appear; this also rebinds the row that fires
            // the plus path's re-total.
            enterprisePreAdater.notifyDataSetChanged();

        });

        //获取面额对应的费率
        doGetExpenseFee();

    }


    /**
     * 请求个人注册信息
     */
    private void requestCompanyInfo(int type) {

        // The type is sent as a string: commitOrder passes 2, and the mobile number comes from the
        // shared CardConfig instance.
        GetCompanyUserInfoReq getCompanyUserInfoReq = new GetCompanyUserInfoReq(getDeviceId_2(), "GetCompanyUserInfo.Req");
        getCompanyUserInfoReq.setMobile(CardConfig.getInstance().mobile);
        getCompanyUserInfoReq.setType("" + type);//用户类型

        doObRequest(gson.toJson(getCompanyUserInfoReq), new PurchaseObserver<GetCompanyUserInfoRsp>(this) {

            @Override
            public void onSuccess(GetCompanyUserInfoRsp rsp) {
                super.onSuccess(rsp);
                personResp = rsp;

                //记录个人信息
                requestGeRenRegister();
            }
        });
    }

    /**
     * 个人用户注册
     */
    private void requestGeRenRegister() {
        // Combines the ID-card images from the user-info response with the name and ID number that
        // commitOrder stored in the order bean, so it must run after both.
        requestPerson = new PersonalRegistReq(getDeviceId_2(), "PersonalRegist.Req");

        if (personResp != null) {
            if (personResp.getUserIDCardFront() != null) {
                requestPerson.setUserCardIdFront(personResp.getUserIDCardFront());//照片1
            }

            if (personResp.getUserIDCardBack() != null) {
                requestPerson.setUserIdCardBack(personResp.getUserIDCardBack());//照片2
            }
        }

        requestPerson.setRealName(preToOrderBean.getRealName());//真实姓名
        requestPerson.setCardUserId(personResp.getUserId());//用户id
        requestPerson.setMobile(CardConfig.getInstance().mobile);
        requestPerson.setIdCardNo(preToOrderBean.getRealNameNum());//身份证号
        sendQiYeRegisterPost(gson.toJson(requestPerson));

    }


    /**
     * 个人购卡，请求个人注册的接口，并与此面额一起传给下个界面
     */
    private void sendQiYeRegisterPost(String json) {


        doObRequest(json, new PurchaseObserver<RegisterRsp>(this) {
            @Override
            public void onSuccess(RegisterRsp rsp) {
                super.onSuccess(rsp);
                // Only the exact code "0000000" goes on; any other code, a null status or a status
                // other than "1" or "2" leaves the user on this screen with no message.
                if (rsp.getRespCode().equals("0000000")) {

                    String userInfoState = rsp.getStatus();
                    if (userInfoState != null) {
                        // Status "1" shows an information dialog whose button does nothing more,
                        // and status "2" opens CardStkInfoAct with the order bean.
                        if (userInfoState.equals("1")) {
                            createDialog("提示", "我们将在一个工作日内对您的资料进行审核。通过后，即可购买", "", "确定", null, v -> {

                            }).show();

                        } else if (userInfoState.equals("2")) {
                            Intent intent = new Intent(CardStkMoneySelectAct.this, CardStkInfoAct.class);
                            intent.putExtra("preToOrderBean", preToOrderBean);
                            startActivity(intent);
                        }

                    }


                }
            }
        });
    }

    /**
     * 购物车添加动画
     */
    public void add(View view, ArrayList<CardMoneyEntity> shopCartMoneyList) {
        // Positions are read in window coordinates; y values are then made relative to main_layout
        // by subtracting its top, while x values are used as read.
        int[] addLoc = new int[2];
        int[] cartLoc = new int[2];
        int[] parentloc = new int[2];
        //添加的坐标
        view.getLocationInWindow(addLoc);
        //购物车图片的坐标
        gouwuchekong_img.getLocationInWindow(cartLoc);
        //父容器的坐标
        main_layout.getLocationInWindow(parentloc);


        PointF startP = new PointF();
        PointF endP = new PointF();
        PointF controlP = new PointF();


        startP.x = addLoc[0];
        startP.y = addLoc[1] - parentloc[1];

        endP.x = cartLoc[0];
        endP.y = cartLoc[1] - parentloc[1];

        // The control point passed to the evaluator has the cart's x and the start's y; for a
        // start of (100, 400) and a cart at (20, 900), it is (20, 400).
        controlP.x = endP.x;
        controlP.y = startP.y;
        final FakeAddImageView target = new FakeAddImageView(this);

        // The dot is added to main_layout so that it shares the coordinate space used above; it
        // has to be in the layout before its layout params are sized.
        main_layout.addView(target);
        target.setImageResource(R.drawable.card_icon_dot);
        target.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.x12);
        target.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.x12);
        target.setVisibility(View.VISIBLE);
        // ObjectAnimator animates the property "mPointF" through a matching setter on
        // FakeAddImageView, with PointFTypeEvaluator giving each point from startP to endP.
        ObjectAnimator numAnim = ObjectAnimator.ofObject(target, "mPointF", new PointFTypeEvaluator(controlP), startP, endP);

        numAnim.setInterpolator(new AccelerateInterpolator());
        numAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                target.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                target.setVisibility(View.GONE);
                // The dot is removed only when the animation ends, so each plus tap adds one view
                // and removes it about 200 ms later.
                main_layout.removeView(target);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        ObjectAnimator xScale = new ObjectAnimator();
        xScale = xScale.ofFloat(gouwuchekong_img, "scaleX", 0.6f, 1.0f);

        ObjectAnimator yScale = new ObjectAnimator();
        yScale = yScale.ofFloat(gouwuchekong_img, "scaleY", 0.6f, 1.0f);

        xScale.setInterpolator(new AccelerateInterpolator());
        yScale.setInterpolator(new AccelerateInterpolator());
        AnimatorSet set = new AnimatorSet();
        set.play(numAnim);

        // The set holds only the dot's animation, so the 200 ms applies to that move.
        set.setDuration(200);
        set.start();
    }

    /**
     * 获取购卡面额集合
     *
     * @return 购卡面额集合
     */

    public ArrayList<CardMoneyEntity> getSelectMoneyList() {

        // Eight fixed denominations, each starting with a count of 0; amounts are whole units, and
        // the fee threshold is compared against them in totalAmount.
        selectMoneyList.add(new CardMoneyEntity(100, 0));
        selectMoneyList.add(new CardMoneyEntity(200, 0));
        selectMoneyList.add(new CardMoneyEntity(300, 0));
        selectMoneyList.add(new CardMoneyEntity(500, 0));
        selectMoneyList.add(new CardMoneyEntity(1000, 0));
        selectMoneyList.add(new CardMoneyEntity(2000, 0));
        selectMoneyList.add(new CardMoneyEntity(3000, 0));
        selectMoneyList.add(new CardMoneyEntity(5000, 0));

        return selectMoneyList;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_return) {
            goBack();

        } else if (id == R.id.buy_card_custom_tv) {

            customMoneyDialog = CustomMoneyDialog.create(this, false, false, new CustomMoneyDialog.InputMoneyCallBack() {
                @Override
                public void callMoney(String money) {
                    // The dialog's string is parsed as a float; a duplicate amount leaves the
                    // dialog open so the user can type another value.
                    float moneyFloat = Float.parseFloat(money);
                    CardMoneyEntity info = new CardMoneyEntity(moneyFloat, 0);
                    // The duplicate test relies on CardMoneyEntity's equals, and the new entry is
                    // made with a count of 0, so it does not change the totals until the user
                    // gives it a quantity.
                    if (enterprisePreAdater.getList().contains(info)) {
                        showToast("已有相同金额,请从新输入");
                        return;
                    }
                    customMoneyDialog.dismiss();
                    enterprisePreAdater.add(info);
                    enterprisePreAdater.notifyDataSetChanged();


                }

            });
            customMoneyDialog.show();

        } else if (id == R.id.buy_type_commit_btn) {
            commitMoney();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_stk_select_money);
        // The order bean is created before initView because doGetExpenseFee, started there, writes
        // the hint into it when its response arrives.
        preToOrderBean = new PreToOrderBean();

        if (getIntent().hasExtra("qyPhone")) {
            qyPhone = getIntent().getStringExtra("qyPhone");
            preToOrderBean.setQyPhone(qyPhone);
        }
        initView();

        // The listener removes itself on the first global layout and does nothing else.
        gouwuchekong_img.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        gouwuchekong_img.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    }
                });


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed here and always finishes this activity; other keys take the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads member info each time the user comes back to this screen, such as after the
        // purchase or info screens.
        queryMemberUserInfo();

    }

    /**
     * 合计购卡合计金额
     */
    public void totalAmount(ArrayList<CardMoneyEntity> list) {

        // Recomputes everything from zero on each call, so it is safe to call after any change:
        // rows (100×3, 2000×1) give addAmound 2300 and zhangshu 4.
        addAmound = 0;
        zhangshu = 0;
        for (CardMoneyEntity carMoney : list) {

            // Each row's total is kept on the entity as amount times count in float, for example
            // 100×3 = 300.
            float total = carMoney.getOrder_amound() * carMoney.getOrder_count();

            carMoney.setTotal(total);
            // Both values go through their decimal strings, so a float total becomes the double
            // its printed digits show before the BigDecimal addition.
            addAmound = add(Double.valueOf(addAmound + ""), Double.valueOf(total + ""));

            zhangshu = zhangshu + carMoney.getOrder_count();//购物车内福卡总数量
        }

        if (feeResponse != null) {

            /*
            面额大于此数 0元技术服务费
             */
            float Limit = Float.parseFloat(feeResponse.getLimitAmount()) / 100;

            /*
            满足小于Limit 的技术服务费  元
             */
            cardMoney = 0;
            // The limit and fee from the server are divided by 100: a limit of "100000" gives 1000
            // and a fee of "500" gives 5. Only rows with a denomination below the limit are
            // charged, so 100×3 costs 15 and the 2000 row costs nothing.
            for (CardMoneyEntity carMoney : list) {

                float lessFee = Float.parseFloat(feeResponse.getLessFee()) / 100;

                if (carMoney.getOrder_amound() < Limit) {
                    float Fee = 0 + lessFee * carMoney.getOrder_count();
                    // A row's fee is stored on the entity only when it is below the limit; rows at
                    // or above it keep whatever earlier value they held.
                    carMoney.setSubCost(Fee);
                    cardMoney = (int) (cardMoney + Fee);
                }
            }
        }

        // The UI update goes through the handler, so it runs on the handler's thread after this
        // method returns rather than inline.
        handler.sendEmptyMessage(0);


        // The order bean receives the total and fee from this pass, so the bean always matches the
        // last recount before submit.
        preToOrderBean.setTotal(Double.parseDouble(AmountUtils.branTOchyuan2(addAmound + "")));
        preToOrderBean.setCardMoney(cardMoney);
    }

    //两个Double数相加
    public static double add(double v1, double v2) {
        // new BigDecimal(double) keeps each double's exact binary value, so the result is the
        // exact sum of the two inputs rounded once back to a double.
        BigDecimal b1 = new BigDecimal(Double.valueOf(v1));
        BigDecimal b2 = new BigDecimal(Double.valueOf(v2));
        return b1.add(b2).doubleValue();
    }

}
