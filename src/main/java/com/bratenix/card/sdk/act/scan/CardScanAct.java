/*
 * Runs a QR scanning screen: the ZXingView camera preview, or a picture picked from the album,
 * yields a string that qrRouter passes to one of its registered handlers or to its default
 * handler. Each handler either opens a web page, hands a Bundle to the scan listener in
 * CardConfig, or sends a request through doObRequest and acts on the reply. Strings taken by the
 * default handler reach qufenTiaozhuan, which either slices a POS string by fixed offsets into a
 * PosRequest or queries merchant info. The parsed POS values sit in instance fields because a
 * merchant-name request may run between getPosData and goFukuan. The camera starts in onStart and
 * stops in onStop, and failed requests end in cameraSpot, which shows a dialog and then restarts
 * spotting after a delay.
 */
package com.bratenix.card.sdk.act.scan;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.c_2;
import com.networkbench.agent.impl.instrumentation.g_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
import com.bratenix.card.sdk.CardConfig;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.act.CardWebviewAct;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.req.PosRequest;
import com.bratenix.card.sdk.entity.req.QueryMerchantNameReq;
import com.bratenix.card.sdk.entity.req.QueryMrchInfoReq;
import com.bratenix.card.sdk.entity.req.UserDesEncReq;
import com.bratenix.card.sdk.entity.rsp.FuAuthUserRsp;
import com.bratenix.card.sdk.entity.rsp.QueryMerchantNameResponce;
import com.bratenix.card.sdk.entity.rsp.QueryMrchInfoRsp;
import com.bratenix.card.sdk.entity.rsp.UserDesEncRsp;
import com.bratenix.card.sdk.observer.PurchaseObserver;
import com.bratenix.card.sdk.utils.ActivityCollector;
import com.bratenix.core.utils.GlideUtils;
import com.bratenix.core.utils.QSPermissionUtil;
import com.bratenix.qrcode.core.QRCodeView;
import com.bratenix.qrcode.route.QRRouter;
import com.bratenix.qrcode.route.QRRouterBuilder;
import com.bratenix.qrcode.route.handler.DefaultQrHandler;
import com.bratenix.qrcode.route.handler.DefaultQrUrlHandler;
import com.bratenix.qrcode.route.handler.YFJHZFUrlHandler;
import com.bratenix.qrcode.route.handler.YFQrPayUrlHandler;
import com.bratenix.qrcode.route.handler.YFQrUrlHandler;
import com.bratenix.qrcode.route.handler.YFWHLCUrlHandler;
import com.bratenix.qrcode.route.qrinfo.QRInfo;
import com.bratenix.qrcode.zxing.ZXingView;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.util.List;

import imagepicker.ImagePickerNavigator;

/**
 *
 * 说明：扫描二维码
 */
@m_2
@SuppressLint("NewApi")
public class CardScanAct extends CardBaseActivity implements QRCodeView.Delegate {
    public a0 _nbs_trace;
    private ZXingView mZXingView;
    private TextView tvTitle, title_right_tv;       //title标题
    private View btn_return;            //返回键
    private ImageView light;              //闪光灯

    /**
     * Tracks the torch state locally: the light button toggles on it, and every scan result resets
     * it to false along with the dark icon.
     */
    private boolean isFlashlightOpen = false;
    /**
     * Request code passed to the image picker and matched in onActivityResult to read the returned
     * path list.
     */
    private static final int REQUEST_LIST_CODE = 0x3ea;  //选择图片请求码
    private static final int CAMERA_REQUEST_CODE = 2;                 //相机权限请求
    private static final int REQUEST_CODE = 100;

    /**
     * Filled by getPosData from fixed offsets of a POS string and read back in goFukuan; they live
     * on the instance so goFukuan can still use them when it runs later from the merchant-name
     * callback.
     */
    private String flagName, flag, tranType, traceNo, batchNo, merchantId, terminalId, tranAmt, qufen, orgDateTime, orgReferNo, referNo;
    /**
     * Created in getPosData with a message type chosen by tranType, then completed in goFukuan
     * before it is passed on as a Serializable extra.
     */
    private PosRequest posRequest;

