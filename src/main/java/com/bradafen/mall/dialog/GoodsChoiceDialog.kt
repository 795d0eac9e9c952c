/*
 * Shows a bottom dialog where the shopper picks one value per spec group and a quantity, then adds
 * the goods to the cart or buys them. The host feeds it state through updateSpecData (spec groups,
 * defaults, validity) and updateSkuData (the matched SKU's code, image, price and stock). It gets
 * the selection back through selectCallBack and button presses through ActionCallBack. specMap
 * holds the chosen values and selectMap records which groups have a choice, and submitValid checks
 * both before any action callback fires. onCreate must run before the public update and set
 * methods, because those touch lateinit binding and mAdapter.
 */
package com.bradafen.mall.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import coil.Coil
import coil.request.ImageRequest
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.base.extension.click
import com.bradafen.base.utils.ResUtil
import com.bradafen.base.utils.ToastUtil
import com.bradafen.common.extension.changeMoneyStyle
import com.bradafen.common.helper.VoucherHelper
import com.bradafen.common.model.GoodsDetailBean
import com.bradafen.common.model.GoodsSkuInfo
import com.bradafen.common.model.GoodsSkuSpecValueRes
import com.bradafen.common.model.SpecGroup
import com.bradafen.common.utils.AmountUtils
import com.bradafen.common.utils.AppUtils
import com.bradafen.mall.R
import com.bradafen.mall.databinding.MallDialogGoodsChoiceBinding
import com.bradafen.ui.amount.AmountView
import com.bradafen.ui.dialog.CustomDialog
import com.bradafen.ui.tagflow.TagFlowLayout

