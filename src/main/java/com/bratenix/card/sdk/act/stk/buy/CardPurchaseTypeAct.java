/*
 * Collects and checks the buyer's identity data before a card purchase goes on, in either a
 * personal or a company flow chosen from the incoming PreToOrderBean. On start it asks the server
 * for the user's stored data, fills and locks the name and ID fields, and shows any stored photos.
 * The user may then upload new ID, business license or authorization images; each image has a
 * numbered slot and a success flag. The submit button runs the checks for the current flow and
 * builds a PersonalRegistReq or RegistCompanyReq from the response, the uploads and the form, then
 * posts it. Depending on the reply status, the screen either shows a review notice or opens
 * CardStkInfoAct with the bean.
 */
package com.bratenix.card.sdk.act.stk.buy;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.guoqi.actionsheet.a_2;
import com.networkbench.agent.impl.instrumentation.a0;
import com.networkbench.agent.impl.instrumentation.c_2;
import com.networkbench.agent.impl.instrumentation.g_2;
import com.networkbench.agent.impl.instrumentation.m_2;
import com.networkbench.agent.impl.instrumentation.z_2;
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
import com.bratenix.card.sdk.entity.rsp.item.GetCompanyItem;
import com.bratenix.card.sdk.observer.CustomerProgress;
import com.bratenix.card.sdk.observer.PurchaseObserver;
import com.bratenix.card.sdk.utils.CardConstant;
import com.bratenix.card.sdk.utils.ChooseDateUtils;
import com.bratenix.card.sdk.utils.DateUtils;
import com.bratenix.card.sdk.utils.LibUtils;
import com.bratenix.card.sdk.view.ProcessImageView;
import com.bratenix.core.utils.GlideUtils;
import com.bratenix.core.utils.compress.MCompressor;
import com.yuyh.library.imgsel.common.ImageLoader;
import com.yuyh.library.imgsel.config.ISCameraConfig;
import com.yuyh.library.imgsel.config.ISListConfig;

import java.io.File;
import java.io.Serializable;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;

import imagepicker.ImagePickerNavigator;

import rxhttp.wrapper.param.d0_2;

/**
 * Screen that is also the click listener for its own views and the receiver of the a_2 sheet
 * callback onClick(int). personResp is the shared hub: the info response fills it, each successful
 * upload writes its URL into it, and the submit checks and request builders read from it.
 */
@m_2
public class CardPurchaseTypeAct extends CardBaseActivity implements View.OnClickListener, a_2.d_2 {

    /**
     * Request code for a photo taken with the camera; onActivityResult matches it to read a single
     * path.
     */
    private static final int REQUEST_CAMERA_CODE = 1001;
    /**
     * Request code for a gallery pick. It differs from the camera code and from the 1231 used for
     * the company chooser, so onActivityResult can tell the three results apart.
     */
    private static final int REQUEST_LIST_CODE = 1002;
    public a0 _nbs_trace;
    private ImageView btn_return;
    private TextView tvTitle;
    private RadioGroup select_type_radiogroup;
    private RadioButton select_type_radio_company;
    private RadioButton select_type_radio_person;
    private LinearLayout company_reserve_have_layout, company_reserve_nohave_layout;
    private RelativeLayout company_reserve_name_click;
    private TextView select_purchase_type_shenhe_tv, company_reserve_name_have_tv;
    private TextView auth_photo_business_arrow;
    private EditText company_reserve_name_nohave_tv;

    private EditText company_reserve_person_name_nohave_tv, company_reserve_person_idno_nohave_tv, company_reserve_person_name_have_tv, company_reserve_person_idno_have_tv;

    private LinearLayout company_reserve_business_layout, company_auth_photo_layout;
    private LinearLayout person_reserve_layout;
    private RelativeLayout person_reserve_idno_layout;
    private EditText person_reserve_name_et, person_reserve_idno_et;
    private RelativeLayout person_reserve_photo_layout;
    private ImageView person_reserve_photo_more_tv;
    private ImageView person_reserve_photo_front_img, person_reserve_photo_business_img, company_auth_photo_img;
    private ProcessImageView person_reserve_photo_front_imgpiv, person_reserve_photo_business_imgpiv, company_auth_photo_imgpiv;
    private ImageView person_reserve_photo_back_img;
    private ProcessImageView person_reserve_photo_back_imgpiv;
    private ImageView person_reserve_photo_business_hint_tv;

