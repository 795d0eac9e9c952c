/*
 * Bottom-sheet dialog where the user ticks cards to put toward a reserve price. Each change is
 * reported through selectCallBack, and payCallBack runs when confirm is tapped. The constructor's
 * choiceCardList is kept by reference and changed in place, so the caller's list follows every
 * add, remove and clear. Selection state also lives in each SingleCardBean's isChecked, which
 * CardAdapter.convert reads to draw rows. updateData and updatePrice touch lateinit fields, so
 * they need onCreate to have run first.
 */
package com.bradafen.cart.dialog

import android.content.Context
import android.os.Bundle
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.base.utils.DisplayUtil
import com.bradafen.base.utils.ToastUtil
import com.bradafen.cart.R
import com.bradafen.cart.databinding.CartDialogSingleCardChoiceBinding
import com.bradafen.common.model.SingleCardBean
import com.bradafen.common.utils.AmountUtils
import com.bradafen.ui.dialog.CustomDialog
import java.math.BigDecimal

class SingleCardChoiceDialog(
    context: Context,
    choiceCardList: MutableList<SingleCardBean>,
    singleCardList: List<SingleCardBean>,
    private var mReservePrice: Double,
    var selectCallBack: (List<SingleCardBean>) -> Unit,
    var payCallBack: () -> Unit,
    var voucherName:String? = "提货券"
) :
    CustomDialog(context) {

    /**
     * Must be an ArrayList at runtime: initView casts it with `as ArrayList` and updateData casts
     * it to MutableList, and either cast throws ClassCastException otherwise.
     */
    private var mSingleCardList: List<SingleCardBean> = singleCardList
    private val mChoiceSingleCardList: MutableList<SingleCardBean> = choiceCardList
    private lateinit var mAdapter: CardAdapter
    private lateinit var mBinding: CartDialogSingleCardChoiceBinding

    //获取总金额
    private fun getTotalChoicePrice(): BigDecimal {
        // Balances are stored in hundredths, so "1250" becomes 12.5. divide by 100 never throws
        // ArithmeticException because the quotient always terminates.
        var price = BigDecimal(0)
        for (item in mChoiceSingleCardList) {
            val balance = BigDecimal(item.cardBalance).divide(BigDecimal(100))
            price = price.add(balance)
        }
        return price
    }

    //全选
    private fun handleCheckAll() {
        // A CheckBox toggles itself before its click listener runs, so isChecked here is already
        // the new state.
        if (mBinding.cbCheckAll.isChecked) {
            var price = BigDecimal(0)
            run break1@{
                mSingleCardList.forEachIndexed { index, singleCard ->
                    //控制提货券列表只能最多选择100张
                    if (price.toDouble() > mReservePrice || index > 99) {
                        // Leaves the run block, acting as a break out of forEachIndexed.
                        return@break1
                    }
                    val balance = BigDecimal(singleCard.cardBalance).divide(BigDecimal(100))
                    // Skips cards already chosen so the list gets no duplicates, and skips zero or
                    // negative balances.
                    if (singleCard.isChecked != true && balance.signum() > 0) {
                        price = price.add(balance)
                        singleCard.isChecked = true
                        mChoiceSingleCardList.add(singleCard)
                    }

                }
            }

            mAdapter.notifyDataSetChanged()
        } else {
            // Clears all choices and unticks every card. If mSingleCardList is empty, the body
            // never runs.
            mSingleCardList.forEach {
                mChoiceSingleCardList.clear()
                it.isChecked = false
                mAdapter.notifyDataSetChanged()
            }
        }
        selectCallBack.invoke(mChoiceSingleCardList)
        handleOrderPrice()
    }

    //更新全选状态和应付款
    private fun handleOrderPrice() {
        // An empty selection leaves the check-all box as it is. A reserve of zero or less shows
        // check-all ticked; otherwise it is ticked only when every card is chosen.
        if (mChoiceSingleCardList.isNotEmpty()) {
            if (mReservePrice <= 0) {
                mBinding.cbCheckAll.isChecked = true
            } else {
                mBinding.cbCheckAll.isChecked = mChoiceSingleCardList.size == mSingleCardList.size
            }
        }
        // The label shows the reserve price, not the sum of the chosen cards.
        mBinding.tvConfirm.text = "应付款 ¥" + AmountUtils.getAmountValue(mReservePrice)

    }

    private fun initView() {
        //默认选择第一个
        if (mChoiceSingleCardList.isEmpty() && mSingleCardList.isNotEmpty() && mSingleCardList[0].cardBalance.toInt() > 0) {
            mSingleCardList[0].isChecked = true
            mChoiceSingleCardList.add(mSingleCardList[0])
        } else {
            mSingleCardList.forEach { singleCard ->
                mChoiceSingleCardList.forEach {
                    if (singleCard.cardNo == it.cardNo) {
                        singleCard.isChecked = true
                    }
                }
            }
        }

        mBinding.rvList.layoutManager = LinearLayoutManager(context)
        mAdapter = CardAdapter(mSingleCardList as ArrayList)
        mBinding.rvList.adapter = mAdapter

        mBinding.tvConfirm.setOnClickListener {
            // Dismisses first, then hands control to the caller's payment step.
            dismiss()
            payCallBack.invoke()
        }
        mBinding.cbCheckAll.setOnClickListener {
            handleCheckAll()
        }

        // Fires for the checkbox registered in CardAdapter's init. Unticking is always allowed;
        // ticking is refused with a toast once the reserve is zero or less.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val singleCard = mAdapter.data[position]
            if (singleCard.isChecked == true) {
                singleCard.isChecked = false
                //已选列表移除未选项
                if (mChoiceSingleCardList.contains(singleCard)) {
                    mChoiceSingleCardList.remove(singleCard)
                }
                // Any untick means not all cards are chosen.
                mBinding.cbCheckAll.isChecked = false
            } else {
                if (mReservePrice <= 0) {
                    ToastUtil.show("已选金额大于应付金额")
                } else {
                    singleCard.isChecked = true
                    if (!mChoiceSingleCardList.contains(singleCard)) {
                        mChoiceSingleCardList.add(singleCard)
                    }
                }
            }
            selectCallBack.invoke(mChoiceSingleCardList)
            mAdapter.notifyDataSetChanged()
            handleOrderPrice()
        }


        mBinding.ivClose.setOnClickListener {
            dismiss()
        }
        // Reports the initial selection once the view is built.
        selectCallBack.invoke(mChoiceSingleCardList)
        handleOrderPrice()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        mBinding = CartDialogSingleCardChoiceBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        super.onCreateToBottom(savedInstanceState)
        setCanceledOnTouchOutside(true)
        initView()
    }

    override fun onStart() {
        super.onStart()
        val attributes = window?.attributes
        // Sets a fixed 480dp height; this runs in onStart, after the window exists.
        attributes?.height = DisplayUtil.dp2px(480f)

        window?.attributes = attributes
    }

    /**
     * Marks matching cards like initView but never clears isChecked on cards already ticked.
     * setNewInstance then swaps the adapter's data. mAdapter must already be set by onCreate.
     */
    fun updateData(singleCardList: List<SingleCardBean>) {
        mSingleCardList = singleCardList
        // Like initView, this checks the balance before picking the first card.
        if (mChoiceSingleCardList.isEmpty() && mSingleCardList.isNotEmpty() && mSingleCardList[0].cardBalance.toInt() > 0) {
            mSingleCardList[0].isChecked = true
            mChoiceSingleCardList.add(mSingleCardList[0])
        } else {
            mSingleCardList.forEach { singleCard ->
                mChoiceSingleCardList.forEach {
                    if (singleCard.cardNo == it.cardNo) {
                        singleCard.isChecked = true
                    }
                }
            }
        }
        mAdapter.setNewInstance(mSingleCardList as MutableList<SingleCardBean>)

    }

    /**
     * Needs mBinding from onCreate. handleOrderPrice rewrites the same label and refreshes
     * check-all.
     */
    fun updatePrice(mReservePrice: Double) {
        this.mReservePrice = mReservePrice
        mBinding.tvConfirm.text = "应付款 ¥" + AmountUtils.getAmountValue(this.mReservePrice)
        handleOrderPrice()
    }


    /**
     * Inner, so rows can read the outer voucherName.
     */
    inner class CardAdapter(data: ArrayList<SingleCardBean>) :
        BaseQuickAdapter<SingleCardBean, BaseViewHolder>(
            R.layout.cart_item_dialog_single_card,
            data
        ) {
        init {
            addChildClickViewIds(R.id.checkbox)
        }

        override fun convert(holder: BaseViewHolder, item: SingleCardBean) {
            holder.getView<CheckBox>(R.id.checkbox).isChecked = item.isChecked == true
            var cardNo = item.cardNo
            // Shows only the last four characters: "12345678" becomes "5678".
            if (cardNo.length > 4) {
                cardNo = cardNo.substring(cardNo.length - 4, cardNo.length)
            }
            holder.setText(R.id.tv_single_card_info, (voucherName ?: "提货券") + "($cardNo)")

            val cardBalance = BigDecimal(item.cardBalance).divide(BigDecimal(100))
            holder.setText(R.id.tv_single_card_balance, "可用余额 ¥" + AmountUtils.getAmountValue(cardBalance.toDouble()))

            // Reads the first four characters as year, the next two as month and the rest as day.
            // Shorter strings leave parts blank: six characters give only a year, because month
            // needs more than six.
            val cardExpiryDate = item.cardExpiryDate
            val year = if (cardExpiryDate.length > 4) cardExpiryDate.substring(0, 4) else ""
            val month = if (cardExpiryDate.length > 6) cardExpiryDate.substring(4, 6) else ""
            val day =
                if (cardExpiryDate.length >= 8) cardExpiryDate.substring(6, cardExpiryDate.length) else ""
            holder.setText(R.id.tv_single_card_date, "有效期至${year}年${month}月${day}日")
            // Cards with no balance are greyed and their checkbox hidden, so they can't be ticked
            // from the list.
            if (cardBalance.toDouble() <= 0) {
                holder.setBackgroundResource(R.id.cl_content, R.color.common_color_page_bg)
                holder.setGone(R.id.checkbox, true)
            } else {
                holder.setBackgroundResource(R.id.cl_content, R.color.common_white)
                holder.setGone(R.id.checkbox, false)
            }

        }
    }
}
