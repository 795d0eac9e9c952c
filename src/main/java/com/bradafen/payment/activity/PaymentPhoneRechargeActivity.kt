/*
 * Runs the phone top-up screen. The user types a number and picks one amount from a three-column
 * grid, then confirms in a dialog before being sent to order confirmation. The grid's amounts and
 * hint text load once in initData. When the input reaches 11 characters, a carrier lookup shows or
 * hides the error banner. Each resume also removes spaces from a copied mobile number on the
 * clipboard. selectPos and rechargeMoneySku are always set together, and the order step reads the
 * selected item and the current input.
 */
package com.bradafen.payment.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.networkbench.agent.impl.instrumentation.a0
import com.networkbench.agent.impl.instrumentation.b_2
import com.networkbench.agent.impl.instrumentation.c_2
import com.networkbench.agent.impl.instrumentation.m_2
import com.networkbench.agent.impl.instrumentation.z_2
import com.bradafen.base.base.BaseActivity
import com.bradafen.common.dialog.ConfirmOrCancelDialog
import com.bradafen.common.model.GoodsDetailBean
import com.bradafen.common.model.OrderSkuBO
import com.bradafen.common.model.SkuObject
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.common.utils.RegularUtils
import com.bradafen.common.utils.UserManager
import com.bradafen.payment.adapter.BuyCardMoneyAdapter
import com.bradafen.payment.databinding.PaymentPhoneRechargeBinding
import com.bradafen.payment.viewmodel.PaymentViewModel
import com.bradafen.ui.decoration.ThireClumnsDecoration
import com.bradafen.ui.title.OnTitleBarListener
import java.util.regex.Matcher
import java.util.regex.Pattern
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The route path lets this screen be opened by path through the router, and the companion helper
 * opens it by explicit class.
 */
@Route(path = "/pay/phoneRecharge")
@m_2
class PaymentPhoneRechargeActivity : BaseActivity(), View.OnClickListener, OnTitleBarListener {

    companion object {

        /**
         * Starts the activity from the given context with no extras, because the screen loads all
         * of its data itself.
         */
        fun startPaymentPhoneRechargeActivity(context: Context) {
            context.startActivity(Intent(context,PaymentPhoneRechargeActivity::class.java))
        }
    }

    @JvmField
    var _nbs_trace: a0? = null
    private val mViewModel:PaymentViewModel by viewModel()
    private lateinit var mBinding:PaymentPhoneRechargeBinding
    var buyCardMoneyAdapter:BuyCardMoneyAdapter? = null
    private var rechargePhone = ""
    /**
     * -1 means no amount is selected. It changes only together with rechargeMoneySku, so -1 always
     * pairs with a null item.
     */
    var selectPos = -1
    private var rechargeMoneySku:SkuObject? = null
    private var mGoodsDetailBean : GoodsDetailBean? = null