    private RadioGroup person_reserve_photo_business_rg;
    private RadioButton person_reserve_photo_business_rb1;
    private RadioButton person_reserve_photo_business_rb2;
    private ChooseDateUtils chooseDateUtils2;
    /**
     * Starts as an empty response, so the submit guard passes before the server answers. It
     * becomes null only when the info request returns a failing code, and setSelectCompany or
     * setSelectPerson replace it with a fresh one.
     */
    private GetCompanyUserInfoRsp personResp = new GetCompanyUserInfoRsp();
    private Button select_purchase_type_btn;
    /**
     * Order data taken from the intent and handed on to CardStkInfoAct. This screen writes the
     * company name and company address into it.
     */
    private PreToOrderBean preToOrderBean;
    /**
     * initIntent creates only the request that matches the chosen flow, so in any one visit only
     * one of these two is non-null.
     */
    private PersonalRegistReq requestPerson;
    private RegistCompanyReq registerCompany;
    /**
     * 个人 1
     * 企业 2
     */
    private int requestType = 1;
    /**
     * Unformatted ID number and name, copied in setPersonInfo. These go into the registration
     * request, not the formatted text shown in the locked fields.
     */
    private String idNo;
    private String personName;
    /**
     * 身份证正面上传标志
     */
    private int flagz = 2;
    /**
     * 身份证反面上传标志
     */
    private int flagf = 2;
    /**
     * 公司营业执照上传标志
     */
    private int flagGongsiz = 2;
    /**
     * 企业授权书上传标志
     */
    private int flagSqh = 2;
    /**
     * 营业执照有效期
     */
    private String chooseCpyTime;
    /**
     * 当前日期
     */
    private String endTime;
    /**
     * 企业信息
     */
    private GetCompanyItem companyInfo;
    private List<GetCompanyItem> companyInfos;
    /**
     * Current photo slot: 1 business license, 2 ID front, 3 ID back, 4 company authorization. A
     * tap sets it and showImage reads it when the picked image returns.
     */
    private int index;
    /**
     * Click flags mark the slots the user has tapped. The submit chain checks the upload flag (1 =
     * uploaded, 2 = none or failed) only for tapped slots, so an untouched slot falls back to the
     * URL already held in personResp. Both the license slot and the authorization slot set
     * clickBussiness.
     */
    boolean clickBack = false;
    boolean clickFront = false;
    boolean clickBussiness = false;
    boolean isModifyIntention = false;// 判斷是否输入或者修改意向信息
    /**
     * isExcess is computed once in checkExcess and decides whether the personal flow asks for ID
     * photos. isHaveCompanyInfo is set from the info response and picks both the company layout
     * and the checks that apply.
     */
    private boolean isExcess, isHaveCompanyInfo = false;
    /**
     * Each field holds the most recent progress tracker for its slot; a new upload to the same
     * slot replaces it.
     */
    private CustomerProgress frontProgress, backProgress, businessProgress, companyAuthProgress;
    /**
     * Holds every upload subscription so that onDestroy can dispose all of them at once.
     */
    private final CompositeDisposable uploadDisposables = new CompositeDisposable();


    /**
     * Marks the order as large if any single entry's amount is over 1000, or if the total is 10000
     * or more. For example, entries of 500 and 1200 give true; two entries of 4800 (total 9600)
     * give false; a total of exactly 10000 gives true. It only ever sets the flag to true, never
     * back to false.
     */
    private void checkExcess() {
        List<CardMoneyEntity> list = preToOrderBean.getOrderList();
        for (CardMoneyEntity e : list) {
            if (e.getOrder_amound() > 1000) {
                isExcess = true;
                break;
            }
        }
        if (preToOrderBean.getTotal() >= 10000) {
            isExcess = true;
        }
    }

    /**
     * 检测公司营业执照信息
     */
    private boolean checkGongsiFront() {
        // Last link of the photo chain. It fails only when a license or authorization tap happened
        // and the license upload flag is not 1.
        if (clickBussiness) {
            if (flagGongsiz != 1) {
                showToast("公司营业执照上传失败,请重新上传");
                return false;
            }
        }
        return true;
    }

    /**
     * 检测身份证反面信息
     */
    private boolean checkIdCardBack() {
        // Middle link. A tapped ID back slot must hold a finished upload before the license check
        // runs; an untapped one passes straight on.
        if (clickBack) {
            if (flagf != 1) {
                showToast("身份证反面上传失败,请重新上传");
                return false;
            }
            return checkGongsiFront();
        }
        return checkGongsiFront();
    }

    /**
     * 检测身份证正面信息
     */
    private boolean checkIdCardFront() {
        // Entry of the chain front → back → license. The first tapped slot whose upload did not
        // finish shows its toast and stops the chain with false.
        if (clickFront) {
            if (flagz != 1) {
                showToast("身份证正面上传失败,请重新上传");
                return false;
            }
            return checkIdCardBack();
        }
        return checkIdCardBack();
    }

    private void checkPhotoUpload() {
        // With an existing company on file, the checks are skipped and registration goes ahead at
        // once. For a new company, these are required in order: license URL, license expiry, ID
        // front, ID back, authorization. The first one missing shows a toast and returns without
        // sending.
        if (!isHaveCompanyInfo) {
            if (TextUtils.isEmpty(personResp.getBusinessLicenseImg())) {
                showToast("请上传身份证正面");
                return;
            }
            if (TextUtils.isEmpty(chooseCpyTime)) {
                showToast("请选择营业执照有效期");
                return;
            }
            if (TextUtils.isEmpty(personResp.getUserIDCardFront())) {
                showToast("请上传身份证正面");
                return;
            }
            if (TextUtils.isEmpty(personResp.getUserIDCardBack())) {
                showToast("请上传身份证反面");
                return;
            }
            // The authorization is read from the outgoing request, not from personResp. Only an
            // upload made on this screen fills it.
            if (TextUtils.isEmpty(registerCompany.getCompanyAuthorization())) {
                showToast("请上传企业授权书");
                return;
            }
        }
        requestQiYeRegister();
    }


    private void choosePic() {
        // Builds the gallery configuration from the card colors, back icon and title. The picked
        // path comes back through onActivityResult under REQUEST_LIST_CODE.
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

        // Opens the list through the same navigator that onCreate gave a Glide-based loader.
        ImagePickerNavigator.getInstance().openImageList(this, config, REQUEST_LIST_CODE);
    }

    private void gerenBuyCardJump() {
        // ID photos are required only for a large order. After that, the tapped-slot chain must
        // pass before the personal registration is built.
        if (isExcess) {
            if (personResp == null) {
                showToast("获取信息失败,请稍后重试");
                return;
            }
            if (TextUtils.isEmpty(personResp.getUserIDCardFront())) {
                showToast("请上传身份证正面");
                return;
            }
            if (TextUtils.isEmpty(personResp.getUserIDCardBack())) {
                showToast("请上传身份证反面");
                return;
            }
        }
        // This runs the check chain even when isExcess is false, so a failed upload in a tapped
        // slot still blocks the request.
        if (checkIdCardFront()) {
            requestGeRenRegister();
        }
    }

