/*
 * Collects a bank card's number, bank, card type, credit details and phone number, requests an SMS
 * code to sign the card, then submits that code to complete the signing. onCreate inflates the
 * binding and looks up the user-info service. It then registers the LiveData observers before
 * wiring the views; the auth observer fills in the name, ID and phone. Request values shared
 * between handlers live in the activity's vars: checkParams re-reads cardNo and mobile from the
 * inputs, while bankNo, cardType and expired change only through the bank list, the card-type
 * dialog and the date picker. The send-code click must succeed before the next-step click, because
 * only it sets isSendSms and signToken.
 */
package com.bradafen.payment.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.gyf.immersionbar.ImmersionBar
import com.bradafen.ability.umeng.analyse.AnalyseUtil
import com.bradafen.base.base.BaseActivity
import com.bradafen.common.dialog.BankListBottomFragment
import com.bradafen.common.dialog.DatePickerBottomDialog
import com.bradafen.common.model.BankCardInfoModel
import com.bradafen.common.model.UserInfo
import com.bradafen.common.provider.IUserInfoService
import com.bradafen.common.utils.DoubleClickUtils
import com.bradafen.common.utils.RegularUtils
import com.bradafen.common.utils.SpaceStrUtils
import com.bradafen.common.utils.TextProtrolUtils
import com.bradafen.common.utils.photoselecter.RxDialogChooseImage
import com.bradafen.payment.R
import com.bradafen.payment.databinding.PaymentAddBankBinding
import com.bradafen.payment.model.request.BankSignRequestBean
import com.bradafen.payment.viewmodel.PaymentViewModel
import com.bradafen.ui.title.OnTitleBarListener
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Registered with ARouter under this path, so other modules can open it by route; the companion
 * helper starts it with a plain Intent instead.
 */
@Route(path = "/pay/addbank")
class PaymentAddBankActivity: BaseActivity(), View.OnClickListener,OnTitleBarListener {
    companion object {
        const val ERROR_BIND_BANK = 400010
        fun startPaymentAddBankActivity(context: Context){
            context.startActivity(Intent(context,PaymentAddBankActivity::class.java))
        }
    }
    lateinit var mBinding:PaymentAddBankBinding
    private val mViewModel: PaymentViewModel by viewModel()
    var signToken: String
    var mobile:String
    var authName: String
    var authIdno:String
    var cardNo:String
    val certType:String
    //信用安全码
    var cvv2:String
    //信用卡有效期
    var expired:String
    var cardType:String
    var bankNo:String
    lateinit var dialogChooseImage: RxDialogChooseImage
    private lateinit var userInfoService: IUserInfoService
    private lateinit var datePickerBottomDialog: DatePickerBottomDialog
    /**
     * Every request field starts empty except certType, which stays fixed; checkParams treats an
     * empty bankNo, cardType or expired as a choice the user has not made yet.
     */
    init {
        signToken=""
        mobile=""
        authName=""
        authIdno=""
        cardNo=""
        certType="01"
        cvv2=""
        expired=""
        cardType=""
        bankNo=""
    }

    private val bankListBottomFragment :BankListBottomFragment = BankListBottomFragment()
    /**
     * Set only once a sign request returns a token; the next-step click refuses to submit while it
     * is false, and nothing here resets it.
     */
    var isSendSms = false
    /**
     * Checks run in a fixed order and stop at the first failure with a toast, so the user sees one
     * message at a time. CVV2 and expiry are required only when the credit block is visible and
     * cardType is P2. The fast double-click guard runs last, so a rapid second tap fails silently
     * even after every field passes.
     */
    private fun checkParams():Boolean{
        cardNo = mBinding.paymentAddbankCardnoEt.textWithoutSpace

        mobile = mBinding.paymentAddbankCardPhoneEt.text.toString()
        if (TextUtils.isEmpty(cardNo)){
            showToast("请输入银行卡卡号")
            return false
        }
        if (TextUtils.isEmpty(bankNo)){
            showToast("请选择所属银行")
            return false
        }
        if (TextUtils.isEmpty(cardType)){
            showToast("请选择卡类型")
            return false
        }
        //信用卡
        if (mBinding.creditInfoLl.visibility==View.VISIBLE&&cardType.equals("P2")){
            cvv2 = mBinding.paymentAddbankCardCVV2Et.text.toString()
            if (TextUtils.isEmpty(cvv2)){
                showToast("请输入安全码")
                return false
            }
            // expired is never read from a view; only the date picker sets it, and choosing P1
            // clears it.
            if (TextUtils.isEmpty(expired)){
                showToast("请选择有效期")
                return false
            }
        }

        if (TextUtils.isEmpty(mobile)){
            showToast("请输入手机号")
            return false
        }
        if (!RegularUtils.isMobile(mobile)){
            showToast("请输入正确的手机号")
            return false
        }

        if (DoubleClickUtils.isFastDoubleClick()){
            return false
        }
        return true
    }

