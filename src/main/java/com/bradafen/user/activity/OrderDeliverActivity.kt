/*
 * Shows delivery tracking for one order: the goods image and count, the courier name, logo,
 * tracking number and status, and a list of tracking nodes. Callers launch it through
 * startExpressActivity, which packs every value into Intent extras; onCreate reads them back, then
 * initView sets up the list and initData picks the data source. With the order source flag set,
 * data is fetched through DeliverViewModel by order number and mobile and observed as LiveData;
 * otherwise the DeliverModel carried in the Intent is shown directly. setDeliverData switches the
 * screen between its empty and content states, and a copy button puts the shown tracking number on
 * the clipboard.
 */
package com.bradafen.user.activity

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.bradafen.base.base.BaseActivity
import com.bradafen.base.extension.click
import com.bradafen.base.utils.ToastUtil
import com.bradafen.ui.title.OnTitleBarListener
import com.bradafen.user.adapter.DeliverListAdapter
import com.bradafen.user.databinding.UserActivityExpressBinding
import com.bradafen.user.model.DeliverItem
import com.bradafen.user.model.DeliverModel
import com.bradafen.user.model.DeliverStatus
import com.bradafen.user.viewmodel.DeliverViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@Route(path = "/user/order_deliver")
class OrderDeliverActivity : BaseActivity() {
    private lateinit var mBinding: UserActivityExpressBinding
    private val mViewModel: DeliverViewModel by viewModel()
    private val mAdapter = DeliverListAdapter()
    private var mGoodImg: String? = null
    private var mOrderSn: String? = ""
    private var mDeliverySn: String = ""
    private var mMobile: String? = ""
    private var mGoodsNum: Int = 0
    /**
     * Chooses the data source: true fetches by order number, false displays mDeliverModel from the
     * Intent.
     */
    private var isOldOrderDeliver: Boolean = false
    private var mDeliverModel: DeliverModel? =null

    private fun initData() {
        // With no order number, old orders load nothing and the loading state set in onCreate
        // then stays on screen.
        if (mOrderSn == null && !isOldOrderDeliver) setDeliverData(mDeliverModel)
        // When the flag is false, the model is shown exactly once: by the check above if the order
        // number is null, or by the else branch here if it is not.
        mOrderSn?.let {
            if (isOldOrderDeliver){
                val result = mViewModel.getOrderOldMallDeliver(it,mMobile)
                // The observer is tied to this activity's lifecycle, so it stops receiving updates
                // once the screen is destroyed; a null result replaces the loading state with the
                // empty state.
                result.observe(this, Observer{result->
                    if (result == null) {
                        showEmpty()
                    } else {
                        setDeliverData(result)
                    }
                })
            }else{
                setDeliverData(mDeliverModel)
            }
        }
    }

    private fun initRecyclerView() {
        mBinding.rvList.layoutManager = LinearLayoutManager(this)
        mBinding.rvList.adapter = mAdapter
    }

    private fun initView() {
        initRecyclerView()
        initData()
    }

    private fun setClio(content: String) {
        val clipboardManager =
            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.text = content
        ToastUtil.show("复制成功")
    }

    private fun setDeliverData(result: DeliverModel?) {
        if (result == null) {
            showEmpty()
        } else {
            showContent()
            mBinding.ivGoodsImg.load(mGoodImg)
            // mGoodsNum falls back to 0 when the extra is absent, so the count then reads 0.
            mBinding.tvGoodName.text = "共${mGoodsNum}件"
            mBinding.tvExpressName.text = result.textName
            mBinding.ivExpressLogo.load(result.logo)
            mBinding.tvExpressNum.text = result.mailNo
            // A null or unmatched status code yields null here, which leaves the status text blank
            // rather than failing.
            mBinding.tvExpressStatus.text = getDeliverStatusByCode(result.status)?.value

            // A null node list leaves whatever the adapter already holds unchanged.
            result.deliverNodeResList?.let {
                mAdapter.setNewData(it as ArrayList<DeliverItem>)
            }
        }
    }

    private fun getDeliverStatusByCode(integer: Int?): DeliverStatus? {
        // Linear search over every enum constant; the first constant whose code equals the
        // argument wins, and a null argument matches only a null code.
        return DeliverStatus.values().find {
            it.code == integer
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = UserActivityExpressBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .statusBarColor(com.bradafen.user.R.color.white)
            .init()
        mGoodImg = intent.getStringExtra(KEY_GOODS_IMG)
        mOrderSn = intent.getStringExtra(KEY_ORDER_SN)
        mDeliverySn = intent.getStringExtra(KEY_DELIVERY_SN).toString()
        mMobile = intent.getStringExtra(KEY_MOBILE)
        mGoodsNum = intent.getIntExtra(KEY_GOODS_NUM,0)
        isOldOrderDeliver = intent.getBooleanExtra(KEY_ORDER_SOURCE,false)
        mDeliverModel = intent.getParcelableExtra<DeliverModel>(KEY_DELIVERY_MODEL)

        // The loading state is registered and shown only for the fetched path, before initView
        // starts the request; the Intent-model path never enters it.
        if (isOldOrderDeliver){
            setLoadSir(mBinding.llContent)
            showLoading()
        }

        initView()
        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener{
            override fun onLeftClick(v: View?) {
                finish()
            }

            override fun onRightClick(v: View?) {
            }

            override fun onTitleClick(v: View?) {
            }
        })
        // Copies whatever the tracking number view currently shows, so a tap before data arrives
        // copies the layout's initial text.
        mBinding.tvExpressNumCopy.click {
            val expressNum = mBinding.tvExpressNum.text.toString()
            setClio(expressNum)
        }
    }

    companion object {
        private const val KEY_GOODS_IMG = "goodsImg"
        private const val KEY_ORDER_SN = "orderSn"
        private const val KEY_DELIVERY_SN = "deliverySn"
        private const val KEY_MOBILE = "mobile"
        private const val KEY_GOODS_NUM = "goodsNum"
        private const val KEY_ORDER_SOURCE = "orderSource"
        private const val KEY_DELIVERY_MODEL = "deliveryModel"

        /**
         * orderSn and mobile are the fetch inputs; deliveryModel is only read when orderSource is
         * false.
         */
        fun startExpressActivity(
            context: Context,
            goodsImg:String,
            orderSn: String?,
            mobile: String?,
            goodsNum: Int,
            orderSource: Boolean =false,
            deliverySn: String ="",
            deliveryModel: DeliverModel? = null
        ) {
            val intent = Intent(context, OrderDeliverActivity::class.java).apply {
                putExtra(KEY_GOODS_IMG, goodsImg)
                putExtra(KEY_ORDER_SN, orderSn)
                putExtra(KEY_DELIVERY_SN, deliverySn)
                putExtra(KEY_MOBILE, mobile)
                putExtra(KEY_GOODS_NUM, goodsNum)
                putExtra(KEY_ORDER_SOURCE, orderSource)
                // The activity reads this extra back with getParcelableExtra, so the model travels
                // as a Parcelable.
                putExtra(KEY_DELIVERY_MODEL, deliveryModel)
            }
            context.apply {
                startActivity(intent)
            }
        }
    }
}