    /**
     * Used only to post the delayed restart of spotting in cameraSpot; onDestroy clears its queue
     * so a pending restart does not run against a destroyed scanner view.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
        }
    };

    /**
     * 初期化
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        com.networkbench.agent.impl.instrumentation.z_2.E(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_capture);
        // Registers a loader backed by GlideUtils with the picker navigator, so the album list
        // that choosePic opens can display its images.
        ImagePickerNavigator.getInstance().init(new ImageLoader() {
            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                // 使用 Glide 加载图片
                GlideUtils.loadImage(context, path, imageView, 0, 0);
            }
        });

        mZXingView = findViewById(R.id.zxingview);
        // Scan results, camera errors and brightness changes come back to this activity through
        // the QRCodeView.Delegate methods below.
        mZXingView.setDelegate(this);
        tvTitle = findViewById(R.id.tv_title);
        btn_return = findViewById(R.id.btn_return);
        light = findViewById(R.id.light);
        title_right_tv = findViewById(R.id.title_right_tv);
        title_right_tv.setVisibility(View.VISIBLE);
        title_right_tv.setText("相册");
        tvTitle.setText("二维码扫描");
        btn_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.networkbench.agent.impl.instrumentation.b_2.a(v, this);
                goBack();
                com.networkbench.agent.impl.instrumentation.b_2.b();
            }
        });

        title_right_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.networkbench.agent.impl.instrumentation.b_2.a(v, this);
                // OPEN THE ALBUM
                choosePic();
                com.networkbench.agent.impl.instrumentation.b_2.b();
            }
        });
        //闪光灯
        light.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.networkbench.agent.impl.instrumentation.b_2.a(v, this);
                // Toggles the torch and swaps the icon between card_icon_liang when on and
                // card_icon_an when off, so the icon mirrors isFlashlightOpen.
                if (isFlashlightOpen) {
                    mZXingView.closeFlashlight();
                    isFlashlightOpen = false;
                    light.setBackgroundResource(R.drawable.card_icon_an);
                } else {
                    mZXingView.openFlashlight();
                    isFlashlightOpen = true;
                    light.setBackgroundResource(R.drawable.card_icon_liang);
                }
                com.networkbench.agent.impl.instrumentation.b_2.b();
            }
        });
        // Only requests the camera permission here; once it is granted, onRequestPermissionsResult
        // starts the camera and spotting.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, CAMERA_REQUEST_CODE);
        }
        c_2.c();
    }

    @Override
    protected void onDestroy() {
        // Drops any delayed startSpot posted by cameraSpot before the scanner view is torn down.
        handler.removeCallbacksAndMessages(null);
        mZXingView.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and sent through goBack, so it takes the same exit as the
        // title's return button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == CAMERA_REQUEST_CODE) {
            // An empty grantResults array falls into the else branch and shows the settings
            // dialog, just as a denial does.
            if (grantResults.length >= 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mZXingView.startCamera();
                mZXingView.startSpotAndShowRect();
            } else {
                QSPermissionUtil.showSettingDialog(this, "我们需要的相机权限被您拒绝或者系统发生错误申请失败，请您到设置页面手动授权，否则功能无法正常使用！", true);
            }
        }
    }

    /**
     * 接受图片
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply is handled, so a cancelled picker is ignored; a different request
        // code leaves picturePath empty and ends at the failure toast.
        if (resultCode == RESULT_OK) {
            String picturePath = "";
            if (requestCode == REQUEST_LIST_CODE) {
                // The picker returns its selection under the key result, and only the first path
                // is used; a null list shows a retry toast and returns, while an empty list leaves
                // picturePath empty.
                List<String> pathList = data.getStringArrayListExtra("result");
                if (pathList != null && pathList.size() >= 0) {
                    if (pathList.size() > 0) {
                        picturePath = pathList.get(0);
                    }
                } else {
                    showToast("请重新选择");
                    return;
                }
            }
            if (!TextUtils.isEmpty(picturePath)) {
                // Marks the view as decoding a picture before decoding the file at picturePath.
                mZXingView.setmIsOpenPic(true);
                mZXingView.decodeQRCode(picturePath);
            } else {
                Toast.makeText(this, "识别图片失败,请重试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // Appends or strips a fixed dark-scene hint on the scan box tip; with tip A, isDark true
        // gives A plus the hint, and a later false cuts the text at the hint's index back to A,
        // while the contains checks stop a double append or a cut when the hint is absent.
        String tipText = mZXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    /**
     * 扫描成功
     */
    @Override
    public void onScanQRCodeSuccess(String result, String type) {
        // An empty result shows a toast but still vibrates and turns off the torch below; a
        // non-empty one goes to qrRouter.
        if (TextUtils.isEmpty(result)) {
            showToast("识别图片失败,请重试");
        } else {
            qrRouter.route(result);
        }
        vibrate();
        // The torch is reset after every result, whichever handler ran, so the light icon and
        // isFlashlightOpen match again.
        if (mZXingView.flashLightAvailable()) {
            mZXingView.closeFlashlight();
        }
        isFlashlightOpen = false;
        light.setBackgroundResource(R.drawable.card_icon_an);
    }

