/*
 * Shows a payment QR code and barcode for either a card or a points balance, keeps them fresh and
 * watches for the payment to complete. onCreate asks for the points balance and the card list at
 * the same time. When the card list arrives, it drops zero-balance cards and picks the first card.
 * setFukaInfo (card) or setYufujifenInfo (points) then requests a code, and the response is drawn
 * as a logo QR image plus a masked barcode number. A new code is requested on the handler 60
 * seconds later. Separately, a Timer ticks every 5 seconds and, while CardConfig.payStatus exceeds
 * 1, runs scanPayQuery on the handler; a confirmed payment opens CardPaySuccessAct and closes this
 * screen.
 */
package com.bratenix.card.sdk.act.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.b_2;
import com.networkbench.agent.impl.instrumentation.c_2;
import com.networkbench.agent.impl.instrumentation.d_2;
import com.networkbench.agent.impl.instrumentation.g_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.bratenix.card.sdk.CardConfig;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.act.common.CardChooseBindAct;
import com.bratenix.card.sdk.act.common.CardPaySuccessAct;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.req.CardTrackInfoReq;
import com.bratenix.card.sdk.entity.req.FufenQueryBalanceReq;
import com.bratenix.card.sdk.entity.req.GetFKCardListFilterReq;
import com.bratenix.card.sdk.entity.req.ScanPayQueryReq;
import com.bratenix.card.sdk.entity.rsp.CardTrackInfoRsp;
import com.bratenix.card.sdk.entity.rsp.FufenGenQrCodeRsp;
import com.bratenix.card.sdk.entity.rsp.FufenQueryBalanceRsp;
import com.bratenix.card.sdk.entity.rsp.GetFKCardListFilterRsp;
import com.bratenix.card.sdk.entity.rsp.ScanPayQueryRsp;
import com.bratenix.card.sdk.entity.rsp.item.CardListitem;
import com.bratenix.card.sdk.observer.PurchaseObserver;
import com.bratenix.card.sdk.utils.AmountUtils;
import com.bratenix.card.sdk.utils.DateUtils;
import com.bratenix.card.sdk.utils.OpenPayOrCert;
import com.bratenix.card.sdk.utils.QrCodeToImage;
import com.bratenix.card.sdk.utils.ZxingUtils;
import com.bratenix.card.sdk.view.popupwindow.CardFukaPopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * <pre>
 *     desc: 付款码页面
 * </pre>
 */
