/*
 * Screen where a buyer confirms personal or enterprise registration data before buying cards.
 * onCreate binds the views, reads the PreToOrderBean from the intent and asks the server for the
 * stored registration data of the current type (enterprise at first); a successful reply fills the
 * agent name and ID fields and any stored ID photos. Tapping a photo slot records the slot in
 * index and opens a chooser. The chosen picture is compressed and uploaded, and the returned URL
 * is written into the cached reply and the matching request. The confirm button validates and then
 * either posts a registration or forwards the bean to CardStkInfoAct. The type radio group clears
 * the cached reply and queries again for the new type.
 */
package com.bratenix.card.sdk.act.stk.buy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.guoqi.actionsheet.a_2;
import com.bratenix.card.sdk.CardConfig;
import com.bratenix.card.sdk.R;
import com.bratenix.card.sdk.act.CardWebviewAct;
import com.bratenix.card.sdk.base.CardBaseActivity;
import com.bratenix.card.sdk.entity.CardMoneyEntity;
import com.bratenix.card.sdk.entity.req.GetCompanyUserInfoReq;
import com.bratenix.card.sdk.entity.req.PersonalRegistReq;
import com.bratenix.card.sdk.entity.req.PreToOrderBean;
import com.bratenix.card.sdk.entity.req.RegistCompanyReq;
import com.bratenix.card.sdk.entity.rsp.GetCompanyUserInfoRsp;
import com.bratenix.card.sdk.entity.rsp.RegisterRsp;
import com.bratenix.card.sdk.entity.rsp.UploadImgRsp;
import com.bratenix.card.sdk.observer.CustomerProgress;
import com.bratenix.card.sdk.observer.PurchaseObserver;
import com.bratenix.card.sdk.utils.CardConstant;
import com.bratenix.card.sdk.utils.ChooseDateUtils;
import com.bratenix.card.sdk.utils.DateUtils;
import com.bratenix.card.sdk.view.ProcessImageView;
import com.bratenix.core.utils.GlideUtils;
import com.bratenix.core.utils.compress.MCompressor;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.util.List;

import imagepicker.ImagePickerNavigator;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import rxhttp.wrapper.param.RxHttp;

/**
 * 购买信息页:个人/企业注册资料确认
 */
public class CardRegisterCompanyAct extends CardBaseActivity implements View.OnClickListener, a_2.d_2 {

    private ImageView btn_return;
    private TextView tvTitle;

    private TextView gerenzc_shenfenc;
    private View qiyezhuce_yingyerela;
    private View qiyezc_nameLL;
    private View gerenzhuce_shenfenrela;
    private View gerenzc_namerela;
    private RadioGroup raGroup1;
    private ImageView more_info_person;
    private ImageView more_info_zz;
    private EditText dailiren_nameET;
    private EditText dailiren_idno_ET;

    private EditText qiyezc_name_ET;
    private Button gerenzc_queding;

    private ImageView idPhoneup_image;
    private ImageView idPhonedown_image;
    private ImageView gongsi_image;
    private ImageView company_auth_photo_img;
    private ProcessImageView company_auth_photo_imgpiv;
    private ProcessImageView idPhoneup_processimageview;
    private ProcessImageView idPhonedown_processimageview;
    private ProcessImageView gongsi_processimageview;
    private TextView shenhe_tv;
    private TextView auth_photo_business_arrow;

    private String chooseCpyTime;

    /**
     * Starts at enterprise, so the first query in initIntent is for enterprise data; setDate,
     * onClick and uploadImg all branch on this value.
     */
    private int gerenOrQiyeType = 2;// 1--个人,2---企业

    private PersonalRegistReq enterpriseGeRenRequest;// 申请个人请求参数
    private GetCompanyUserInfoRsp responce;

    private PreToOrderBean preToOrderBean;
    /**
     * Holds the most recently created instance, assigned in initIntent.
     */
    public static CardRegisterCompanyAct activity;
    private RadioButton cpy_rb_1, cpy_rb_2;
    private RadioGroup cpy_rg;