    private void goNextForBuy() {
        // The personal flow clears the company name. The company flow takes it from the selected
        // companyInfo, or from the typed name when no company is on file. Then CardStkInfoAct
        // opens with the updated bean.
        if (requestType == 1) {
            preToOrderBean.setCompanyName("");
        } else {
            if (isHaveCompanyInfo) {
                preToOrderBean.setCompanyName(companyInfo.getCompanyName());
            } else {
                preToOrderBean.setCompanyName(company_reserve_name_nohave_tv.getText().toString().trim());
            }
        }
        Intent intent = new Intent(this, CardStkInfoAct.class);
        intent.putExtra("preToOrderBean", preToOrderBean);
        startActivity(intent);
    }

    private void hideKeybord() {
        // Only hides the keyboard when some view has focus, because the window token comes from
        // that view.
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void initIntent() {
        // A getIsPerson value of 1 starts the company flow; any other value starts the personal
        // flow. checkExcess runs first because setSelectPerson reads isExcess. If the extra is
        // missing, preToOrderBean keeps its previous value.
        if (getIntent().hasExtra("preToOrderBean")) {
            preToOrderBean = (PreToOrderBean) getIntent().getSerializableExtra("preToOrderBean");
        }
        checkExcess();
        if (preToOrderBean.getIsPerson() == 1) {
            registerCompany = new RegistCompanyReq(getDeviceId_2(), "RegistCompany.Req");
            setSelectCompany();
        } else {
            setSelectPerson();
            requestPerson = new PersonalRegistReq(getDeviceId_2(), "PersonalRegist.Req");
        }
    }

    private void initView() {
        // Binds every view and listener. onCreate calls this before initIntent because the flow
        // setup and the info response write to these views.
        btn_return = (ImageView) findViewById(R.id.btn_return);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        auth_photo_business_arrow = (TextView) findViewById(R.id.auth_photo_business_arrow);
        select_purchase_type_shenhe_tv = (TextView) findViewById(R.id.select_purchase_type_shenhe_tv);
        select_type_radiogroup = (RadioGroup) findViewById(R.id.select_type_radiogroup);
        select_type_radio_company = (RadioButton) findViewById(R.id.select_type_radio_company);
        select_type_radio_person = (RadioButton) findViewById(R.id.select_type_radio_person);
        company_reserve_have_layout = (LinearLayout) findViewById(R.id.company_reserve_have_layout);
        company_reserve_nohave_layout = (LinearLayout) findViewById(R.id.company_reserve_nohave_layout);
        company_reserve_name_click = (RelativeLayout) findViewById(R.id.company_reserve_name_click);
        company_reserve_name_nohave_tv = (EditText) findViewById(R.id.company_reserve_name_nohave_tv);
        company_reserve_person_name_nohave_tv = (EditText) findViewById(R.id.company_reserve_person_name_nohave_tv);
        company_reserve_person_idno_nohave_tv = (EditText) findViewById(R.id.company_reserve_person_idno_nohave_tv);
        person_reserve_photo_business_hint_tv = (ImageView) findViewById(R.id.person_reserve_photo_business_hint_tv);
        company_reserve_business_layout = (LinearLayout) findViewById(R.id.company_reserve_business_layout);
        company_auth_photo_layout = (LinearLayout) findViewById(R.id.company_auth_photo_layout);
        person_reserve_layout = (LinearLayout) findViewById(R.id.person_reserve_layout);
        person_reserve_idno_layout = (RelativeLayout) findViewById(R.id.person_reserve_idno_layout);
        person_reserve_name_et = (EditText) findViewById(R.id.person_reserve_name_et);
        person_reserve_idno_et = (EditText) findViewById(R.id.person_reserve_idno_et);
        person_reserve_photo_layout = (RelativeLayout) findViewById(R.id.person_reserve_photo_layout);
        person_reserve_photo_more_tv = (ImageView) findViewById(R.id.person_reserve_photo_more_tv);
        person_reserve_photo_front_img = (ImageView) findViewById(R.id.person_reserve_photo_front_img);
        person_reserve_photo_front_imgpiv = (ProcessImageView) findViewById(R.id.person_reserve_photo_front_imgpiv);
        person_reserve_photo_back_img = (ImageView) findViewById(R.id.person_reserve_photo_back_img);
        person_reserve_photo_back_imgpiv = (ProcessImageView) findViewById(R.id.person_reserve_photo_back_imgpiv);
        person_reserve_photo_business_img = (ImageView) findViewById(R.id.person_reserve_photo_business_img);
        person_reserve_photo_business_imgpiv = (ProcessImageView) findViewById(R.id.person_reserve_photo_business_imgpiv);
        company_auth_photo_img = (ImageView) findViewById(R.id.company_auth_photo_img);
        company_auth_photo_imgpiv = (ProcessImageView) findViewById(R.id.company_auth_photo_imgpiv);
        person_reserve_photo_business_rg = (RadioGroup) findViewById(R.id.person_reserve_photo_business_rg);
        person_reserve_photo_business_rb1 = (RadioButton) findViewById(R.id.person_reserve_photo_business_rb1);
        person_reserve_photo_business_rb2 = (RadioButton) findViewById(R.id.person_reserve_photo_business_rb2);


        company_reserve_name_have_tv = (TextView) findViewById(R.id.company_reserve_name_have_tv);
        company_reserve_person_name_have_tv = (EditText) findViewById(R.id.company_reserve_person_name_have_tv);
        company_reserve_person_idno_have_tv = (EditText) findViewById(R.id.company_reserve_person_idno_have_tv);
        select_purchase_type_btn = (Button) findViewById(R.id.select_purchase_type_btn);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("购买信息");
        btn_return.setOnClickListener(this);
        select_purchase_type_btn.setOnClickListener(this);
        person_reserve_photo_front_img.setOnClickListener(this);
        person_reserve_photo_back_img.setOnClickListener(this);
        person_reserve_photo_business_img.setOnClickListener(this);
        company_auth_photo_img.setOnClickListener(this);
        company_reserve_name_have_tv.setOnClickListener(this);
        company_reserve_name_click.setOnClickListener(this);
        // Opens a web page of license guidance with a title and URL passed as extras; the ID and
        // authorization guide buttons below work the same way.
        person_reserve_photo_business_hint_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                com.networkbench.agent.impl.instrumentation.b_2.a(v, this);
                Intent intent = new Intent(CardPurchaseTypeAct.this, CardWebviewAct.class);
                intent.putExtra("title", "企业认证引导");
                intent.putExtra("url", CardConstant.BUSNIESSLICENSE_URL);
                startActivity(intent);
                com.networkbench.agent.impl.instrumentation.b_2.b();
            }
        });
        person_reserve_photo_more_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                com.networkbench.agent.impl.instrumentation.b_2.a(v, this);
                Intent intent = new Intent(CardPurchaseTypeAct.this, CardWebviewAct.class);
                intent.putExtra("title", "身份证引导");
                intent.putExtra("url", CardConstant.IDENTITYCARD_URL);
                startActivity(intent);
                com.networkbench.agent.impl.instrumentation.b_2.b();
            }
        });

        auth_photo_business_arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.networkbench.agent.impl.instrumentation.b_2.a(v, this);
                Intent intent = new Intent(CardPurchaseTypeAct.this, CardWebviewAct.class);
                intent.putExtra("title", "企业授权书引导");
                intent.putExtra("url", CardConstant.AUTH_COMPANY_URL);
                startActivity(intent);
                com.networkbench.agent.impl.instrumentation.b_2.b();
            }
        });
        // The type selector stays hidden because the intent fixes the flow. Its listener still
        // switches flows if the checked button changes.
        select_type_radiogroup.setVisibility(View.GONE);
        select_type_radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.select_type_radio_company) {
                    setSelectCompany();
                } else if (checkedId == R.id.select_type_radio_person) {
                    setSelectPerson();

                }
            }
        });
        // Each tap on the first expiry option opens the date picker. The chosen date arrives in
        // the callback set below.
        person_reserve_photo_business_rb1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                com.networkbench.agent.impl.instrumentation.b_2.a(v, this);
                chooseDateUtils2.init();
                com.networkbench.agent.impl.instrumentation.b_2.b();
            }
        });
        // chooseDateUtils2 must exist before this point; onCreate creates it before calling
        // initView.
        chooseDateUtils2.setiDate(new ChooseDateUtils.IDate() {

            @Override
            public void getDate(String date) {
                // The picked date is stored at once and cleared again if it turns out to be
                // expired. A cleared value makes the new-company check ask for an expiry.
                chooseCpyTime = date;
                String d = chooseDateUtils2.changeTime(chooseCpyTime);
                // Compares today's date from onCreate with the converted pick. A result of 1 is
                // treated as expired; any other result keeps the date and shows it on the button.
                int result = chooseDateUtils2.compareDate(endTime, d);
                new StringBuilder().append(d).append("|").append(endTime);
                if (result == 1) {
                    showToast("您所选日期已过期，请重新选择");
                    chooseCpyTime = "";
                } else {
                    person_reserve_photo_business_rb1.setText(chooseCpyTime);
                }
            }
        });
    }

    private void openCamera() {
        // Opens the camera with a default configuration; the photo path returns under
        // REQUEST_CAMERA_CODE.
        ISCameraConfig config = new ISCameraConfig.Builder().g();
        ImagePickerNavigator.getInstance().openCamera(this, config, REQUEST_CAMERA_CODE);
    }

    private void qiyeBuyCardJump() {
        // For an existing company, the stored ID front and back URLs must be present. For a new
        // company, a name must be typed. Either way, checkPhotoUpload then applies the remaining
        // rules and sends the request.
        if (isHaveCompanyInfo) {
            if (personResp == null) {
                showToast("获取信息失败,请稍后重试");
                return;
            }
            if (TextUtils.isEmpty(personResp.getUserIDCardFront())) {
                showToast("请上传身份证正面");
                return;
            }
            if (TextUtils.isEmpty(personResp.getUserIDCardBack())) {
                showToast("请上传身份证反面");
                return;
            }
        } else {
            if (TextUtils.isEmpty(company_reserve_name_nohave_tv.getText())) {
                showToast("请输入企业名称");
                return;
            }
        }
        checkPhotoUpload();
    }

    private void requestCompanyInfo(int type) {
        // The type goes to the server as the string "1" or "2", the same value as requestType. The
        // mobile number comes from the shared CardConfig.
        GetCompanyUserInfoReq req = new GetCompanyUserInfoReq(getDeviceId_2(), "GetCompanyUserInfo.Req");
        CardConfig config = CardConfig.getInstance();
        req.setMobile(config.mobile);
        req.setType(type + "");

        String json;
        if (!(gson instanceof Gson)) {
            json = gson.toJson(req);
        } else {
            json = g_2.j(gson, req);
        }

        doObRequest(json, new PurchaseObserver<GetCompanyUserInfoRsp>(this) {
            @Override
            public void onSuccess(GetCompanyUserInfoRsp t) {
                super.onSuccess(t);
                // personResp is replaced before the response code is checked. A failed response is
                // dropped again, so it is null, and the next button refuses with a toast.
                personResp = t;
                if (personResp == null || !personResp.getRespCode().equals("0000000")) {
                    personResp = null;
                    return;
                }
                // Placeholders are set before setPersonInfo, which replaces them through Glide
                // only when the response holds image URLs.
                if (requestType == 1) {
                    setGerenXinxi();
                    person_reserve_photo_front_img.setImageResource(R.drawable.shangchuan_icon);
                    person_reserve_photo_back_img.setImageResource(R.drawable.shangchuan_icon);
                    setPersonInfo(person_reserve_name_et, person_reserve_idno_et, person_reserve_photo_front_img, person_reserve_photo_back_img);
                    setEditTextFocus(person_reserve_name_et);
                    setEditTextFocus(person_reserve_idno_et);
                } else {
                    companyInfos = personResp.getCompanyInfos();
                    setQiyeXinxi();
                    // A non-empty company list shows the existing-company layout with only the ID
                    // photos. An empty or null list shows the full new-company form with license,
                    // expiry and authorization.
                    if (companyInfos != null && companyInfos.size() > 0) {
                        isHaveCompanyInfo = true;
                        company_reserve_have_layout.setVisibility(View.VISIBLE);
                        company_reserve_nohave_layout.setVisibility(View.GONE);
                        person_reserve_photo_layout.setVisibility(View.VISIBLE);
                        company_reserve_business_layout.setVisibility(View.GONE);
                        company_auth_photo_layout.setVisibility(View.GONE);
                        person_reserve_photo_front_img.setImageResource(R.drawable.shangchuan_icon);
                        person_reserve_photo_back_img.setImageResource(R.drawable.shangchuan_icon);
                        // The first company is selected by default, and its address goes into the
                        // bean. The chooser screen can replace it later.
                        companyInfo = companyInfos.get(0);
                        preToOrderBean.setCompanyAddress(companyInfo.getCompanyAddress());
                        if (!TextUtils.isEmpty(companyInfo.getCompanyName())) {
                            company_reserve_name_have_tv.setText(companyInfo.getCompanyName());
                        }
                        setPersonInfo(company_reserve_person_name_have_tv, company_reserve_person_idno_have_tv, person_reserve_photo_front_img, person_reserve_photo_back_img);

                    } else {
                        isHaveCompanyInfo = false;
                        company_reserve_have_layout.setVisibility(View.GONE);
                        company_reserve_nohave_layout.setVisibility(View.VISIBLE);
                        person_reserve_photo_layout.setVisibility(View.VISIBLE);
                        company_reserve_business_layout.setVisibility(View.VISIBLE);
                        company_auth_photo_layout.setVisibility(View.VISIBLE);
                        person_reserve_photo_business_img.setImageResource(R.drawable.shangchuan_icon);
                        person_reserve_photo_front_img.setImageResource(R.drawable.shangchuan_icon);
                        person_reserve_photo_back_img.setImageResource(R.drawable.shangchuan_icon);
                        company_auth_photo_img.setImageResource(R.drawable.shangchuan_icon);
                        if (!TextUtils.isEmpty(personResp.getCompanyName())) {
                            company_reserve_name_nohave_tv.setText(personResp.getCompanyName());
                            company_reserve_name_nohave_tv.setSelection(personResp.getCompanyName().length());
                        }
                        // A stored expiry of "0" checks the second option; any other value checks
                        // the first and shows the date on it. chooseCpyTime takes the stored value
                        // in both cases.
                        if (!TextUtils.isEmpty(personResp.getExpiryDate())) {
                            chooseCpyTime = personResp.getExpiryDate();
                            if ("0".equals(personResp.getExpiryDate())) {
                                person_reserve_photo_business_rb2.setChecked(true);
                                person_reserve_photo_business_rb1.setChecked(false);
                            } else {
                                person_reserve_photo_business_rb1.setChecked(true);
                                person_reserve_photo_business_rb2.setChecked(false);
                                person_reserve_photo_business_rb1.setText(personResp.getExpiryDate());
                            }
                        }
                        setPersonInfo(company_reserve_person_name_nohave_tv, company_reserve_person_idno_nohave_tv, person_reserve_photo_front_img, person_reserve_photo_back_img);
                        if (personResp.getBusinessLicenseImg() != null && !personResp.getBusinessLicenseImg().equals("")) {
                            GlideUtils.loadImage(CardPurchaseTypeAct.this, personResp.getBusinessLicenseImg(), person_reserve_photo_business_img, R.drawable.shangchuan_icon, 0);
                        }
                        setEditTextFocus(company_reserve_name_nohave_tv);
                        setEditTextFocus(company_reserve_person_name_nohave_tv);
                        setEditTextFocus(company_reserve_person_idno_nohave_tv);
                        // The listener is attached after the options are set from the response, so
                        // loading them does not set isModifyIntention. Choosing the second option
                        // stores "0", the same value that checks it on load.
                        person_reserve_photo_business_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(RadioGroup group, int checkedId) {
                                isModifyIntention = true;
                                if (checkedId == person_reserve_photo_business_rb1.getId()) {

                                } else if (checkedId == person_reserve_photo_business_rb2.getId()) {
                                    chooseCpyTime = "0";

                                }
                            }
                        });

                    }
                }
            }
        });
    }

    private void requestGeRenRegister() {

        // For each ID side without a finished upload on this screen, the stored URL from the
        // response is used. A finished upload has already written its URL into requestPerson.
        if (personResp != null) {
            if (flagz != 1) {
                if (personResp.getUserIDCardFront() != null) {
                    requestPerson.setUserCardIdFront(personResp.getUserIDCardFront());
                }
            }
            if (flagf != 1) {
                if (personResp.getUserIDCardBack() != null) {
                    requestPerson.setUserIdCardBack(personResp.getUserIDCardBack());
                }
            }
        }
        // Name and ID number come from setPersonInfo. The user ID reads personResp without a null
        // check; onClick blocks submission when personResp is null.
        requestPerson.setRealName(personName);
        requestPerson.setCardUserId(personResp.getUserId());
        CardConfig config = CardConfig.getInstance();
        requestPerson.setMobile(config.mobile);
        requestPerson.setIdCardNo(idNo);
        String json;
        if (!(gson instanceof Gson)) {
            json = gson.toJson(requestPerson);
        } else {
            json = g_2.j(gson, requestPerson);
        }
        // Both flows send through this shared post method and handle the reply the same way.
        sendQiYeRegisterPost(json);
    }

    // 企业用户注册
    private void requestQiYeRegister() {
        // Like the personal request, each image without a finished upload falls back to the URL
        // stored in the response.
        if (personResp != null) {
            if (flagGongsiz != 1) {
                if (personResp.getBusinessLicenseImg() != null) {
                    registerCompany.setBusinessLicenseImg(personResp.getBusinessLicenseImg());
                }
            }
            if (flagz != 1) {
                if (personResp.getUserIDCardFront() != null) {
                    registerCompany.setUserIDCardFront(personResp.getUserIDCardFront());
                }
            }
            if (flagf != 1) {
                if (personResp.getUserIDCardBack() != null) {
                    registerCompany.setUserIDCardBack(personResp.getUserIDCardBack());
                }
            }
        }
        registerCompany.setLegalPerson(personName);
        registerCompany.setUserIdCardNo(idNo);
        // For an existing company, this runs after the fallbacks above, so the company record's
        // license image, name and expiry replace them. A new company takes the typed name and the
        // chosen expiry.
        if (isHaveCompanyInfo) {
            registerCompany.setCompanyName(companyInfo.getCompanyName());
            registerCompany.setExpiryDate(companyInfo.getExpiryDate());
            registerCompany.setBusinessLicenseImg(companyInfo.getBusinessLicense());
        } else {
            registerCompany.setCompanyName(company_reserve_name_nohave_tv.getText().toString().trim());
            registerCompany.setExpiryDate(chooseCpyTime);
        }
        // The ID card type is copied only when the response holds one; otherwise the request keeps
        // its default.
        registerCompany.setCardUserId(personResp.getUserId());
        CardConfig config = CardConfig.getInstance();
        registerCompany.setMobile(config.mobile);
        if (personResp != null && personResp.getUserIDCardType() != null) {
            registerCompany.setUserIDCardType(personResp.getUserIDCardType());
        }
        String json;
        if (!(gson instanceof Gson)) {
            json = gson.toJson(registerCompany);
        } else {
            json = g_2.j(gson, registerCompany);
        }
        sendQiYeRegisterPost(json);
    }

    private void sendQiYeRegisterPost(String param) {


        doObRequest(param, new PurchaseObserver<RegisterRsp>(this) {

            @Override
            public void onSuccess(RegisterRsp t) {
                super.onSuccess(t);
                // Only the code "0000000" is handled here. Status "1" shows a review notice whose
                // button just closes it, and status "2" moves on to the order screen. Any other
                // status or code does nothing further in this method.
                if (t.getRespCode().equals("0000000")) {
                    String status = t.getStatus();
                    if (status != null) {
                        if (status.equals("1")) {
                            createDialog("提示", "我们将在一个工作日内对您的资料进行审核。通过后，即可购买", "", "确定", null, new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    com.networkbench.agent.impl.instrumentation.b_2.a(v, this);
                                    com.networkbench.agent.impl.instrumentation.b_2.b();
                                }
                            }).show();
                        } else if (status.equals("2")) {
                            goNextForBuy();
                        }
                    }
                }
            }
        });
    }

    private void setEditTextFocus(EditText editText) {
        // Any text change or focus gain marks the form as edited. Callers attach this after
        // prefilling the fields, so the prefill itself does not set the flag.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isModifyIntention = true;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    isModifyIntention = true;
                }
            }
        });
    }

    private void setGerenXinxi() {
        // Shows the notice and sets the personal prompt text.
        select_purchase_type_shenhe_tv.setVisibility(View.VISIBLE);
        select_purchase_type_shenhe_tv.setText("请确认您的个人资料");
    }

    private void setPersonInfo(EditText tempPersonName, EditText tempPersonIdno, ImageView frontImg, ImageView backImg) {
        // Name and ID come from the bean when it holds both; otherwise each comes from the
        // response if non-empty. The fields show the LibUtils-formatted text, while idNo and
        // personName keep the raw values for the request.
        if (personResp != null) {
            if (preToOrderBean.getRealName() != null && preToOrderBean.getRealNameNum() != null) {
                idNo = preToOrderBean.getRealNameNum();
                personName = preToOrderBean.getRealName();
                tempPersonName.setText(LibUtils.checkNameLength(preToOrderBean.getRealName()));
                tempPersonIdno.setText(LibUtils.getCertNo(preToOrderBean.getRealNameNum()));
            } else {
                if (!TextUtils.isEmpty(personResp.getIdentityNo())) {
                    idNo = personResp.getIdentityNo();
                    tempPersonIdno.setText(LibUtils.getCertNo(personResp.getIdentityNo()));
                }
                if (!TextUtils.isEmpty(personResp.getRealName())) {
                    personName = personResp.getRealName();
                    tempPersonName.setText(LibUtils.checkNameLength(personResp.getRealName()));
                }
            }
            // The cursor moves to the end of each field, then the fields are disabled so the
            // stored identity cannot be edited.
            tempPersonName.setSelection(tempPersonName.getText().toString().length());
            tempPersonIdno.setSelection(tempPersonIdno.getText().toString().length());
            tempPersonName.setEnabled(false);
            tempPersonIdno.setEnabled(false);
            // Stored ID images load into the given views. Empty or null URLs leave the placeholder
            // the caller set.
            if (personResp.getUserIDCardBack() != null && !personResp.getUserIDCardBack().equals("")) {
                GlideUtils.loadImage(CardPurchaseTypeAct.this, personResp.getUserIDCardBack(), backImg, R.drawable.shangchuan_icon, 0);
            }
            if (personResp.getUserIDCardFront() != null && !personResp.getUserIDCardFront().equals("")) {
                GlideUtils.loadImage(CardPurchaseTypeAct.this, personResp.getUserIDCardFront(), frontImg, R.drawable.shangchuan_icon, 0);
            }
        }

    }

    private void setQiyeXinxi() {
        // Only changes the prompt text; unlike setGerenXinxi, it does not touch visibility.
        select_purchase_type_shenhe_tv.setText("请确认您的企业资料");
    }

    private void setSelectCompany() {
        // Hides the personal views and fetches company data. The response decides which company
        // layout appears.
        person_reserve_layout.setVisibility(View.GONE);
        person_reserve_photo_layout.setVisibility(View.GONE);
        requestType = 2;
        // Resetting the response drops image URLs and identity data from any earlier load before
        // the new request starts.
        personResp = new GetCompanyUserInfoRsp();
        requestCompanyInfo(requestType);
    }

    private void setSelectPerson() {
        company_reserve_have_layout.setVisibility(View.GONE);
        company_reserve_nohave_layout.setVisibility(View.GONE);
        company_reserve_business_layout.setVisibility(View.GONE);
        company_auth_photo_layout.setVisibility(View.GONE);
        person_reserve_layout.setVisibility(View.VISIBLE);
        requestType = 1;
        personResp = new GetCompanyUserInfoRsp();

        // The ID number and photo rows appear only for a large order, which matches the photo
        // checks in gerenBuyCardJump.
        if (isExcess) {
            person_reserve_photo_layout.setVisibility(View.VISIBLE);
            person_reserve_idno_layout.setVisibility(View.VISIBLE);
        } else {
            person_reserve_photo_layout.setVisibility(View.GONE);
            person_reserve_idno_layout.setVisibility(View.GONE);
        }
        requestCompanyInfo(requestType);
    }

    private void showImage(String path) {
        // Starts an upload into the view and progress ring of the current slot, keeping the new
        // tracker in that slot's field. An index outside 1–4 uploads nothing.
        switch (index) {
            case 1:
                uploadImg(path, (businessProgress = new CustomerProgress(select_purchase_type_btn, person_reserve_photo_business_imgpiv)), person_reserve_photo_business_img);
                break;
            case 2:
                uploadImg(path, (frontProgress = new CustomerProgress(select_purchase_type_btn, person_reserve_photo_front_imgpiv)), person_reserve_photo_front_img);
                break;
            case 3:
                uploadImg(path, (backProgress = new CustomerProgress(select_purchase_type_btn, person_reserve_photo_back_imgpiv)), person_reserve_photo_back_img);
                break;
            case 4:
                uploadImg(path, (companyAuthProgress = new CustomerProgress(select_purchase_type_btn, company_auth_photo_imgpiv)), company_auth_photo_img);
                break;
        }
    }

    private void uploadImg(final String path, final CustomerProgress progressBar, final ImageView img) {
        // The image is compressed first, and the compressed file is what gets uploaded.
        File file = MCompressor.from().fromFilePath(path).compress();
        final int slot = index;
        // The form field name is the file path with its slashes removed; for example, "/a/b.jpg"
        // becomes "ab.jpg". Progress goes to the given tracker on the main thread, and the
        // subscription is kept so it can be disposed.
        uploadDisposables.add(((d0_2) rxhttp.wrapper.param.RxHttp.postForm(CardConstant.UPLOAD_IMAGE_URL).addFile(file.getPath().replace("/", ""), file).upload(AndroidSchedulers.mainThread(), progressBar)).toObservableString().subscribe(s -> {
            // The reply string is parsed into UploadImgRsp, whose URL becomes the value stored for
            // the slot.
            UploadImgRsp rsp = (UploadImgRsp) ((!(gson instanceof Gson)) ? gson.fromJson(s, UploadImgRsp.class) : g_2.g(gson, s, UploadImgRsp.class));
            String imgPath = rsp.getUrl();
            // slot holds the index from when the upload started, so later taps on other slots do
            // not change where this URL goes. Each success stores the URL in the outgoing request
            // and in personResp as well, because the submit checks read personResp.
            switch (slot) {
                case 1:
                    registerCompany.setBusinessLicenseImg(imgPath);
                    personResp.setBusinessLicenseImg(imgPath);
                    flagGongsiz = 1;
                    break;
                case 2:
                    personResp.setUserIDCardFront(imgPath);
                    if (requestType == 1) {
                        requestPerson.setUserCardIdFront(imgPath);
                    } else {
                        registerCompany.setUserIDCardFront(imgPath);
                    }
                    flagz = 1;
                    break;
                case 3:
                    personResp.setUserIDCardBack(imgPath);
                    if (requestType == 1) {
                        requestPerson.setUserIdCardBack(imgPath);
                    } else {
                        registerCompany.setUserIDCardBack(imgPath);
                    }
                    flagf = 1;
                    break;
                case 4:
                    registerCompany.setCompanyAuthorization(imgPath);
                    personResp.setCompanyAuth(imgPath);
                    flagSqh = 1;
                    break;
            }
            // The uploaded image is shown from its server URL, with the upload icon as
            // placeholder.
            GlideUtils.loadImage(this, rsp.getUrl(), img, R.drawable.shangchuan_icon, 0);

        }, e -> {
            // A failed upload sets the slot's flag back to 2, so the submit chain rejects that
            // slot if it was tapped.
            switch (slot) {
                case 1:
                    flagGongsiz = 2;
                    break;
                case 2:
                    flagz = 2;
                    break;
                case 3:
                    flagf = 2;
                    break;
                case 4:
                    flagSqh = 2;
                    break;
            }
            showToast("上传失败,请重新上传!");
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The 1231/1321 pair is the company chooser's reply. It replaces the selected company, its
        // address in the bean and the shown name.
        if (requestCode == 1231 && resultCode == 1321) {
            if (data.hasExtra("companyInfo")) {
                companyInfo = (GetCompanyItem) data.getExtras().getSerializable("companyInfo");
                preToOrderBean.setCompanyAddress(companyInfo.getCompanyAddress());
                company_reserve_name_have_tv.setText(companyInfo.getCompanyName());
            }

        } else if (resultCode == RESULT_OK) {
            // The path starts empty so that every branch passes a non-null string to showImage.
            String imagePath = "";
            switch (requestCode) {
                case REQUEST_CAMERA_CODE:
                    // The camera returns one path under the key "result"; an empty path stops with
                    // a toast.
                    imagePath = data.getStringExtra("result");
                    if (TextUtils.isEmpty(imagePath)) {
                        showToast("请重新拍照");
                        return;
                    }
                    showImage(imagePath);
                    break;
                case REQUEST_LIST_CODE:
                    // The gallery returns a list under the same key, and only its first entry is
                    // uploaded.
                    List<String> pathList = data.getStringArrayListExtra("result");
                    if (pathList == null || pathList.size() < 0) {
                        showToast("请重新选择");
                        return;
                    }
                    if (pathList.size() > 0) {
                        imagePath = pathList.get(0);
                    }
                    showImage(imagePath);
                    break;
                default:
                    showImage(imagePath);
                    break;
            }
        } else {
            // Any other result clears all click flags, so a cancelled pick does not make the
            // submit chain demand that slot.
            clickBack = false;
            clickFront = false;
            clickBussiness = false;
        }
    }

    @Override
    public void onClick(View v) {
        com.networkbench.agent.impl.instrumentation.b_2.a(v, this);
        // Dispatches by view ID: back, company chooser, the four photo slots, and submit.
        int id = v.getId();
        if (id == R.id.btn_return) {
            mfinish();
        } else if (id == R.id.company_reserve_name_click) {
            // The chooser gets the company list only when it is non-empty, plus the bean. Its
            // reply comes back under request code 1231.
            Intent intent = new Intent(this, CardChooseCompanyAct.class);
            Bundle b = new Bundle();
            if (companyInfos != null && companyInfos.size() > 0) {
                b.putSerializable("companyInfos", (Serializable) companyInfos);
            }
            b.putSerializable("preToOrderBean", preToOrderBean);
            intent.putExtras(b);
            startActivityForResult(intent, 1231);
        } else if (id == R.id.person_reserve_photo_front_img) {
            // Each photo tap hides the keyboard, records the slot and its click flag, then opens
            // the a_2 sheet with this screen as listener. The choice returns through onClick(int).
            hideKeybord();
            index = 2;
            clickFront = true;
            a_2.a(CardPurchaseTypeAct.this, CardPurchaseTypeAct.this, null);
        } else if (id == R.id.person_reserve_photo_back_img) {
            hideKeybord();
            index = 3;
            clickBack = true;
            a_2.a(CardPurchaseTypeAct.this, CardPurchaseTypeAct.this, null);
        } else if (id == R.id.person_reserve_photo_business_img) {
            hideKeybord();
            clickBussiness = true;
            index = 1;
            a_2.a(CardPurchaseTypeAct.this, CardPurchaseTypeAct.this, null);
        } else if (id == R.id.company_auth_photo_img) {
            hideKeybord();
            clickBussiness = true;
            index = 4;
            a_2.a(CardPurchaseTypeAct.this, CardPurchaseTypeAct.this, null);
        } else if (id == R.id.select_purchase_type_btn) {
            // A null personResp means the info request failed, so neither flow may submit.
            // Otherwise requestType picks the personal or company checks.
            if (personResp == null) {
                showToast("获取信息失败,请稍后重试");
            } else if (requestType == 1) {
                gerenBuyCardJump();
            } else {
                qiyeBuyCardJump();
            }
        }
        com.networkbench.agent.impl.instrumentation.b_2.b();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        z_2.E(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.card_act_purchase_type);
        // The date helper is created before initView, which registers its callback. The picker
        // gets a Glide loader before any picker opens.
        chooseDateUtils2 = new ChooseDateUtils(CardPurchaseTypeAct.this);
        ImagePickerNavigator.getInstance().init(new ImageLoader() {

            @Override
            public void displayImage(Context context, String path, ImageView imageView) {
                GlideUtils.loadImage(context, path, imageView, 0, 0);
            }
        });
        // Today's date is read once and used as the reference for every expiry check on this
        // screen.
        endTime = DateUtils.getDate2();
        initView();
        // initIntent runs after initView because it switches layouts and starts the info request
        // that fills the views.
        initIntent();
        c_2.c();
    }

    @Override
    public void onClick(int which) {
        // Sheet choice 100 opens the gallery and 200 opens the camera. Any other value, including
        // a cancel, does nothing.
        switch (which) {
            case 100:
                choosePic();
                break;
            case 200:
                openCamera();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Passes every key through to the base class unchanged.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        c_2.d(getClass().getName());
        super.onRestart();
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
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops all pending uploads, so no result callback touches views or flags after
        // the screen is destroyed.
        uploadDisposables.dispose();
    }
}