class GoodsChoiceDialog constructor(
    context: Context,
    private var mActionType: Int,
    private val mGoodsDetailBean: GoodsDetailBean,
    var selectCallBack: (
        Map<Long, GoodsSkuSpecValueRes>
    ) -> Unit

) : CustomDialog(context) {

    /**
     * TYPE_ADD_CART and TYPE_BUY show the single confirm button, while any other value such as
     * TYPE_ALL shows both buttons; a type-2 voucher overrides all three.
     */
    companion object {
        const val TYPE_ADD_CART = 1
        const val TYPE_BUY = 2
        const val TYPE_ALL = 3
    }

    private lateinit var binding: MallDialogGoodsChoiceBinding

    private lateinit var mAdapter: GoodsSpecAdapter

    private var mGoodsSkuInfo: GoodsSkuInfo? = null

    private var goodsCode = ""

    /**
     * Keyed by specId, so each spec holds at most one value; every selectCallBack call passes this
     * same map object.
     */
    var specMap: MutableMap<Long, GoodsSkuSpecValueRes> = HashMap()

    /**
     * Insertion-ordered, so the toast in submitValid and the summary in updateSpecInfo follow the
     * spec group order.
     */
    var selectMap: MutableMap<SpecGroup, Boolean> = LinkedHashMap()

    /**
     * Set only by updateSpecData: true when any spec value has ifValid == 1, or when the spec list
     * is null.
     */
    private var mIsExistValid = false

    @SuppressLint("SetTextI18n")
    private fun initData() {
        goodsCode = mGoodsDetailBean.spuCode
        binding.tvGoodsCode.text = "编号：" + goodsCode
        val ivGoodsImg = binding.ivGoodsImg
        Coil.imageLoader(ivGoodsImg.context).enqueue(
            ImageRequest.Builder(ivGoodsImg.context)
                .data(mGoodsDetailBean.headImageUrl)
                .target(ivGoodsImg)
                .build()
        )
        // Prices differ, so a range is shown; for example, min 10 and max 20 shows both
        // descriptions joined by a dash.
        if (mGoodsDetailBean.minSalePrice != mGoodsDetailBean.maxSalePrice) {
            binding.tvSalePrice.text =
                "¥${mGoodsDetailBean.minSalePriceDes}-${mGoodsDetailBean.maxSalePriceDes}".changeMoneyStyle()
        } else {
            binding.tvSalePrice.text = "¥${mGoodsDetailBean.minSalePriceDes}".changeMoneyStyle()
        }

        // A type-2 voucher shows the exchange label instead of the price; INVISIBLE keeps the
        // price's layout space.
        if (!VoucherHelper.getVoucherTemplateId().isNullOrEmpty()) {
            if (VoucherHelper.getVoucherTemplateType() == 2) {
                binding.tvExchangeLabel.visibility = View.VISIBLE
                binding.tvSalePrice.visibility = View.INVISIBLE
            }
        }

    }

    private fun initListener() {
        binding.tvGoodsCode.click {
            AppUtils.toCopyContent(goodsCode)
        }

        // Any action type other than TYPE_ADD_CART ends in buy, so TYPE_ALL also buys from this
        // button.
        binding.tvConfirm.setOnClickListener {
            if (submitValid()) {
                if (mActionType == TYPE_ADD_CART) {
                    mActionCallBack?.addCart(binding.amountView.amount)
                } else if (mActionType == TYPE_BUY) {
                    mActionCallBack?.buy(binding.amountView.amount)
                } else {
                    mActionCallBack?.buy(binding.amountView.amount)
                }
            }
        }

        binding.tvAddCart.setOnClickListener {
            if (submitValid()) {
                mActionCallBack?.addCart(binding.amountView.amount)
            }
        }
        binding.tvBuy.setOnClickListener {
            if (submitValid()) {
                mActionCallBack?.buy(binding.amountView.amount)
            }
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }


    private fun initView() {
        binding.rvList.layoutManager = LinearLayoutManager(context)
        mAdapter = GoodsSpecAdapter(
            mGoodsDetailBean.specGroupList
        )
        binding.rvList.adapter = mAdapter
        // Reports the current selection once, when the list is first built.
        selectCallBack.invoke(specMap)
        // Each quantity change is forwarded to the host and refreshes the summary line, which
        // includes the amount.
        binding.amountView.setOnAmountChangeListener(object : AmountView.OnAmountChangeListener {
            override fun onAmountChange(view: View?, amount: Int, stock: Int) {
                mActionCallBack?.updateAmount(amount)
                updateSpecInfo()
            }

            override fun onAdd(view: View?, amount: Int, stock: Int) {
            }

            override fun onReduce(view: View?, amount: Int, stock: Int) {
            }

            override fun showNoStockMsg() {
                ToastUtil.show("商品库存不足")
            }

        })
        updateButton()
    }


    /**
     * Checks stock first, then stops at the first group without a choice; with Color true and Size
     * false, only the Size prompt is shown.
     */
    private fun submitValid(): Boolean {
        if (!mIsExistValid) {
            ToastUtil.show("商品库存不足")
            return false
        }

        for ((group, isSelect) in selectMap) {
            if (!isSelect) {
                ToastUtil.show("请选择" + group.specName)
                return false
            }
        }
        return true
    }

    /**
     * With no voucher template, only the two combined buttons are greyed out and disabled, and
     * confirm visibility is left as it is. Otherwise a type-2 voucher forces the single confirm
     * button with a fixed label, and other voucher types choose the layout by mActionType.
     */
    private fun updateButton() {
        if (VoucherHelper.getVoucherTemplateId().isNullOrEmpty()) {
            binding.tvAddCart.background =
                ResUtil.getDrawable(R.drawable.mall_add_cart_unenable_bg)
            binding.tvBuy.background =
                ResUtil.getDrawable(R.drawable.mall_buy_unenable_bg)
            binding.tvAddCart.isEnabled = false
            binding.tvBuy.isEnabled = false
        } else {
            if (VoucherHelper.getVoucherTemplateType() == 2) {
                binding.tvConfirm.visibility = View.VISIBLE
                binding.llBtnAll.visibility = View.GONE
                binding.tvConfirm.text = "立即提兑"
            } else {
                if (mActionType == TYPE_ADD_CART || mActionType == TYPE_BUY) {
                    binding.tvConfirm.visibility = View.VISIBLE
                    binding.llBtnAll.visibility = View.GONE
                } else {
                    binding.tvConfirm.visibility = View.GONE
                    binding.llBtnAll.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * With no SKU, lists the names of unselected groups. With a SKU in stock and a non-empty
     * specMap, lists the chosen values and the amount; for example, Red, XL and amount 2 gives the
     * values followed by 2件. Zero stock or no selection hides the line but keeps its space.
     */
    private fun updateSpecInfo() {
        val buffer = StringBuilder()
        binding.tvSpecInfo.visibility = View.VISIBLE
        mGoodsSkuInfo.let {
            if (it == null) {
                buffer.append("请选择 ")
                for (entry in selectMap.entries) {
                    if (!entry.value) {
                        buffer.append(entry.key.specName + "  ")
                    }
                }
                binding.tvSpecInfo.text = buffer.toString()
            } else {
                if (it.stock <= 0 || specMap.isEmpty()
                ) {
                    binding.tvSpecInfo.visibility = View.INVISIBLE
                } else {
                    buffer.append("已选 ")
                    for (key in specMap.entries) {
                        buffer.append(key.value.value + "  ")
                    }
                    buffer.append(binding.amountView.amount.toString() + "件 ")
                    binding.tvSpecInfo.text = buffer.toString()
                }
            }
        }
    }

    /**
     * binding must be inflated and set as content before the view helpers run, and initView must
     * create mAdapter before updateSpecData can be called.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        binding = MallDialogGoodsChoiceBinding.inflate(layoutInflater).also { binding->
            setContentView(binding.root)
        }

        super.onCreateToBottom(savedInstanceState)
        setCanceledOnTouchOutside(true)
        initView()
        initData()
        initListener()
    }

    private var mActionCallBack: ActionCallBack? = null

    fun setActionCallBack(actionCallBack: ActionCallBack) {
        mActionCallBack = actionCallBack
    }

    /**
     * Re-runs updateButton so button visibility follows the new type right away.
     */
    fun setActionType(mActionType: Int) {
        this.mActionType = mActionType
        updateButton()
    }

    /**
     * Captured on the first setEnableChangeGoods call, so the original confirm background can be
     * restored after the disabled drawable has replaced it.
     */
    private var mConfirmEnableBg: Drawable? = null

    fun setEnableChangeGoods(enable: Boolean) {
        if (mConfirmEnableBg == null) {
            mConfirmEnableBg = binding.tvConfirm.background
        }
        binding.tvConfirm.background = if (enable) mConfirmEnableBg else
            ResUtil.getDrawable(R.drawable.common_btn_not_click_bg)
        binding.tvConfirm.isEnabled = enable
    }


    /**
     * A null SKU reverts the header to the SPU data via initData. A non-null SKU shows its code,
     * first image, price and stock.
     */
    fun updateSkuData(goodsSkuInfo: GoodsSkuInfo?) {
        mGoodsSkuInfo = goodsSkuInfo
        if (goodsSkuInfo == null) {
            initData()
        } else {
            goodsCode = goodsSkuInfo.skuCode
            binding.tvGoodsCode.text = "编号：" + goodsCode
            // A null or empty image list keeps the image already shown.
            goodsSkuInfo.imgsList?.apply {
                if (isNotEmpty()) {
                    val ivGoodsImg = binding.ivGoodsImg
                    Coil.imageLoader(ivGoodsImg.context).enqueue(
                        ImageRequest.Builder(ivGoodsImg.context)
                            .data(this[0].url)
                            .target(ivGoodsImg)
                            .build()
                    )
                }
            }
            binding.tvSalePrice.text =
                "¥${
                    AmountUtils.getAmountValue(goodsSkuInfo.salePrice.toString())
                }".changeMoneyStyle()
            binding.amountView.setGoodsStorage(goodsSkuInfo.stock)
        }

        // Runs after the stock update above, so a type-2 voucher always caps the quantity at 1 and
        // locks the amount buttons.
        if (!VoucherHelper.getVoucherTemplateId().isNullOrEmpty()) {
            if (VoucherHelper.getVoucherTemplateType() == 2) {
                binding.amountView.setGoodsStorage(1)
                binding.amountView.setClickEnable(false)
            }
        }

    }

    /**
     * Rebuilds selectMap from scratch, with each group starting unselected. A group with a null
     * value list counts as selected; otherwise a value with ifDefault == 1 selects the group and
     * is stored in specMap. For example, Color [Red: default, valid] and Size [S: neither] gives
     * Color true, Size false, specMap {Red} and mIsExistValid true. specMap itself is not cleared
     * here.
     */
    fun updateSpecData(mData: ArrayList<SpecGroup>?) {
        selectMap.clear()
        mIsExistValid = false
        if (mData != null) {
            mData.forEach {
                selectMap[it] = false
                if (it.goodsSkuSpecValueResList == null) {
                    selectMap[it] = true
                    return@forEach
                } else {
                    it.goodsSkuSpecValueResList!!.forEach { res ->
                        if (res.ifValid == 1) {
                            mIsExistValid = true
                        }
                        if (res.ifDefault == 1) {
                            selectMap[it] = true
                            specMap[res.specId] = res
                        }
                    }
                }
            }
        } else {
            // Null spec data is treated as purchasable, so submitValid is not blocked by the stock
            // check.
            mIsExistValid = true
        }


        // No valid value in any group sets the stock to 0, so the quantity control reports no
        // stock.
        if (!mIsExistValid) {
            binding.amountView.setGoodsStorage(0)
        }
        mAdapter.setNewInstance(mData)
        updateSpecInfo()
    }

    /**
     * One row per spec group, each with a TagFlowLayout limited to one selected tag.
     */
    inner class GoodsSpecAdapter(list: ArrayList<SpecGroup>?) :
        BaseQuickAdapter<SpecGroup, BaseViewHolder>(R.layout.mall_item_goods_spec, list) {

        override fun convert(holder: BaseViewHolder, item: SpecGroup) {
            holder.setText(R.id.tv_spec_name, item.specName)
            val tagFlowLayout = holder.getView<TagFlowLayout>(R.id.fl_spec_list)
            tagFlowLayout.setMaxSelectCount(1)
            tagFlowLayout.adapter = GoodsSpecTagAdapter(
                this@GoodsChoiceDialog, tagFlowLayout, item.goodsSkuSpecValueResList
            )
            // A tag whose value has ifDefault == 1 removes its spec's entry; any other tag
            // replaces it. Then the whole map is reported. selectMap is not touched here and
            // changes only through updateSpecData.
            tagFlowLayout.setOnTagClickListener { view, position, parent ->
                val res =
                    tagFlowLayout.adapter.getItem(position) as GoodsSkuSpecValueRes
                if (res.ifDefault == 1) {
                    specMap.remove(res.specId)
                } else {
                    specMap[res.specId] = res
                }

                selectCallBack.invoke(specMap)
                true
            }

        }
    }

    /**
     * addCart and buy receive the amountView amount only after submitValid passes; updateAmount
     * fires on every quantity change.
     */
    interface ActionCallBack {
        fun addCart(amount: Int)
        fun buy(amount: Int)
        fun updateAmount(amount: Int)
    }
}