    private ChooseDateUtils chooseDateUtils2;

    /**
     * Photo-slot flags for ID front, ID back and business licence: 1 means the slot was uploaded
     * in this session and the request already holds the new URL; 2 means it was not. Registration
     * requests copy a stored URL only when the flag is not 1.
     */
    private int flagz = 2;
    private int flagf = 2;
    private int flagGongsiz = 2;
    private int index = 0;// 上传图片:1--营业执照1正面,2--身份证正面,3--身份证反面,4--企业授权书
    private String name, idNo, endTime;
    private RegistCompanyReq registerRequest;
    private CustomerProgress businessProgress, authCompanyProgress;
    private CustomerProgress frontProgress;
    private CustomerProgress backProgress;
    /**
     * Collects every upload subscription so onDestroy can dispose of them together.
     */
    private final CompositeDisposable uploadDisposables = new CompositeDisposable();

    boolean clickBack = false;
    boolean clickFront = false;
    boolean clickBussiness = false;

    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    private static final int REQUEST_CAMERA_CODE = 1001;
    private static final int REQUEST_LIST_CODE = 1002;
    private static final int TAKE_PICTURE = 1;
    private static final int CHOOSE_PICTURE = 2;
    private boolean isExcess = false;// 是否超额:单笔超过1000或总额达到10000。false---未超额
    boolean isModifyIntention = false;// true时先提交注册请求,false时直接进入下一步

    /**
     * 判断修改意向金之后是否超额
     */
    private void checkChaoe() {
        // This check only ever sets isExcess to true and never clears it, so the radio listener
        // resets the flag before calling it. Example: items of 500 and 1200 set the flag at 1200
        // and end the scan; items of 400 and 600 with a total of 1000 leave the flag as it was.
        for (CardMoneyEntity entity : preToOrderBean.getOrderList()) {
            if (entity.getOrder_amound() > 1000.0F) {
                isExcess = true;
                break;
            }
        }
        if (preToOrderBean.getTotal() >= 10000.0) {
            isExcess = true;
        }
        // In personal mode the ID and name rows appear only when the order is excess. Enterprise
        // mode always shows them.
        if (gerenOrQiyeType == 1) {//个人
            if (isExcess) {
                gerenzhuce_shenfenrela.setVisibility(View.VISIBLE);
                gerenzc_namerela.setVisibility(View.VISIBLE);
            } else {
                gerenzhuce_shenfenrela.setVisibility(View.GONE);
                gerenzc_namerela.setVisibility(View.GONE);
            }
        } else {//企业
            gerenzhuce_shenfenrela.setVisibility(View.VISIBLE);
            gerenzc_namerela.setVisibility(View.VISIBLE);
        }
    }

    /**
     * preToOrderBean must arrive in the intent, because the lines below dereference it even when
     * the extra is absent.
     */
    private void initIntent() {
        activity = this;
        if (getIntent().hasExtra("preToOrderBean")) {
            preToOrderBean = (PreToOrderBean) getIntent().getSerializableExtra("preToOrderBean");
        }
        // The bean's isPerson value runs opposite to gerenOrQiyeType: 1 here goes with enterprise
        // type 2, as it also does in the radio listener.
        preToOrderBean.setIsPerson(1);
        // Names and ID numbers carried in by the bean take priority over the server values in
        // setDate.
        name = preToOrderBean.getRealName();
        idNo = preToOrderBean.getRealNameNum();


        // Both request objects are built once and reused, so uploads can write photo URLs into
        // them before the user confirms.
        enterpriseGeRenRequest = new PersonalRegistReq(getDeviceId_2(), "PersonalRegist.Req");
        registerRequest = new RegistCompanyReq(getDeviceId_2(), "RegistCompany.Req");

        // checkChaoe sets row visibility from the bean totals. The two flags are then forced on so
        // that the default enterprise confirm submits a registration.
        checkChaoe();
        isExcess = true;
        isModifyIntention = true;
        requestIsRegister(gerenOrQiyeType);
    }