    /**
     * The binding must be inflated and set before the init calls, because each of them reads
     * mBinding.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        z_2.E(PaymentPhoneRechargeActivity::class.java.name)
        super.onCreate(savedInstanceState)
        mBinding =  PaymentPhoneRechargeBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        ImmersionBar.with(this).statusBarDarkFont(true)
            .titleBar(mBinding.viewLoginStatusBar).init()
        initView()
        initListener()
        initData()
        c_2.c()
    }

    private fun initView(){
        mBinding.paymentTitleBar.setOnTitleBarListener(this)
        val gridLayoutManager = GridLayoutManager(this,3)
        mBinding.paymentRechargeRecylerview.layoutManager = gridLayoutManager
        mBinding.paymentRechargeRecylerview.addItemDecoration(ThireClumnsDecoration(16))
        buyCardMoneyAdapter = BuyCardMoneyAdapter()
        mBinding.paymentRechargeRecylerview.adapter = buyCardMoneyAdapter
        // Tapping the selected cell clears it, and tapping any other cell selects it. Example:
        // with selectPos 2, tapping 2 gives -1 and null, while tapping 4 gives 4 and item 4. The
        // adapter then redraws in full so the old highlight is cleared.
        buyCardMoneyAdapter!!.setOnItemClickListener { adapter, view, position ->
            if(selectPos == position){
                selectPos = -1
                rechargeMoneySku = null
            }else{
                selectPos = position
                rechargeMoneySku = adapter.getItem(position) as SkuObject?
            }
            buyCardMoneyAdapter!!.setSelectPosition(selectPos)
            buyCardMoneyAdapter!!.notifyDataSetChanged()
        }

        // The checks run in order: empty input, then mobile format, then amount chosen. Only the
        // format failure also shows the inline banner.
        mBinding.paymentRechargeBtn.setOnClickListener {
            rechargePhone = mBinding.paymentPhoneRechargeEt.inputContent
            if (rechargePhone.isNullOrEmpty()){
                showToast("请输入充值的手机号码")
                return@setOnClickListener
            }

            if (!RegularUtils.isMobile(rechargePhone)){
                showToast("请输入正确手机号")
                mBinding.tvErrorTip.text = "请输入正确手机号"
                mBinding.llRechargeTop.visibility = View.VISIBLE
                return@setOnClickListener
            }

            if (rechargeMoneySku == null){
                showToast("请选择充值金额")
                return@setOnClickListener
            }

            // Only the right button goes on to the order step. The left button just closes the
            // dialog, so the user can still edit the number.
            ConfirmOrCancelDialog.Build(this)
                .setTip("手机充值")
                .setContent("请确认手机号${rechargePhone}是否填写正确，一经提交无法修改")
                .setRightOnClickListener(object : ConfirmOrCancelDialog.OnClickBottomListener {
                    override fun onRightClick(dialog: Dialog) {
                        dialog.dismiss()
                        toConfirmOrder()
                    }

                    override fun onLeftClick(dialog: Dialog) {
                        dialog.dismiss()
                    }
                })
                .createDialog().show()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initListener(){
        // The lookup runs only when the text is exactly 11 characters long. Any other length hides
        // the banner, so a stale carrier warning goes away while the user edits.
        mBinding.paymentPhoneRechargeEt.textChangeAfterListener = {
            if (it?.length == 11){
                 mViewModel.orderMobileRegion(mBinding.paymentPhoneRechargeEt.inputContent).observe(this,
                     Observer {
                         if (it?.code == 0){
                             // The pattern puts a space before each group of three digits counted
                             // from the end. Example: "13812345678" becomes "13 812 345 678",
                             // because the last "678" has no group after it.
                             val regex = "(\\d+?)(?=(?:\\d{3})+\$)".toRegex()
                             val phone: String = mBinding.paymentPhoneRechargeEt.inputContent.replace(regex, "$1 ")
                             // A reply naming one of these three carriers shows the not-supported
                             // warning with the spaced number. The missing-field reply shows a
                             // toast instead, and any other reply hides the banner.
                             if (it.data == "电信" || it.data =="联通" || it.data =="移动" ){
                                 mBinding.tvErrorTip.text = "$phone: 归属地：${it.data} 异网不支持充值，请核对号码"
                                 mBinding.llRechargeTop.visibility = View.VISIBLE
                             }else if(it.data == "缺少字段") {
                                 showToast("业务无法支持,仅支持移动,电信,联通")
                                 mBinding.llRechargeTop.visibility = View.GONE
                             }else{
                                 mBinding.llRechargeTop.visibility = View.GONE
                             }
                         }else{
                             // When the code is not 0, the server message is shown and the banner
                             // is hidden.
                             showToast(it?.msg)
                             mBinding.llRechargeTop.visibility = View.GONE
                         }
                     }
                     )
            }else{
                mBinding.llRechargeTop.visibility = View.GONE
            }
        }

    }

    private fun initData(){
        // Fills in the input only when the user is logged in. A null stored mobile gives an empty
        // field.
        if (UserManager.isLogin()){ // 当用户是登陆状态时默认显示登陆手机号
            mBinding.paymentPhoneRechargeEt.etInputContent.setText(UserManager.sUserInfo?.mobile ?: "")
        }

        // A non-null reply fills the grid and the hint text. Any error there, such as a failed
        // cast of skuList, is only printed, which leaves the grid as it was. A null reply shows an
        // empty-data toast.
        mViewModel.goodsSpuQueryRecharge().observe(this, Observer {
            if (it != null){
                try {
                    mGoodsDetailBean = it
                    buyCardMoneyAdapter?.setNewInstance(it.skuList as MutableList<SkuObject>)
                    // Removes every tag, e.g. "<p>10元</p>" becomes "10元". Entities such as
                    // "&nbsp;" are left as they are.
                    val p: Pattern = Pattern.compile("<[^>]+>", Pattern.CASE_INSENSITIVE)
                    val matcher: Matcher = p.matcher(it.content)
                    val content = matcher.replaceAll("") // 去掉所有的HTML标签元素。
                    mBinding.paymentPhoneRechargeHinttipTv.text = content
                }catch (e:Exception){
                    e.printStackTrace()
                }

            }else{
                showToast("充值信息为空")
            }
        })
    }

    private fun handleClipContent(){
        try {
            // The clipboard read is posted to the decor view, so it runs after onResume returns
            // rather than inline.
            window.decorView.post {
                var clipboardManager:ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                val primaryClip = clipboardManager.primaryClip
                if (primaryClip != null && primaryClip.itemCount > 0) {
                    val clipText = primaryClip.getItemAt(0)?.coerceToText(this)
                    if (clipText != null) {
                        // Strips spaces from the first clip item and, only when the result is a
                        // mobile number, writes it back as plain text, so a copied "138 1234 5678"
                        // pastes as 11 digits. Any failure is swallowed.
                        val realClipText = clipText.toString().replace(" ", "")
                        if (realClipText != clipText.toString() && RegularUtils.isMobile(realClipText)) {
                            clipboardManager.text = realClipText
                        }
                    }
                }
            }
        }catch (e:Throwable){ }
    }

    public override fun onRestart() {
        c_2.d(PaymentPhoneRechargeActivity::class.java.name)
        super.onRestart()
        c_2.e()
    }

    public override fun onStart() {
        com.networkbench.agent.impl.background.b_2.l().c(PaymentPhoneRechargeActivity::class.java.name)
        super.onStart()
        c_2.i()
    }

    override fun onResume() {
        c_2.f(PaymentPhoneRechargeActivity::class.java.name)
        super.onResume()
        // This runs on every resume, so a number copied in another app is cleaned before the user
        // pastes it.
        handleClipContent()
        c_2.g()
    }

    public override fun onStop() {
        com.networkbench.agent.impl.background.b_2.l().d(PaymentPhoneRechargeActivity::class.java.name)
        super.onStop()
    }

    /**
     * Adds nothing and passes every key to the base class.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onClick(view: View) {
        b_2.a(view,this)
        b_2.b()
    }

    /**
     * The title bar's left action closes the screen. The right and title actions below do nothing.
     */
    override fun onLeftClick(view: View) {
        finish()
    }