    /**
     * Handler chain built during field initialization; several handlers copy parts of the routed
     * QRInfo into the activity's own info field, which qufenTiaozhuan reads afterwards.
     */
    QRRouter qrRouter = QRRouterBuilder.newBuilder()
            .handler(new YFQrUrlHandler() {//购卡
                @Override
                public void handle(QRInfo info) {
                    // Copies into info before checking the function name; only recharge acts, and
                    // it needs a non-empty m parameter, which is passed on as buyBlance. Other
                    // function names do nothing here.
                    CardScanAct.this.info.setProductName(info.getProductName());
                    CardScanAct.this.info.setFunctionName(info.getFunctionName());
                    CardScanAct.this.info.setParams(info.getParams());
                    if (CardScanAct.this.info.getFunctionName().equals("recharge")) {
                        //购卡金额
                        if (TextUtils.isEmpty(CardScanAct.this.info.getParams().get("m"))) {
                            Toast.makeText(getApplicationContext(), "购买金额不能为空", Toast.LENGTH_SHORT).show();
                            mfinish();
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putString("buyBlance", CardScanAct.this.info.getParams().get("m"));
                        // Without a scan listener the screen stays open and only a toast is shown.
                        if (CardConfig.getInstance().scanListener != null) {
                            CardConfig.getInstance().scanListener.startLinePurchaseCard(bundle);
                            mfinish();
                        } else {
                            showToast("请设置扫码回调");
                        }
                    }
                }
            })
            .handler(new YFQrPayUrlHandler() {
                @Override
                public void handle(QRInfo info) {
                    // These URLs are opened unchanged in CardWebviewAct.
                    openWebUrl(info.getQrStr());
                }
            })
            .handler(new YFJHZFUrlHandler() {
                @Override
                public void handle(QRInfo info) {
                    getJHZFUrl(info.getQrStr());
                }
            })
            .handler(new YFWHLCUrlHandler() {
                @Override
                public void handle(QRInfo info) {
                    sendUserDesEnc(info.getQrStr());
                }
            })
            .handler(new DefaultQrUrlHandler() {
                @Override
                public void handle(QRInfo info) {
                    // Stores the QR data and hands the raw string to whatever app handles
                    // ACTION_VIEW for it; unlike most paths, this one leaves the activity open.
                    CardScanAct.this.info.setProductName(info.getProductName());
                    CardScanAct.this.info.setFunctionName(info.getFunctionName());
                    CardScanAct.this.info.setParams(info.getParams());
                    CardScanAct.this.info.setQrStr(info.getQrStr());
                    //直接进行跳转
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getQrStr()));
                    startActivity(intent);
                }
            })
            .defaultHandler(new DefaultQrHandler() {
                @Override
                public void handle(QRInfo info) {
                    // Stores qrStr as well, so that qufenTiaozhuan can choose between POS parsing
                    // and a merchant-info query.
                    CardScanAct.this.info.setProductName(info.getProductName());
                    CardScanAct.this.info.setFunctionName(info.getFunctionName());
                    CardScanAct.this.info.setParams(info.getParams());
                    CardScanAct.this.info.setQrStr(info.getQrStr());
                    qufenTiaozhuan();
                }
            })
            .build();

    /**
     * Receives fields from the router handlers; declared after qrRouter but assigned during
     * construction, before any scan result is routed.
     */
    QRInfo info = new QRInfo();

    @Override
    public void onScanQRCodeOpenCameraError() {
    }

    /**
     * 扫描后，区分跳转页面
     */
    private void qufenTiaozhuan() {
        // A null qrStr goes to getQueryMrchInfo, as does any string that does not start with POS.
        if (info.getQrStr() != null && info.getQrStr().startsWith("POS")) {
            getPosData(info.getQrStr());
        } else {
            getQueryMrchInfo(info.getQrStr());
        }
    }

    /**
     * POS终端
     */
    private void getPosData(String qrCode) {
        // Strings shorter than 80 characters are rejected and spotting restarts, because the fixed
        // slices below read up to index 80.
        if (qrCode.length() < 80) {
            showToast("识别图片失败,请重试");
            mZXingView.startSpot();
            return;
        }
        // Fixed-width slices: 3 chars flag name, 15 merchant ID, 8 terminal ID, 6 trace, 6 batch,
        // 12 amount, 4 original date-time, 12 original refer number, 1 flag, 12 refer number, 1
        // tran type; everything after index 80, trimmed, is the merchant name, so an exactly
        // 80-char string yields an empty name.
        flagName = qrCode.substring(0, 3);
        merchantId = qrCode.substring(3, 18);
        terminalId = qrCode.substring(18, 26);
        traceNo = qrCode.substring(26, 32);
        batchNo = qrCode.substring(32, 38);
        tranAmt = qrCode.substring(38, 50);
        orgDateTime = qrCode.substring(50, 54);
        orgReferNo = qrCode.substring(54, 66);
        flag = qrCode.substring(66, 67);
        referNo = qrCode.substring(67, 79);
        tranType = qrCode.substring(79, 80);
        String merName = qrCode.substring(80).trim();

        // Type 0 builds a PosCusScan request and any other value builds PosRefundScan, while
        // goFukuan adds the original transaction fields only for type 1.
        if (tranType.equals("0")) {
            posRequest = new PosRequest(getDeviceId_2(), "PosCusScan.Req");
        } else {
            posRequest = new PosRequest(getDeviceId_2(), "PosRefundScan.Req");
        }
        // With no name in the string, the name is fetched by merchant and terminal ID and goFukuan
        // runs from that reply; otherwise goFukuan runs at once.
        if (merName == null || merName.equals("")) {
            QueryMerchantNameReq merNameReq = new QueryMerchantNameReq(getDeviceId_2(), "QueryMerchantName.Req");
            merNameReq.setTransMerId(merchantId);
            merNameReq.setTerminalIdentificationCode(terminalId);
            sendMerNamePost(!(gson instanceof Gson) ? gson.toJson(merNameReq) : g_2.j(gson, merNameReq));
        } else {
            posRequest.setMerName(merName);
            posRequest.setMerchantName(merName);
            goFukuan();
        }

    }

    /**
     * 查询商户信息
     */
    private void getQueryMrchInfo(String path) {
        // The whole scanned string is sent as qrCodeStr, and the reply's msgExt picks the next
        // step.
        QueryMrchInfoReq mrchInfoReq = new QueryMrchInfoReq(getDeviceId_2(), "QueryMrchInfo.Req");
        mrchInfoReq.setQrCodeStr(path);
        String requstJson = !(gson instanceof Gson) ? gson.toJson(mrchInfoReq) : g_2.j(gson, mrchInfoReq);
        doObRequest(requstJson, new PurchaseObserver<QueryMrchInfoRsp>(this) {
            @Override
            public void onSuccess(QueryMrchInfoRsp mrchInfoRsp) {
                super.onSuccess(mrchInfoRsp);
                Bundle mbundle = new Bundle();
                // msgExt 1 hands the response to startFKRecharge and 2 hands it, with misc as
                // money, to startWalletPay; any other value calls cameraSpot with an empty code,
                // which shows the scanned string in a dialog and then only restarts spotting.
                if (mrchInfoRsp.getMsgExt().equals("1")) {
                    mbundle.putString("fromTag", "CaptureActivity");
                    mbundle.putSerializable("sessionId", mrchInfoRsp);
                    if (CardConfig.getInstance().scanListener != null) {
                        CardConfig.getInstance().scanListener.startFKRecharge(mbundle);
                        mfinish();
                    } else {
                        showToast("请设置扫码回调");
                    }
                    mfinish();
                } else if (mrchInfoRsp.getMsgExt().equals("2")) {
                    mbundle.putString("qufens", "capture_activity");
                    mbundle.putSerializable("sessionId", mrchInfoRsp);
                    mbundle.putString("money", mrchInfoRsp.getMisc());
                    if (CardConfig.getInstance().scanListener != null) {
                        CardConfig.getInstance().scanListener.startWalletPay(mbundle);
                        mfinish();
                    } else {
                        showToast("请设置扫码回调");
                    }
                } else {
                    cameraSpot("", path);
                }

            }
        });
    }

    private void sendMerNamePost(String json) {
        // Errors go to cameraSpot; a success whose code differs from 0000000 does nothing further,
        // leaving the screen as it is.
        doObRequest(json, new PurchaseObserver<QueryMerchantNameResponce>(this) {
            @Override
            public void onError(String code, String msg) {
                cameraSpot(code, msg);
            }

            @Override
            public void onSuccess(@NonNull QueryMerchantNameResponce nameResponce) {
                super.onSuccess(nameResponce);
                if (nameResponce.getRespCode().equals("0000000")) {
                    posRequest.setMerName(nameResponce.getMsgExt());
                    posRequest.setMerchantName(nameResponce.getMsgExt());
                    goFukuan();
                }

            }
        });
    }

    /**
     * 跳转到付款页面
     */
    private void goFukuan() {
        // Copies the parsed POS fields into posRequest; it depends on getPosData having set them
        // and created posRequest first.
        posRequest.setMobile(CardConfig.getInstance().mobile);
        //商户号
        posRequest.setMerchantId(merchantId);
        //终端号
        posRequest.setTerminalId(terminalId);
        //流水
        posRequest.setTraceNo(traceNo);
        //批次号
        posRequest.setBatchNo(batchNo);
        //金额
        posRequest.setTranAmt(tranAmt);
        //标识
        posRequest.setFlag(flag);
        //交易识别码
        posRequest.setReferNo(referNo);
        //交易类型
        posRequest.setTranType(tranType);
        // Type 1 gets the 退货 label plus the original date-time and refer number; every other type
        // gets the 消费 label.
        if (tranType.equals("1")) {
            posRequest.setFlagName(flagName.trim() + "退货");
            posRequest.setOrgDateTime(orgDateTime);
            posRequest.setOrgReferNo(orgReferNo);
        } else {
            posRequest.setFlagName(flagName.trim() + "消费");
        }
        Bundle bundl = new Bundle();
        bundl.putSerializable("posRequest", posRequest);
        // CardScanDetialAct receives the whole request as the posRequest extra, and this screen
        // then closes.
        openActivity(CardScanDetialAct.class, bundl);
        mfinish();
    }

    /**
     * 跳转网页
     */
    private void openWebUrl(String url) {
        // Shared by the pay URL handler and the two request callbacks; each call closes this
        // screen after opening the web view.
        Bundle bundl = new Bundle();
        bundl.putString("url", url);
        openActivity(CardWebviewAct.class, bundl);
        mfinish();
    }

    /**
     * 获取授权跳转地址并打开
     */
    private void getJHZFUrl(String url) {
        // Sends the scanned string with the configured mobile and userId and type ANDROID as a
        // FuAuthUser request; on code 0000000 the returned URL is opened, and other codes do
        // nothing.
        UserDesEncReq request=new UserDesEncReq(getDeviceId_2(),"FuAuthUser.Req");
        request.setMobile(CardConfig.getInstance().mobile);
        request.setMemId(CardConfig.getInstance().userId);
        request.setType("ANDROID");
        request.setQrcode(url);
        doObRequest(!(gson instanceof Gson) ? gson.toJson(request) : g_2.j(gson, request), new PurchaseObserver<FuAuthUserRsp>(this) {
            @Override
            public void onError(String code, String msg) {
                cameraSpot(code, msg);
            }

            @Override
            public void onSuccess(FuAuthUserRsp rsp) {
                super.onSuccess(rsp);
                if(rsp.getRespCode().equals("0000000")){
                    openWebUrl(rsp.getUrl());
                }
            }
        });
    }

    /**
     * 获取加密用户ID后打开网页
     */
    private void sendUserDesEnc(String openurl) {
        // Only the mobile is sent; the returned walletEncryptUserId is then appended as a query
        // parameter, so an openurl of A becomes A?walletEncryptUserId= followed by the id.
        UserDesEncReq request=new UserDesEncReq(getDeviceId_2(),"UserDesEnc.Req");
        request.setMobile(CardConfig.getInstance().mobile);
        doObRequest(!(gson instanceof Gson) ? gson.toJson(request) : g_2.j(gson, request), new PurchaseObserver<UserDesEncRsp>(this) {
            @Override
            public void onError(String code, String msg) {
                cameraSpot(code, msg);
            }

            @Override
            public void onSuccess(UserDesEncRsp rsp) {
                super.onSuccess(rsp);
                String url = openurl + "?walletEncryptUserId=" + rsp.getWalletEncryptUserId();
                openWebUrl(url);
            }
        });
    }

    /**
     * 再次识别
     */
    private void cameraSpot(String code, String msg) {
        // Shows msg in a dialog; on confirm, the three listed codes end the session through
        // cardCall.exitLogin when it is set and close all activities in ActivityCollector, while
        // any other code, including an empty one, restarts spotting after 2000 ms through handler.
        createDialog("提示", msg, "", "确定", null, view -> {
            if (code.equals("5011014") || code.equals("5001014") || code.equals("5012019")) {
                //登录失效
                if (CardConfig.getInstance().cardCall != null) {
                    CardConfig.getInstance().cardCall.exitLogin(code, msg);
                }
                ActivityCollector.finishAll();
            } else {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mZXingView.startSpot();
                    }
                }, 2000);
            }
        }).show();
    }

    /**
     * 返回
     */
    private void goBack() {
        // Shared exit for the title's return button and the back key.
        mfinish();
    }

    @Override
    protected void onStart() {
        com.networkbench.agent.impl.background.b_2.l().c(getClass().getName());
        super.onStart();
        // The camera and spotting restart on every start, pairing with stopCamera in onStop, which
        // also covers returning from the album picker or from the settings page.
        mZXingView.startCamera();
        mZXingView.startSpotAndShowRect();
        com.networkbench.agent.impl.instrumentation.c_2.i();
    }

    @Override
    protected void onStop() {
        com.networkbench.agent.impl.background.b_2.l().d(getClass().getName());
        mZXingView.stopCamera();
        super.onStop();
    }

    /**
     * 手机振动
     */
    private void vibrate() {
        // Gives a 200 ms buzz after each scan result.
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    /**
     * 选择相册
     */
    private void choosePic() {
        // 单张图片选择配置
        ISListConfig config = new ISListConfig.Builder()
                .I(true)
                .L(false)
                .A(getResources().getColor(R.color.card_color_FFFFFF))
                .C(getResources().getColor(R.color.card_color_333333))
                .z(R.drawable.card_icon_new_back)
                .G(true)
                .M(getResources().getColor(R.color.card_color_FFFFFF))
                .N("选择图片")
                .P(getResources().getColor(R.color.card_color_333333))
                .O(Color.parseColor("#FFFFFF"))
                .K(false)
                .J(false)
                .H(1)
                .D();
        // 跳转到图片选择器
        ImagePickerNavigator.getInstance().openImageList(this, config, REQUEST_LIST_CODE);
    }

    @Override
    public void onResume() {
        com.networkbench.agent.impl.instrumentation.c_2.f(getClass().getName());
        super.onResume();
        com.networkbench.agent.impl.instrumentation.c_2.g();
    }

    @Override
    public void onRestart() {
        com.networkbench.agent.impl.instrumentation.c_2.d(getClass().getName());
        super.onRestart();
        com.networkbench.agent.impl.instrumentation.c_2.e();
    }
}