    /**
     * The window token comes from the focused view, so nothing is hidden when no view has focus.
     */
    private void hideKeybord() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Must run before initIntent, because checkChaoe and setDate use the views bound here;
     * onCreate keeps that order.
     */
    private void initView() {
        btn_return = findViewById(R.id.btn_return);
        tvTitle = findViewById(R.id.tv_title);

        gerenzc_shenfenc = findViewById(R.id.gerenzc_shenfenc);
        raGroup1 = findViewById(R.id.radioGroup1);
        more_info_person = findViewById(R.id.more_info_person);
        more_info_zz = findViewById(R.id.more_info_zz);
        dailiren_nameET = findViewById(R.id.dailiren_nameET);
        dailiren_idno_ET = findViewById(R.id.dailiren_idno_ET);
        idPhoneup_image = findViewById(R.id.idPhoneup_image);
        idPhonedown_image = findViewById(R.id.idPhonedown_image);

        qiyezc_name_ET = findViewById(R.id.qiyezc_name_ET);
        gongsi_image = findViewById(R.id.gongsi_image);
        gongsi_processimageview = findViewById(R.id.gongsi_processimageview);

        cpy_rg = findViewById(R.id.cpy_rg);
        cpy_rb_1 = findViewById(R.id.cpy_rb_1);
        cpy_rb_2 = findViewById(R.id.cpy_rb_2);

        shenhe_tv = findViewById(R.id.shenhe_tv);
        gerenzc_queding = findViewById(R.id.gerenzc_queding);
        idPhoneup_processimageview = findViewById(R.id.idPhoneup_processimageview);
        idPhonedown_processimageview = findViewById(R.id.idPhonedown_processimageview);

        qiyezhuce_yingyerela = findViewById(R.id.qiyezhuce_yingyerela);
        gerenzhuce_shenfenrela = findViewById(R.id.gerenzhuce_shenfenrela);
        qiyezc_nameLL = findViewById(R.id.qiyezc_nameLL);
        gerenzc_namerela = findViewById(R.id.gerenzc_namerela);
        auth_photo_business_arrow = findViewById(R.id.auth_photo_business_arrow);
        company_auth_photo_img = findViewById(R.id.company_auth_photo_img);
        company_auth_photo_imgpiv = findViewById(R.id.company_auth_photo_imgpiv);

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("购买信息");
        // The listeners also register a callback on chooseDateUtils2, which onCreate creates
        // before calling initView.
        initoOnclick();
    }