@m_2
public class CardQrCodeAct extends CardBaseActivity implements View.OnClickListener {
    public a0 _nbs_trace;
    private TextView toast_TV;
    private View sel_card_LL;     //选择福卡
    private TextView select_tv, selectyue_tv, tvTitle;
    CardFukaPopupWindow fukaPopBusiness;
    private View btn_return;        //返回键
    private ImageView qr_code_IV, tiao_code_IV, fukaflag, refresh_qrcode;          //条形码，二维码
    private TextView tiao_code_tv, open_tiao_code_tv;              //条形码
    /**
     * Last card-code response. The UPDATAUI branch of handler reads it without a null check, so it
     * must be assigned before that message is sent, as getQrcodeInfo does.
     */
    private CardTrackInfoRsp fcQrCodePayMentResponce;
    private RelativeLayout tiao_code_layout, qrcode_hint_layout, open_around_merchant;
    private TextView qrcode_hint_tv;
    private LinearLayout qrcode_layout;
    /**
     * Card number of the card currently shown. The refresh button, getQrcodeInfotask and
     * scanPayQuery (in card mode) all read it. It stays empty until setFukaInfo runs.
     */
    private String payCard = "";
    private final Integer cacheTime2 = 30 * 1000;
    /**
     * Timestamps for throttling the refresh button. A tap less than 2000 ms after the last
     * accepted refresh is ignored, and both payment modes share the same pair.
     */
    private long starttime = 0, endtime = 0;
    /**
     * Cards left after getPopFuka filtering. It stays null until the first successful card-list
     * response, and onClick relies on that to ignore taps on the card selector before then.
     */
    ArrayList<CardListitem> fukas;
    private OpenPayOrCert openPayOrCert;
    /**
     * Message "what" codes for handler. The literal 4 in handleMessage shows msg.obj as a toast.
     */
    private static final int UPDATAUI = 1;
    private static final int UPDATE_ERROR_LL = 2;
    private static final int UPDATA_YUFUJIFEN = 5;
    private static final int SCAN_PAT_RESULT = 3;
    private String flag = "01";//当前支付方式 01：卡支付  02：积分
    /**
     * Latest points balance. While it is null, setYufujifenInfo returns without changing anything.
     */
    private FufenQueryBalanceRsp fufenQueryBalanceRsp;
    /**
     * Only the popup's refresh callback sets this. Once it is true, every later balance response
     * also switches the screen into points mode.
     */
    private boolean isRefreshFufen = false;//是否刷新积分信息
    /**
     * Latest points-code response. scanPayQuery takes the order id and order time from it when
     * polling in points mode.
     */
    private FufenGenQrCodeRsp fufenGenQrCodeRsp;

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {

                // The error text from the network layer is shown with a prompt to change cards,
                // and the code area is hidden until a later success shows it again.
                case UPDATE_ERROR_LL:
                    String errStr = (String) msg.obj;
                    qrcode_hint_tv.setText(errStr + "\n请更换福卡");
                    qrcode_hint_layout.setVisibility(View.VISIBLE);
                    qrcode_layout.setVisibility(View.GONE);
                    break;
                case SCAN_PAT_RESULT:
                    // payStatus is checked again because the message can sit in the queue after
                    // the status has changed.
                    if (CardConfig.getInstance().payStatus > 1) {
                        scanPayQuery();
                    }
                    break;
                case 4:
                    showToast(msg.obj.toString());
                    break;
                case UPDATAUI:
                    if (fcQrCodePayMentResponce.getRespCode().equals("0000000")) {
                        qrcode_hint_layout.setVisibility(View.GONE);
                        qrcode_layout.setVisibility(View.VISIBLE);
                        if (fcQrCodePayMentResponce.getTrackStr() != null) {

                            if (fcQrCodePayMentResponce.getQrCode() != null) {
                                // The QR bitmap is a square sized by the x100 dimension, with the
                                // app logo laid over it at a 0.2 ratio.
                                Bitmap qrBitmap = QrCodeToImage.createImage(fcQrCodePayMentResponce.getQrCode(), getResources().getDimensionPixelSize(R.dimen.x100), getResources().getDimensionPixelSize(R.dimen.x100));
                                Bitmap logoMap = d_2.h(getResources(), R.drawable.applogo);
                                Bitmap quabitmap = QrCodeToImage.addLogo(qrBitmap, logoMap, 0.2f);
                                qr_code_IV.setImageBitmap(quabitmap);
                                tiao_code_layout.setVisibility(View.VISIBLE);
                                open_tiao_code_tv.setVisibility(View.VISIBLE);
                                // Keeps the unmasked string so that tapping open_tiao_code_tv can
                                // reveal it in full.
                                trackStr = fcQrCodePayMentResponce.getTrackStr();
                                // For example, trackStr "1234567890123456" gives last8 "90123456"
                                // and tempStr "12345678********", displayed as "12 34 56 78 ** **
                                // ** ** ". replace changes every occurrence of that
                                // eight-character run, and substring requires at least eight
                                // characters.
                                String last8 = trackStr.substring(trackStr.length() - 8);
                                String tempStr = trackStr.replace(last8, "********");
                                tiao_code_tv.setText(getFileAddSpace(tempStr));
                                tiao_code_IV.setImageBitmap(ZxingUtils.creatBarcode(
                                        CardQrCodeAct.this, fcQrCodePayMentResponce
                                                .getTrackStr(), getResources()
                                                .getDimensionPixelSize(R.dimen.x280),
                                        getResources().getDimensionPixelSize(
                                                R.dimen.x50), false));
                                refresh_qrcode.setVisibility(View.VISIBLE);
                                // Clearing everything first leaves exactly one pending refresh. It
                                // also drops any queued poll message, which the Timer sends again
                                // on its next tick.
                                handler.removeCallbacksAndMessages(null);
                                // While the screen stays in card mode, the card code is requested
                                // again every 60 seconds.
                                handler.postDelayed(new getQrcodeInfotask(), 60 * 1000);
                            }

                        }
                    } else {
                        showToast(fcQrCodePayMentResponce.getRespDesc());
                    }
                    break;
                case UPDATA_YUFUJIFEN:
                    //积分的二维码
                    if (fufenGenQrCodeRsp.getRespCode().equals("0000000")) {
                        if (fufenGenQrCodeRsp.getPlatformOrderId() != null) {
                            qrcode_hint_layout.setVisibility(View.GONE);
                            qrcode_layout.setVisibility(View.VISIBLE);
                            Bitmap qrBitmap = QrCodeToImage.createImage(fufenGenQrCodeRsp.getPlatformOrderId(), getResources().getDimensionPixelSize(R.dimen.x100), getResources().getDimensionPixelSize(R.dimen.x100));
                            Bitmap logoMap = d_2.h(getResources(), R.drawable.applogo);
                            Bitmap quabitmap = QrCodeToImage.addLogo(qrBitmap, logoMap, 0.2f);
                            qr_code_IV.setImageBitmap(quabitmap);
                            tiao_code_layout.setVisibility(View.VISIBLE);
                            open_tiao_code_tv.setVisibility(View.VISIBLE);
                            trackStr = fufenGenQrCodeRsp.getPlatformOrderId();
                            String last8 = trackStr.substring(trackStr.length() - 8);
                            String tempStr = trackStr.replace(last8, "********");
                            tiao_code_tv.setText(getFileAddSpace(tempStr));
                            tiao_code_IV.setImageBitmap(ZxingUtils.creatBarcode(
                                    CardQrCodeAct.this, fufenGenQrCodeRsp
                                            .getPlatformOrderId(), getResources()
                                            .getDimensionPixelSize(R.dimen.x280),
                                    getResources().getDimensionPixelSize(
                                            R.dimen.x50), false));
                            refresh_qrcode.setVisibility(View.VISIBLE);
                            handler.removeCallbacksAndMessages(null);
                            handler.postDelayed(new getFufenGenInfotask(), 60 * 1000);
                        }
                    } else {
                        showToast(fufenGenQrCodeRsp.getRespDesc());
                    }
                    break;
            }
        }

        ;
    };
    /**
     * Polling timer started in onCreate and cancelled in onDestroy.
     */
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        z_2.E(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_pay_code_layout);
        initView();
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("付款码");
        openPayOrCert = new OpenPayOrCert(this);

        fukaPopBusiness = new CardFukaPopupWindow(CardQrCodeAct.this);
        fukaPopBusiness.setFukaCallback(fukaCallback);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);// 禁止屏幕截屏
        // Both requests are asynchronous. If the card list arrives first and leads to points mode,
        // setYufujifenInfo does nothing until the balance has been received.
        getFufenQueryBalance();
        timer = new Timer();
        getFukaList();
        // Starts immediately and then runs every 5000 ms on the Timer's own thread. It only sends
        // SCAN_PAT_RESULT, so the query itself starts from the handler.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (CardConfig.getInstance().payStatus > 1) {
                    handler.sendEmptyMessage(SCAN_PAT_RESULT);
                }
            }
        }, 0, 5000);
        WindowManager.LayoutParams lay = getWindow().getAttributes();
        // A brightness of 1 is the window's maximum, which helps a scanner read the code.
        lay.screenBrightness = 1;
        getWindow().setAttributes(lay);
        c_2.c();
    }


    protected void onDestroy() {
        // Cancelling the timer and clearing the handler stops any further refresh or poll from
        // starting after the screen closes.
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Inserts a space after every pair of characters; a final odd character gets none. For
     * example, "12345" becomes "12 34 5" and "1234" becomes "12 34 ". A null argument throws.
     */
    public static String getFileAddSpace(String fileSize) {
        return fileSize.replaceAll("(.{2})", "$1 ");
    }

    String trackStr;//二维码存储跟条形码一样的信息

    /**
     * Requests the code for one card. On success with respCode "0000000", rendering is handed to
     * handler through UPDATAUI. Any other response code shows its description and hides the
     * refresh button. Error code "5008770" opens a dialog whose confirm button closes the screen,
     * and every other error shows the hint layout through UPDATE_ERROR_LL.
     */
    private void getQrcodeInfo(String cardNo) {
        CardTrackInfoReq capLoadReq = new CardTrackInfoReq(getDeviceId_2(), "CardTrackInfo.Req");
        capLoadReq.setUserId(CardConfig.getInstance().userId);
        capLoadReq.setMobile(CardConfig.getInstance().mobile);
        capLoadReq.setCardNo(cardNo);
        String bodyString;

        if (!(gson instanceof Gson)) {
            bodyString = gson.toJson(capLoadReq);
        } else {
            bodyString = g_2.j(gson, capLoadReq);
        }
        doObRequest(bodyString, new PurchaseObserver<CardTrackInfoRsp>(this) {
            @Override
            public void onSuccess(CardTrackInfoRsp responceRspPacge) {
                super.onSuccess(responceRspPacge);
                fcQrCodePayMentResponce = responceRspPacge;
                if (fcQrCodePayMentResponce.getRespCode().equals("0000000")) {
                    handler.sendEmptyMessage(UPDATAUI);
                } else {
                    showToast(fcQrCodePayMentResponce.getRespDesc());
                    refresh_qrcode.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String errCode, String errMessage) {
                super.onError(errCode, errMessage);
                if (errCode.equals("5008770")) {
                    createDialog("提示", "您还未设置默认卡\n请去【电子卡】设置", "",
                            "确定", null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    b_2.a(v, this);
                                    mfinish();
                                    b_2.b();
                                }
                            }).show();
                } else {
                    Message msg = Message.obtain();
                    msg.obj = errMessage;
                    msg.what = UPDATE_ERROR_LL;
                    handler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Rebuilds the popup and reloads the card list whenever the screen returns, for example after
     * the user comes back from CardChooseBindAct having bound a card.
     */
    protected void onRestart() {
        c_2.d(getClass().getName());
        super.onRestart();

        fukaPopBusiness = new CardFukaPopupWindow(CardQrCodeAct.this);
        fukaPopBusiness.setFukaCallback(fukaCallback);
        getFukaList();
        c_2.e();
    }

    @Override
    public void onClick(View v) {
        // Every exit path calls b_2.b() after this b_2.a(v, this) call, including the early
        // returns; keep that pairing when adding branches.
        b_2.a(v, this);
        int id = v.getId();
        if (id == R.id.btn_return) {
            mfinish();
        } else if (id == R.id.open_tiao_code_tv) {//条形码打开
            open_tiao_code_tv.setVisibility(View.GONE);
            tiao_code_tv.setText(getFileAddSpace(trackStr));
        } else if (id == R.id.refresh_qrcode) {
            // Throttle example: a first tap at t=10000 sets starttime and refreshes. A tap at
            // 11500 (1500 ms later) is ignored. A tap at 12500 refreshes and moves starttime to
            // 12500.
            if ("01".equals(flag)) {
                if (starttime > 0) {
                    endtime = System.currentTimeMillis();
                    if (endtime - starttime < 2000) {
                        b_2.b();
                        return;
                    }
                    getQrcodeInfo(payCard);
                    starttime = endtime;
                } else {
                    starttime = System.currentTimeMillis();
                    getQrcodeInfo(payCard);
                }
            } else {
                if (starttime > 0) {
                    endtime = System.currentTimeMillis();
                    if (endtime - starttime < 2000) {
                        b_2.b();
                        return;
                    }
                    getFufenGenQrCode();
                    starttime = endtime;
                } else {
                    starttime = System.currentTimeMillis();
                    getFufenGenQrCode();
                }
            }
        } else if (id == R.id.sel_card_LL) {
            // Before the card list has loaded, the popup cannot be opened.
            if (fukas == null) {
                b_2.b();
                return;
            }
            fukaPopBusiness.setFukas(fukas);
            fukaPopBusiness.setFufenQueryBalanceRsp(fufenQueryBalanceRsp);
            fukaPopBusiness.setZeroCardCount(getZeroFuka().size());
            fukaPopBusiness.openFukaPop();
        } else if (id == R.id.open_around_merchant) {//打开附近的商户
            // The merchant action runs only when merchant support is on and a listener has been
            // registered in CardConfig.
            if(CardConfig.getInstance().supportMerchant){
                if(CardConfig.getInstance().merchantListener != null){
                    CardConfig.getInstance().merchantListener.openMerchant();
                }
            }
        }
        b_2.b();
    }


    /**
     * 刷新积分的二维码
     */
    private void getFufenGenQrCode() {
        // Builds a FufenGenQrCode request that carries the current date and gwType "04". onSuccess
        // draws the result directly, the same way the UPDATA_YUFUJIFEN branch does, and schedules
        // the next points refresh 60 seconds later. onError shows the hint layout and hides the
        // code area.
        FufenQueryBalanceReq fufenQueryBalanceReq = new FufenQueryBalanceReq(getDeviceId_2(), "FufenGenQrCode.Req");
        fufenQueryBalanceReq.setMobile(CardConfig.getInstance().mobile);
        fufenQueryBalanceReq.setMemId(CardConfig.getInstance().userId);
        fufenQueryBalanceReq.setMerchantOrderTime(DateUtils.getCurrentDate());
        fufenQueryBalanceReq.setGwType("04");
        String jsonStr;
        if (!(gson instanceof Gson)) {
            jsonStr = gson.toJson(fufenQueryBalanceReq);
        } else {
            jsonStr = g_2.j(gson, fufenQueryBalanceReq);
        }
        doObRequest(jsonStr, new PurchaseObserver<FufenGenQrCodeRsp>(this) {
            @Override
            public void onError(String errCode, String errMessage) {
                super.onError(errCode, errMessage);
                qrcode_hint_tv.setText(errMessage + "\n请更换福卡");
                qrcode_hint_layout.setVisibility(View.VISIBLE);
                qrcode_layout.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(FufenGenQrCodeRsp responceRspPacge) {
                super.onSuccess(responceRspPacge);
                fufenGenQrCodeRsp = responceRspPacge;
                if (fufenGenQrCodeRsp.getRespCode().equals("0000000")) {
                    if (fufenGenQrCodeRsp.getPlatformOrderId() != null) {
                        qrcode_hint_layout.setVisibility(View.GONE);
                        qrcode_layout.setVisibility(View.VISIBLE);
                        Bitmap qrBitmap = QrCodeToImage.createImage(fufenGenQrCodeRsp.getPlatformOrderId(), getResources().getDimensionPixelSize(R.dimen.x100), getResources().getDimensionPixelSize(R.dimen.x100));
                        Bitmap logoMap = d_2.h(getResources(), R.drawable.applogo);
                        Bitmap quabitmap = QrCodeToImage.addLogo(qrBitmap, logoMap, 0.2f);
                        qr_code_IV.setImageBitmap(quabitmap);
                        tiao_code_layout.setVisibility(View.VISIBLE);
                        open_tiao_code_tv.setVisibility(View.VISIBLE);
                        trackStr = fufenGenQrCodeRsp.getPlatformOrderId();
                        String last8 = trackStr.substring(trackStr.length() - 8);
                        String tempStr = trackStr.replace(last8, "********");
                        tiao_code_tv.setText(getFileAddSpace(tempStr));
                        tiao_code_IV.setImageBitmap(ZxingUtils.creatBarcode(
                                CardQrCodeAct.this, fufenGenQrCodeRsp
                                        .getPlatformOrderId(), getResources()
                                        .getDimensionPixelSize(R.dimen.x280),
                                getResources().getDimensionPixelSize(
                                        R.dimen.x50), false));
                        refresh_qrcode.setVisibility(View.VISIBLE);
                        handler.removeCallbacksAndMessages(null);
                        handler.postDelayed(new getFufenGenInfotask(), 60 * 1000);
                    }
                } else {
                    showToast(fufenGenQrCodeRsp.getRespDesc());
                }
            }
        });
    }


    /**
     * 获取积分信息
     */
    private void getFufenQueryBalance() {
        // Stores the balance for setYufujifenInfo and the popup. The screen moves into points mode
        // here only after the popup has asked for a refresh.
        FufenQueryBalanceReq fufenQueryBalanceReq = new FufenQueryBalanceReq(getDeviceId_2(), "FufenQueryBalance.Req");
        fufenQueryBalanceReq.setMobile(CardConfig.getInstance().mobile);
        fufenQueryBalanceReq.setMemId(CardConfig.getInstance().userId);
        fufenQueryBalanceReq.setMerchantTime(DateUtils.getCurrentDate());
        String jsonStr;
        if (!(gson instanceof Gson)) {
            jsonStr = gson.toJson(fufenQueryBalanceReq);
        } else {
            jsonStr = g_2.j(gson, fufenQueryBalanceReq);
        }
        doObRequest(jsonStr, new PurchaseObserver<FufenQueryBalanceRsp>(this) {
            @Override
            public void onSuccess(FufenQueryBalanceRsp responceRspPacge) {
                super.onSuccess(responceRspPacge);
                fufenQueryBalanceRsp = responceRspPacge;
                if (isRefreshFufen) {
                    setYufujifenInfo();
                }
            }
        });
    }


    private void getFukaList() {
        // Builds the card-list request with fixed filter values and a one-entry card-bin filter
        // list.
        GetFKCardListFilterReq qrCodeReq = new GetFKCardListFilterReq(getDeviceId_2(), "GetFKCardListFilter.Req");
        qrCodeReq.setUserId(CardConfig.getInstance().userId);
        qrCodeReq.setType("0");
        qrCodeReq.setIsDefault("2");
        qrCodeReq.setOwnCard("0");
        qrCodeReq.setRegisterNameCard("0");
        List<String> listFilter = new ArrayList<>();
        listFilter.add("wanke");
        qrCodeReq.setFilterCardBin(listFilter);
        String bodyString;

        if (!(gson instanceof Gson)) {
            bodyString = gson.toJson(qrCodeReq);
        } else {
            bodyString = g_2.j(gson, qrCodeReq);
        }
        doObRequest(bodyString, new PurchaseObserver<GetFKCardListFilterRsp>(this) {

            @Override
            public void onSuccess(GetFKCardListFilterRsp responceRspPacge) {
                super.onSuccess(responceRspPacge);

                // A non-success response leaves fukas as it was, so on the first load the card
                // selector stays disabled.
                if (!responceRspPacge.getRespCode().equals("0000000")) {
                    showToast(responceRspPacge.getRespDesc());
                    return;
                }
                fukas = getPopFuka(responceRspPacge.getCardItems());

                // If no usable card remains after filtering, a dialog offers to bind one (opening
                // CardChooseBindAct) or to cancel, which finishes the screen.
                if (fukas == null || fukas.size() == 0) {//没有绑定卡
                    openPayOrCert.createDialog("提示", "绑定一张福卡才能开启付款码", "去绑卡", "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            b_2.a(v, this);
                            Intent intent = new Intent(CardQrCodeAct.this, CardChooseBindAct.class);
                            startActivity(intent);
                            b_2.b();
                        }
                    }, v -> finish()).show();

                    return;
                }
                inintFuka();
            }
        });

    }

    private void inintFuka() {
        // The first usable card becomes the initial payment method.
        if (fukas.size() > 0) {
            CardListitem card = fukas.get(0);
            setFukaInfo(card);
        } else {
            setYufujifenInfo();
        }
    }

    /**
     * Switches to card mode and then takes one of three paths. With no balance, the label is shown
     * without an amount and a code is requested. A balance of exactly "0" or "0.00" hands off to
     * points mode. Any other balance is shown converted by AmountUtils before a code is requested.
     * The label uses the last four digits, so "6225880012345678" becomes "福卡(5678)", and the card
     * number needs at least four characters.
     */
    private void setFukaInfo(CardListitem card) {
        flag = "01";
        payCard = card.getCardNo();
        if (TextUtils.isEmpty(card.getBalance())) {
            selectyue_tv.setText("");
            if (!TextUtils.isEmpty(card.getIsCardEquity()) && card.getIsCardEquity().equals("Y")) {//权益卡

                select_tv.setText("权益卡(" + payCard.substring(payCard.length() - 4) + ")");
                fukaflag.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_icon_quanyika));
            } else {
                select_tv.setText("福卡(" + payCard.substring(payCard.length() - 4) + ")");
                if (card.getCardType().equals("1")) {
                    fukaflag.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_icon_qrdzk));
                } else {
                    fukaflag.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_icon_qrstk));
                }
            }
            getQrcodeInfo(payCard);
        } else if (card.getBalance().equals("0") || card.getBalance().equals("0.00")) {
            // If the balance has not arrived yet, flag stays "01" and no code is requested.
            setYufujifenInfo();
        } else {
            if (!TextUtils.isEmpty(card.getBalance())) {
                selectyue_tv.setText("¥" + AmountUtils.branTOchyuan1(card.getBalance()));
            }
            if (!TextUtils.isEmpty(card.getIsCardEquity()) && card.getIsCardEquity().equals("Y")) {//权益卡
                select_tv.setText("权益卡(" + payCard.substring(payCard.length() - 4) + ")");
                fukaflag.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_icon_quanyika));
            } else {
                select_tv.setText("福卡(" + payCard.substring(payCard.length() - 4) + ")");
                if (card.getCardType().equals("1")) {
                    fukaflag.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_icon_qrdzk));
                } else {
                    fukaflag.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_icon_qrstk));
                }
            }
            getQrcodeInfo(payCard);
        }
    }

    /**
     * 获取可用的卡(去掉余额为0的)
     */
    private ArrayList<CardListitem> getPopFuka(List<CardListitem> cards) {
        // Only the exact strings "0" and "0.00" count as zero, so a balance of "0.0" is kept.
        // Cards with an empty or null balance are kept as well.
        ArrayList<CardListitem> fukaPopList = new ArrayList<>();
        for (CardListitem cardListitem : cards) {
            if (!TextUtils.isEmpty(cardListitem.getBalance())) {
                if (cardListitem.getBalance().equals("0") || cardListitem.getBalance().equals("0.00")) {//福卡余额为0
                    continue;
                }
                fukaPopList.add(cardListitem);
            } else {//余额为空
                fukaPopList.add(cardListitem);
            }
        }
        return fukaPopList;
    }

    /**
     * Returns the cards in fukas whose balance is exactly "0" or "0.00". The list is empty when
     * fukas is null or empty.
     */
    private ArrayList<CardListitem> getZeroFuka() {
        ArrayList<CardListitem> zerofukas = new ArrayList<>();
        if (fukas != null) {
            if (fukas.size() > 0) {
                for (CardListitem cardListitem : fukas) {
                    if (!TextUtils.isEmpty(cardListitem.getBalance())) {
                        if (cardListitem.getBalance().equals("0") || cardListitem.getBalance().equals("0.00")) {//福卡余额为0
                            zerofukas.add(cardListitem);
                        }
                    }
                }
            }
        }

        return zerofukas;
    }


    /**
     * These runnables read payCard and the other fields when they run rather than when they are
     * posted, and they run on handler's thread.
     */
    class getQrcodeInfotask implements Runnable {
        public void run() {
            getQrcodeInfo(payCard);
        }
    }

    class getFufenGenInfotask implements Runnable {
        public void run() {
            getFufenGenQrCode();
        }
    }

    public class scanPayQuerytask implements Runnable {
        public void run() {
            scanPayQuery();
        }
    }

    /**
     * Binds the views and sends all five clickable views to onClick. The merchant entry is hidden
     * unless CardConfig supports merchants.
     */
    private void initView() {
        tvTitle = findViewById(R.id.tv_title);
        btn_return = findViewById(R.id.btn_return);
        toast_TV = (TextView) findViewById(R.id.toast_TV);
        tiao_code_tv = (TextView) findViewById(R.id.tiao_code_tv);
        qr_code_IV = (ImageView) findViewById(R.id.qr_code_IV);
        tiao_code_IV = (ImageView) findViewById(R.id.tiao_code_IV);
        fukaflag = (ImageView) findViewById(R.id.fukaflag);
        sel_card_LL = findViewById(R.id.sel_card_LL);
        select_tv = (TextView) findViewById(R.id.select_tv);
        open_tiao_code_tv = (TextView) findViewById(R.id.open_tiao_code_tv);
        refresh_qrcode = (ImageView) findViewById(R.id.refresh_qrcode);

        tiao_code_layout = (RelativeLayout) findViewById(R.id.tiao_code_layout);
        qrcode_hint_layout = (RelativeLayout) findViewById(R.id.qrcode_hint_layout);
        qrcode_hint_tv = (TextView) findViewById(R.id.qrcode_hint_tv);
        selectyue_tv = (TextView) findViewById(R.id.selectyue_tv);
        qrcode_layout = (LinearLayout) findViewById(R.id.qrcode_layout);
        open_around_merchant = findViewById(R.id.open_around_merchant);
        if (CardConfig.getInstance().supportMerchant) {
            open_around_merchant.setVisibility(View.VISIBLE);
        } else {
            open_around_merchant.setVisibility(View.GONE);
        }
        btn_return.setOnClickListener(this);
        open_tiao_code_tv.setOnClickListener(this);
        refresh_qrcode.setOnClickListener(this);
        sel_card_LL.setOnClickListener(this);
        open_around_merchant.setOnClickListener(this);

    }

    @Override
    public void onPause() {
        super.onPause();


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

    public void onResume() {
        c_2.f(getClass().getName());
        super.onResume();
        c_2.g();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the card popup if it is showing and otherwise closes the screen. The key is
        // always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fukaPopBusiness.cPopView != null) {
                if (fukaPopBusiness.cPopView.isShowing()) {
                    fukaPopBusiness.dismiss();
                } else {
                    mfinish();
                }
            } else {
                mfinish();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each selection first clears pending handler work, so a refresh or poll scheduled for the old
     * method cannot replace the newly chosen code. Closing the popup falls back to the first card,
     * or closes the screen when no card is left.
     */
    CardFukaPopupWindow.FukaCallback fukaCallback = new CardFukaPopupWindow.FukaCallback() {
        @Override
        public void selectFuka(CardListitem card) {
            handler.removeCallbacksAndMessages(null);
            setFukaInfo(card);
        }

        @Override
        public void selectYfjf(FufenQueryBalanceRsp responseRsp) {
            handler.removeCallbacksAndMessages(null);
            setYufujifenInfo();
        }

        @Override
        public void refresh() {
            isRefreshFufen = true;
            getFufenQueryBalance();
        }

        @Override
        public void closePop() {
            if (fukas.size() > 0) {
                handler.removeCallbacksAndMessages(null);
                CardListitem card = fukas.get(0);
                setFukaInfo(card);
            } else {
                mfinish();
            }
        }
    };

    /**
     * Returns early until a balance is known, then switches to points mode and shows the balance.
     * When getIsPassToCard() returns "1", the points popup opens instead of a code being
     * requested; otherwise a points code is requested.
     */
    private void setYufujifenInfo() {
        if (fufenQueryBalanceRsp == null) {
            return;
        }
        flag = "02";
        select_tv.setText("嘉禾积分");
        selectyue_tv.setText("¥" + AmountUtils.branTOchyuan1(fufenQueryBalanceRsp
                .getBalance()));
        fukaflag.setBackgroundDrawable(getResources().getDrawable(R.drawable.card_icon_qr_fuka));
        if (fufenQueryBalanceRsp != null) {
            if ("1".equals(fufenQueryBalanceRsp.getIsPassToCard())) {//是否穿透卡面
                fukaPopBusiness.setFufenQueryBalanceRsp(fufenQueryBalanceRsp);
                fukaPopBusiness.initYfjfPop();
            } else {
                getFufenGenQrCode();
            }
        } else {
            getFufenGenQrCode();
        }
    }

    /**
     * Asks whether the current code has been paid. Points mode sends the last points order id and
     * order time together with transType "01"; card mode sends payCard. While payStatus exceeds 1,
     * an error schedules another query after 5000 ms, in addition to the Timer's ticks.
     */
    private void scanPayQuery() {
        ScanPayQueryReq qrCodeReq = new ScanPayQueryReq(getDeviceId_2(), "ScanPayQuery.Req");
        qrCodeReq.setUserId(CardConfig.getInstance().userId);
        qrCodeReq.setFlag(flag);

        if ("02".equals(flag)) {
            // If no points code has been received yet, the order id and time are left out of the
            // request.
            if (fufenGenQrCodeRsp != null) {
                qrCodeReq.setOrgPlatformOrderId(fufenGenQrCodeRsp.getPlatformOrderId());
                qrCodeReq.setOrgPlatformOrderTime(fufenGenQrCodeRsp.getPlatformOrderTime());
            }
            qrCodeReq.setTransType("01");
        } else {
            qrCodeReq.setCardNo(payCard);
        }
        String tongReqString;
        if (!(gson instanceof Gson)) {
            tongReqString = gson.toJson(qrCodeReq);
        } else {
            tongReqString = g_2.j(gson, qrCodeReq);
        }
        doObRequest(tongReqString, new PurchaseObserver<String>() {
            @Override
            public void onError(String errCode, String errMessage) {

                if (CardConfig.getInstance().payStatus > 1) {
                    handler.postDelayed(new scanPayQuerytask(), 5000);

                }
            }

            @Override
            public void onSuccess(String responceRspPacge) {
                super.onSuccess(responceRspPacge);
                ScanPayQueryRsp rsp;
                if (!(gson instanceof Gson)) {
                    rsp = gson.fromJson(responceRspPacge, ScanPayQueryRsp.class);
                } else {
                    rsp = (ScanPayQueryRsp) g_2.g(gson, responceRspPacge, ScanPayQueryRsp.class);
                }
                // The raw response string is parsed here. Only respCode "0000000" with
                // getIsSuccess() "1" leads to CardPaySuccessAct, which receives the raw JSON under
                // "okstr" and "qr_code" under "qufen" before this screen finishes.
                if (rsp != null && rsp.getRespCode().equals("0000000")) {

                    if ("1".equals(rsp.getIsSuccess())) {
                        Bundle qrbundle = new Bundle();
                        qrbundle.putString("okstr", responceRspPacge);
                        qrbundle.putString("qufen", "qr_code");
                        openActivity(CardPaySuccessAct.class, qrbundle);
                        CardQrCodeAct.this.finish();
                    }
                } else if (rsp != null) {
                    showToast(rsp.getRespDesc());
                }
            }
        });
    }
}