    /**
     * 获取用户的实名信息
     */
    private fun getAuthInfo(){
        // When the real-name info arrives, the observer keeps the unmasked name and ID for the
        // request, then fills the form.
        mViewModel.userAuthInfo.observe(this){
            authName = it.name
            authIdno = it.idCard
            setAuthInfo()
        }
        // On an error, the observer re-enables the next-step button that the submit click made
        // unclickable, and it empties the SMS code input.
        mViewModel.errorLiveData.observe(this){
            mBinding.paymentAddbankBtn.isClickable=true
            mBinding.paymentAddbankCardsmsEt.text=""

        }
        mViewModel.loadingLiveData.observe(this){
            if (it){
                showLoadingDialog()
            }else{
                dismissLoadingDialog()
            }
        }
    }

    private fun initBankNameFragment(){
        // The selected bank's name is shown, and its code goes into bankNo, which checkParams
        // requires and the sign request sends.
        bankListBottomFragment.setBankNameSelectCallback(object : BankListBottomFragment.BankNameSelectCallback{
            override fun selectBank(selectBank: BankCardInfoModel) {
                mBinding.paymentAddbankCardnameEt.text=selectBank.bankname
                bankNo=selectBank.bankcode
            }
        })
    }
    private fun initView(){
        initBankNameFragment()
        TextProtrolUtils.setBankProtrol(mBinding.cslAgreement.tvAgreement)
        // Choosing P1 hides the credit block and clears the CVV2 input and expiry, so switching
        // back to credit starts the user again. Any other type shows the block and labels the card
        // as credit.
        dialogChooseImage= RxDialogChooseImage(this,object :RxDialogChooseImage.BankClickCallback{
            override fun setBankType(type: String) {
                cardType =type
                if (cardType==("P1")){
                    mBinding.creditInfoLl.visibility=View.GONE
                    mBinding.paymentAddbankCardCVV2Et.text=""
                    expired=""
                    mBinding.paymentAddbankCardExpireeEt.text=""
                    mBinding.paymentAddbankCardExpireeEt.hint="请选择有效期"
                    mBinding.paymentAddbankCardtypeEt.text="储蓄卡"

                }else{
                    mBinding.creditInfoLl.visibility=View.VISIBLE
                    mBinding.paymentAddbankCardtypeEt.text="信用卡"
                }
            }
        })
        mBinding.paymentTitleBar.setOnTitleBarListener(this)
        mBinding.paymentAddbankCardPhoneEt.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // The send-code view is enabled and selected only at exactly 11 characters, and only
            // while no countdown is running, so editing the phone during a countdown cannot
            // re-enable it.
            override fun afterTextChanged(s: Editable?) {
                if (!mBinding.paymentAddbankSendsmsTv.isCountDownStart()){
                    mBinding.paymentAddbankSendsmsTv.isSelected=s!=null&&s.length==11
                    mBinding.paymentAddbankSendsmsTv.isEnabled = s!=null&&s.length==11
                }

            }
        })
        mBinding.paymentAddbankCardsmsEt.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Next-step is enabled only at exactly six characters, matching the length check in
            // its click handler.
            override fun afterTextChanged(s: Editable?) {
                mBinding.paymentAddbankBtn.isSelected=s!=null&&s.length==6
                mBinding.paymentAddbankBtn.isEnabled = s!=null&&s.length==6
            }
        })
        mBinding.paymentAddbankCardtypeLl.setOnClickListener {
            dialogChooseImage. show()
        }
        mBinding.paymentAddbankCardnameLl.setOnClickListener {
            AnalyseUtil.bankCardClick("选择银行")
            bankListBottomFragment.show(supportFragmentManager,"bankBottomFragment")
        }

        mBinding.paymentAddbankCardExpireeLl.setOnClickListener {
            showDatePicker()
        }
        // Validates first, then builds the request positionally, so the argument order must match
        // BankSignRequestBean's constructor. The returned signToken is kept for the later submit.
        mBinding.paymentAddbankSendsmsTv.setOnClickListener {
            AnalyseUtil.bankCardClick("获取验证码")
            if (!checkParams()){
                return@setOnClickListener
            }
            val signSmsRequest = BankSignRequestBean(bankNo,cardNo,cardType,
                authIdno,certType,cvv2,expired,authName,mobile)
            mViewModel.getBankSingSet(signSmsRequest).observe(this) {
                isSendSms = true
                signToken = it.signToken
            }
        }
        // The checks repeat checkParams and then require a sent code, a six-character code and the
        // agreement box. The button becomes unclickable before the request to block repeat
        // submits, and a successful sign closes the screen.
        mBinding.paymentAddbankBtn.setOnClickListener{
            AnalyseUtil.bankCardClick("下一步")
            if (!checkParams()){
                return@setOnClickListener
            }
            var smsCode = mBinding.paymentAddbankCardsmsEt.text.toString()
            if (!isSendSms){
                showToast("请先发送验证码")
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(smsCode)){
                showToast("请输入验证码")
                return@setOnClickListener
            }
            if (smsCode.length!=6){
                showToast("请输入6位验证码")
                return@setOnClickListener
            }
            if (!mBinding.cslAgreement.cbAgree.isChecked){
                showToast("请阅读协议并勾选")
                return@setOnClickListener
            }
            mBinding.paymentAddbankBtn.isClickable=false
            mViewModel.bankCardSing(signToken,smsCode).observe(this) {
                finish()
            }
        }
    }


    /**
     * The phone comes from the user-info service, not from the auth result. Name and ID are
     * displayed masked and locked, while the request uses the unmasked authName and authIdno.
     */
    private fun setAuthInfo() {
        var userInfoModel:UserInfo?= userInfoService.userInfo()
        mobile=userInfoModel?.mobile.toString()
        mBinding.paymentAddbankCardPhoneEt.text=mobile
        mBinding.paymentAddbankNameEt.setText(SpaceStrUtils.desensitizedName(authName))
        mBinding.paymentAddbankNameEt.isEnabled=false
        mBinding.paymentAddbankIdnoEt.setText(SpaceStrUtils.desensitizedIdNumber(authIdno))
        mBinding.paymentAddbankIdnoEt.isEnabled=false
    }

    /**
     * A new year-month dialog is built on each tap. Its callback stores the full value in expired
     * and displays characters 2–3 as the year and 4–5 as the month, in month/year order.
     */
    private fun showDatePicker() {
        datePickerBottomDialog = DatePickerBottomDialog(this)
        datePickerBottomDialog.initView()
        datePickerBottomDialog.setDisplayType(DatePickerBottomDialog.YEAR_MONTH)
        datePickerBottomDialog.setFormatDate(DatePickerBottomDialog.FORMAT_YYYYMM)
        datePickerBottomDialog.setDatePickerCallBack(object : DatePickerBottomDialog.DatePickerCallBack {
            @SuppressLint("SetTextI18n")
            override fun getDate(date: String) {
                expired=date
                if (date.length>= 5){
                    val year = date.subSequence(2,4)
                    val month = date.subSequence(4,6)
                    mBinding.paymentAddbankCardExpireeEt.text="$month/$year"
                }
            }
        })
        datePickerBottomDialog.show()
    }

    override fun onClick(v: View) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding=PaymentAddBankBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // Looked up before getAuthInfo, because the auth observer's setAuthInfo calls it; the cast
        // throws if the route yields a different type.
        userInfoService = ARouter.getInstance().build("/user/userinfo").navigation() as IUserInfoService
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .statusBarColor(R.color.white)
            .init();
        // Observers are registered before the views are wired, so loading, error and auth results
        // are handled from the start.
        getAuthInfo()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the send-code countdown so it does not outlive the activity.
        mBinding.paymentAddbankSendsmsTv.cancelCountTown()
    }

    /**
     * The title bar's left button just closes the screen without saving anything.
     */
    override fun onLeftClick(v: View) {
        finish()
    }

    override fun onRightClick(v: View) {

    }

    override fun onTitleClick(v: View) {
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

}