    private void initoOnclick() {
        btn_return.setOnClickListener(this);
        more_info_person.setOnClickListener(this);
        more_info_zz.setOnClickListener(this);
        idPhonedown_image.setOnClickListener(this);
        idPhoneup_image.setOnClickListener(this);
        gerenzc_queding.setOnClickListener(this);
        gongsi_image.setOnClickListener(this);
        company_auth_photo_img.setOnClickListener(this);
        auth_photo_business_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CardRegisterCompanyAct.this, CardWebviewAct.class);
                intent.putExtra("title", "企业授权书引导");
                intent.putExtra("url", CardConstant.AUTH_COMPANY_URL);
                startActivity(intent);
            }
        });

        raGroup1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Enterprise button. The cached reply and the ID-photo flags are cleared so data
                // from the other type cannot be submitted; confirm refuses with a toast until the
                // new query succeeds.
                if (checkedId == R.id.radioBtn1) {
                    gerenOrQiyeType = 2;
                    preToOrderBean.setIsPerson(1);
                    qiyezhuce_yingyerela.setVisibility(View.VISIBLE);
                    qiyezc_nameLL.setVisibility(View.VISIBLE);
                    isExcess = true;
                    isModifyIntention = true;
                    checkChaoe();

                    responce = null;
                    flagz = 2;
                    flagf = 2;
                    requestIsRegister(gerenOrQiyeType);
                } else if (checkedId == R.id.radioBtn2) {
                    gerenOrQiyeType = 1;
                    preToOrderBean.setIsPerson(2);
                    isModifyIntention = false;
                    isExcess = false;
                    checkChaoe();
                    flagz = 2;
                    flagf = 2;

                    responce = null;
                    requestIsRegister(gerenOrQiyeType);
                }
            }
        });


        //营业执照有效期
        cpy_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Choosing the second validity button stores "0" as the licence validity value.
                if (checkedId != cpy_rb_1.getId() && checkedId == cpy_rb_2.getId()) {
                    chooseCpyTime = "0";
                }
            }
        });
        cpy_rb_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the first button opens the date chooser; the picked date arrives in
                // getDate below.
                chooseDateUtils2.init();
            }
        });
        chooseDateUtils2.setiDate(new ChooseDateUtils.IDate() {
            @Override
            public void getDate(String date) {
                // The picked date is converted and compared with endTime, which onCreate sets from
                // DateUtils.getDate2. A result of 1 rejects the date and clears chooseCpyTime, so
                // qiyeBuyCardJump later stops at the validity toast.
                chooseCpyTime = date;
                String time = chooseDateUtils2.changeTime(chooseCpyTime);
                int i = chooseDateUtils2.compareDate(endTime, time);
                if (i == 1) {
                    showToast(" 您所选日期已过期，请重新选择");
                    chooseCpyTime = "";
                    return;
                } else {
                    // The accepted date becomes the button label, so the user sees the choice.
                    cpy_rb_1.setText(chooseCpyTime);
                }
            }
        });
    }

    /**
     * The personal path checks only that a reply was loaded, not the photos. After a switch to
     * personal, isModifyIntention is false and this goes straight to goNextForBuy.
     */
    private void gerenBuyCardJump() {
        if (responce == null) {
            showToast("获取信息失败,请稍后重试");
            return;
        }
        if (isModifyIntention) {
            requestGeRenRegister();
        } else {
            goNextForBuy();
        }
    }

    /**
     * 校验企业资料后申请注册
     */
    private void qiyeBuyCardJump() {
        // Checks run in order and only the first failure shows its toast. Photo checks read the
        // cached reply, because uploads write their URLs there too, so stored photos and new
        // uploads both pass.
        if (responce == null) {
            showToast("获取信息失败,请稍后重试");
        } else if (TextUtils.isEmpty(qiyezc_name_ET.getText().toString().trim())) {
            showToast("请输入企业名称");
        } else if (TextUtils.isEmpty(responce.getBusinessLicenseImg())) {
            showToast("请上传营业执照");
        } else if (TextUtils.isEmpty(chooseCpyTime)) {
            showToast("请选择营业执照有效期");
        } else if (TextUtils.isEmpty(responce.getUserIDCardFront())) {
            showToast("请上传身份证正面");
        } else if (TextUtils.isEmpty(responce.getUserIDCardBack())) {
            showToast("请上传身份证反面");
        } else if (TextUtils.isEmpty(responce.getCompanyAuth())) {
            showToast("请上传企业授权书");
        } else {//点击申请注册
            checkPhotoUpload();
        }
    }

    /**
     * 根据isModifyIntention提交注册或直接进入下一步
     */
    private void checkPhotoUpload() {
        if (isModifyIntention) {
            requestQiYeRegister();
        } else {
            goNextForBuy();
        }
    }

    /**
     * 跳转到下一步购买信息页
     */
    private void goNextForBuy() {
        // The company name is copied from the field even in personal mode, where the field is
        // hidden.
        preToOrderBean.setCompanyName(qiyezc_name_ET.getText().toString().trim());
        Intent intent = new Intent(this, CardStkInfoAct.class);
        intent.putExtra("preToOrderBean", preToOrderBean);
        startActivity(intent);
    }

    /**
     * 申请企业注册
     */
    private void requestQiYeRegister() {
        // Stored server URLs are copied only for slots not uploaded in this session. A fresh
        // upload has already put its URL into the request and must not be overwritten. The
        // authorization URL is always taken from the response, which also holds a fresh upload.
        if (responce != null) {
            if (flagGongsiz != 1 && !(responce.getBusinessLicenseImg() == null)) {
                registerRequest.setBusinessLicenseImg(responce.getBusinessLicenseImg());
            }
            if (flagz != 1 && !(responce.getUserIDCardFront() == null)) {
                registerRequest.setUserIDCardFront(responce.getUserIDCardFront());
            }
            if (flagf != 1 && !(responce.getUserIDCardBack() == null)) {
                registerRequest.setUserIDCardBack(responce.getUserIDCardBack());
            }
            if (!(responce.getCompanyAuth() == null)) {
                registerRequest.setCompanyAuthorization(responce.getCompanyAuth());
            }
        }

        registerRequest.setCompanyName(qiyezc_name_ET.getText().toString().trim());
        // Callers reach this only after confirm has checked that responce is not null.
        registerRequest.setCardUserId(responce.getUserId());
        registerRequest.setMobile(CardConfig.getInstance().mobile);
        // name and idNo come from the bean or, if either is empty, from the server reply in
        // setDate.
        registerRequest.setLegalPerson(name);

        // Holds the picked date string, or "0" when the second validity button was chosen.
        registerRequest.setBusinessLicense(chooseCpyTime);

        registerRequest.setUserIdCardNo(idNo);

        if (responce != null && responce.getUserIDCardType() != null) {
            registerRequest.setUserIDCardType(responce.getUserIDCardType());
        }

        // Enterprise and personal registrations share one posting method and one reply handling.
        sendQiYeRegisterPost(gson.toJson(registerRequest));
    }


    /**
     * 申请个人注册
     */
    private void requestGeRenRegister() {
        // Same rule as the enterprise request: a stored ID URL is copied only when the slot was
        // not freshly uploaded.
        if (responce != null) {
            if (flagz != 1 && !(responce.getUserIDCardFront() == null)) {
                enterpriseGeRenRequest.setUserCardIdFront(responce.getUserIDCardFront());
            }
            if (flagf != 1 && !(responce.getUserIDCardBack() == null)) {
                enterpriseGeRenRequest.setUserIdCardBack(responce.getUserIDCardBack());
            }
        }
        enterpriseGeRenRequest.setRealName(name);
        enterpriseGeRenRequest.setCardUserId(responce.getUserId());
        enterpriseGeRenRequest.setMobile(CardConfig.getInstance().mobile);
        enterpriseGeRenRequest.setIdCardNo(idNo);

        sendQiYeRegisterPost(gson.toJson(enterpriseGeRenRequest));
    }

    /**
     * 查询注册信息(1--个人,2--企业)
     */
    private void requestIsRegister(int type) {
        // The type goes out as a string, "1" for personal or "2" for enterprise, matching
        // gerenOrQiyeType.
        GetCompanyUserInfoReq req = new GetCompanyUserInfoReq(getDeviceId_2(), "GetCompanyUserInfo.Req");
        req.setMobile(CardConfig.getInstance().mobile);
        req.setType("" + type);
        String reqJson = gson.toJson(req);
        doObRequest(reqJson, new PurchaseObserver<GetCompanyUserInfoRsp>(CardRegisterCompanyAct.this) {
            @Override
            public void onSuccess(GetCompanyUserInfoRsp sResponse) {
                super.onSuccess(sResponse);
                // A response whose code is not 0000000 is dropped again, so the screen is not
                // filled and the confirm button refuses with a toast.
                responce = sResponse;
                if (responce == null) {
                    return;
                }
                if (responce.getRespCode().equals("0000000")) {
                    setDate();
                } else {
                    responce = null;
                }
            }
        });
    }


    /**
     * 提交注册请求
     */
    private void sendQiYeRegisterPost(String jsonString) {
        // On code 0000000, status "1" shows a review notice and keeps the user here, and status
        // "2" moves on to the next screen. Any other code or status changes nothing in this
        // method.
        doObRequest(jsonString, new PurchaseObserver<RegisterRsp>(CardRegisterCompanyAct.this) {
            @Override
            public void onSuccess(RegisterRsp sResponse) {
                super.onSuccess(sResponse);
                if (sResponse.getRespCode().equals("0000000")) {
                    if (sResponse.getStatus() != null) {
                        if (sResponse.getStatus().equals("1")) {
                            createDialog(
                                    "提示",
                                    "我们将在一个工作日内对您的资料进行审核。通过后，即可购买",
                                    "", "确定", null, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                        }
                                    }).show();
                        } else if (sResponse.getStatus().equals("2")) {
                            goNextForBuy();
                        }
                    }
                }
            }
        });
    }


    /**
     * Both branches set the same hint text; they differ only in which rows and titles the helper
     * shows.
     */
    private void setDate() {
        if (gerenOrQiyeType == 1) {
            setGerenXinxi();
            gerenzc_shenfenc.setText("请上传经办人正反面身份证照片");
        } else {
            setQiyeXinxi();
            gerenzc_shenfenc.setText("请上传经办人正反面身份证照片");
        }

        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(idNo)) {
            dailiren_nameET.setText(name);
            dailiren_idno_ET.setText(idNo);
        } else {
            // Server values are written back into the fields so the registration requests send the
            // same name and ID that are displayed.
            name = responce.getRealName();
            idNo = responce.getIdentityNo();
            dailiren_nameET.setText(responce.getRealName());
            dailiren_idno_ET.setText(responce.getIdentityNo());
        }

        dailiren_nameET.setSelection(dailiren_nameET.getText().length());
        dailiren_idno_ET.setSelection(dailiren_idno_ET.getText().length());
        // The agent fields only display data; they are disabled so the user cannot edit them.
        dailiren_nameET.setEnabled(false);
        dailiren_idno_ET.setEnabled(false);

        // Only ID photos are shown from the stored data, and only when their URLs are non-empty;
        // the licence and authorisation slots stay as laid out.
        if (!(responce.getUserIDCardBack() == null) && !responce.getUserIDCardBack().equals("")) {
            GlideUtils.loadImage(CardRegisterCompanyAct.this, responce.getUserIDCardBack(), idPhonedown_image, R.drawable.shangchuan_icon, 0);
        }

        if (!(responce.getUserIDCardFront() == null) && !responce.getUserIDCardFront().equals("")) {
            GlideUtils.loadImage(CardRegisterCompanyAct.this, responce.getUserIDCardFront(), idPhoneup_image, R.drawable.shangchuan_icon, 0);
        }
    }

    private void setGerenXinxi() {
        qiyezhuce_yingyerela.setVisibility(View.GONE);
        qiyezc_nameLL.setVisibility(View.GONE);
        shenhe_tv.setVisibility(View.VISIBLE);
        gerenzc_queding.setText("下一步");

        shenhe_tv.setText("请确认您的个人资料");
    }

    private void setQiyeXinxi() {
        qiyezhuce_yingyerela.setVisibility(View.VISIBLE);
        qiyezc_nameLL.setVisibility(View.VISIBLE);
        shenhe_tv.setVisibility(View.VISIBLE);
        gerenzc_queding.setText("下一步");
        shenhe_tv.setText("请确认您的企业资料");
    }

    /**
     * 进行图片上传
     */
    private void showImage(String path) {
        // index picks the slot. Each case makes a new progress handler tied to the confirm button
        // and that slot's progress view. Index 0, meaning no slot tapped, uploads nothing.
        switch (index) {
            case 1://营业执照图片

                uploadImg(path, businessProgress = new CustomerProgress(gerenzc_queding, gongsi_processimageview), gongsi_image);
                break;
            case 2://身份证正面
                uploadImg(path, frontProgress = new CustomerProgress(gerenzc_queding, idPhoneup_processimageview), idPhoneup_image);
                break;
            case 3://身份证背面
                uploadImg(path, backProgress = new CustomerProgress(gerenzc_queding, idPhonedown_processimageview), idPhonedown_image);
                break;
            case 4://授权书
                uploadImg(path, authCompanyProgress = new CustomerProgress(gerenzc_queding, company_auth_photo_imgpiv), company_auth_photo_img);
                break;
        }
    }

    /**
     * 上传图片
     *
     * @param path 图片路径
     */
    private void uploadImg(String path, CustomerProgress progress, ImageView imageView) {
        // Pictures are compressed before upload. The form field name is the file path with slashes
        // removed, for example /data/x/a.jpg becomes dataxa.jpg.
        File file = MCompressor.from().fromFilePath(path).compress();
        final int slot = index;

        uploadDisposables.add(RxHttp.postForm(CardConstant.UPLOAD_IMAGE_URL)
                .addFile(file.getPath().replace("/", ""), file)
                .upload(AndroidSchedulers.mainThread(), progress)
                .toObservableString()
                .subscribe(r -> {
                    // This local responce shadows the field, so the field is reached through
                    // this.responce below.
                    UploadImgRsp responce = gson.fromJson(r, UploadImgRsp.class);
                    String url = responce.getUrl();
                    // slot holds the index from when the upload started, so later taps on other
                    // slots do not change where this URL goes.
                    switch (slot) {
                        case 1://营业执照1正面
                            // The URL goes into the cached reply for validation and into the
                            // request directly. Setting the flag to 1 stops requestQiYeRegister
                            // from overwriting it with the stored URL.
                            this.responce.setBusinessLicenseImg(url);
                            registerRequest.setBusinessLicenseImg(url);
                            flagGongsiz = 1;
                            break;
                        case 2://身份证正面
                            this.responce.setUserIDCardFront(url);
                            // The target request depends on the type at the moment the upload
                            // finishes, not when it started.
                            if (gerenOrQiyeType == 1) {
                                enterpriseGeRenRequest.setUserCardIdFront(url);
                            } else {
                                registerRequest.setUserIDCardFront(url);
                            }
                            flagz = 1;
                            break;
                        case 3://身份证反面
                            this.responce.setUserIDCardBack(url);

                            if (gerenOrQiyeType == 1) {
                                enterpriseGeRenRequest.setUserIdCardBack(url);
                            } else {
                                registerRequest.setUserIDCardBack(url);
                            }
                            flagf = 1;
                            break;
                        case 4://授权书
                            this.registerRequest.setCompanyAuthorization(url);
                            this.responce.setCompanyAuth(url);
                            break;
                    }
                    GlideUtils.loadImage(CardRegisterCompanyAct.this, responce.getUrl(), imageView, R.drawable.shangchuan_icon, 0);
                }, throwable -> {
                    // A failed upload resets the flag to 2, so the stored URL is used again. The
                    // authorisation slot has no flag to reset.
                    switch (slot) {
                        case 1://营业执照1正面
                            flagGongsiz = 2;
                            break;
                        case 2://身份证正面
                            flagz = 2;
                            break;
                        case 3://身份证反面
                            flagf = 2;
                            break;
                    }
                    showToast("上传失败,请重新上传!");
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops pending uploads, so their callbacks do not touch this activity after it
        // is destroyed.
        uploadDisposables.dispose();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = "";
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    // The camera returns one path in the "result" extra; an empty path asks the
                    // user to retake the picture.
                    path = data.getStringExtra("result");
                    if (TextUtils.isEmpty(path)) {
                        showToast("请重新拍照");
                        return;
                    }
                    break;
                case REQUEST_LIST_CODE:
                    List<String> pathList = data.getStringArrayListExtra("result");
                    if (pathList == null || pathList.size() < 0) {
                        showToast("请重新选择");
                        return;
                    }
                    if (pathList.size() > 0) {
                        // Only the first selected picture is used.
                        path = pathList.get(0);
                    }
                    break;
            }
            showImage(path);
        } else {
            // On cancel the tap flags are cleared; index keeps its last value.
            clickBack = false;
            clickFront = false;
            clickBussiness = false;
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_return) {
            mfinish();
        } else if (id == R.id.more_info_person) {
            Intent intent = new Intent(this, CardWebviewAct.class);
            intent.putExtra("title", "身份证引导");
            intent.putExtra("url", CardConstant.IDENTITYCARD_URL);
            startActivity(intent);
        } else if (id == R.id.more_info_zz) {
            Intent intent = new Intent(this, CardWebviewAct.class);
            intent.putExtra("title", "企业认证引导");
            intent.putExtra("url", CardConstant.BUSNIESSLICENSE_URL);
            startActivity(intent);
        } else if (id == R.id.idPhoneup_image) {
            hideKeybord();
            // index is set before the chooser opens, because onActivityResult reads it when the
            // picture returns.
            index = 2;
            clickFront = true;
            a_2.a(this, this, null);// 调用照片
        } else if (id == R.id.idPhonedown_image) {
            hideKeybord();
            index = 3;
            clickBack = true;
            a_2.a(this, this, null);// 调用照片
        } else if (id == R.id.gongsi_image) {
            hideKeybord();
            clickBussiness = true;// 点击上传营业执照
            index = 1;
            a_2.a(this, this, null);// 调用照片
        } else if (id == R.id.company_auth_photo_img) {
            hideKeybord();
            clickBussiness = true;
            index = 4;
            a_2.a(this, this, null);// 调用照片
        } else if (id == R.id.gerenzc_queding) {
            if (gerenOrQiyeType == 1) {//个人
                gerenBuyCardJump();
            } else {//企业
                qiyeBuyCardJump();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_register_company);
        // Created before initView, because initoOnclick registers a date callback on it.
        chooseDateUtils2 = new ChooseDateUtils(this);

        endTime = DateUtils.getDate2();

        initView();
        // Runs after initView, because its query reply and checkChaoe both update views bound
        // there.
        initIntent();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key is consumed and routed to mfinish, the same action as the on-screen
                // return button.
                mfinish();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Receives the choice code for the interface this activity implements. Only the two codes
     * below do anything; any other is ignored.
     */
    @Override
    public void onClick(int which) {
        switch (which) {
            case 100:// 相册
                choosePic();
                break;
            case 200:// 拍照
                openCamera();
                break;
            default:
                break;
        }
    }

    /**
     * 选取照片
     */
    private void choosePic() {
        // The picker result comes back to onActivityResult under REQUEST_LIST_CODE as a list of
        // paths in the "result" extra.
        ISListConfig config = new ISListConfig.Builder()
                .I(true)
                .L(false)
                .A(getResources().getColor(R.color.card_color_FFFFFF))
                .C(getResources().getColor(R.color.card_color_333333))
                .z(R.drawable.card_icon_new_back)
                .G(false)
                .M(getResources().getColor(R.color.card_color_FFFFFF))
                .N("选择图片")
                .P(getResources().getColor(R.color.card_color_333333))
                .O(Color.parseColor("#FFFFFF"))
                .K(false)
                .J(false)
                .H(1)
                .D();
        ImagePickerNavigator.getInstance().openImageList(this, config, REQUEST_LIST_CODE);
    }


    private void openCamera() {
        // The camera result comes back to onActivityResult under REQUEST_CAMERA_CODE as a single
        // path.
        ISCameraConfig config = new ISCameraConfig.Builder()
                .o(false)
                .g();
        ImagePickerNavigator.getInstance().openCamera(this, config, REQUEST_CAMERA_CODE);
    }

}