    override fun onRightClick(view: View) {
    }

    override fun onTitleClick(view: View) {

    }

    /**
     * A logged-out user is sent to login and no order is built. After logging in, they must
     * confirm again.
     */
    private fun toConfirmOrder(){
        if (!UserManager.isLogin()){
            UserManager.toLogin(this)
            return
        }
        val orderSkuList = arrayListOf<OrderSkuBO>()
        val orderSkuBO = OrderSkuBO()
        // Builds a one-item list with quantity 1 and the sale price as a Double. skuId and spuId
        // use !!, so a null in either one throws here. The phone number is read again from the
        // input, not from rechargePhone, and 1 is passed as the first argument.
        if (rechargeMoneySku != null){ //在选择了某一面额的时候
            orderSkuBO.num = 1
            orderSkuBO.sellPrice = rechargeMoneySku?.salePrice?.toDouble()
            orderSkuBO.skuId = rechargeMoneySku?.id!!
            orderSkuBO.spuId = rechargeMoneySku?.spuId!!
            orderSkuList.add(orderSkuBO)
            RouterActivityStart.startConfirmOrder(
                1
                ,orderSkuList,mGoodsDetailBean?.type,rechargePhone = mBinding.paymentPhoneRechargeEt.inputContent)
        }else{
            // Reached only if the selection was cleared after the dialog opened.
            showToast("没有商品")
        }

    }

}
