/*
 * Binds each after-sales refund record to a row showing its number, status text, refund type label
 * and icon, formatted description and a goods section. The goods section depends on the SKU count:
 * none hides it, one fills a single-item layout with image, name, spec and price, and more than
 * one fills a horizontal nested list and shows a total. When ifRedeem is 1, both layouts swap the
 * price views for an exchange label. Clicks on tv_go_detail are registered so the host can handle
 * them through the adapter's child-click listener.
 */
package com.bradafen.user.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.common.extension.changeMoneyStyle
import com.bradafen.common.utils.AmountUtils
import com.bradafen.user.R
import com.bradafen.user.model.OrderDetailRes
import com.bradafen.user.model.RefundBean
import com.bradafen.user.model.RefundCloseTypeEnum
import com.bradafen.user.model.RefundStatusEnum
import com.bradafen.user.model.RefundTypeEnum
import com.bradafen.user.model.getRefundStatusByCode
import com.bradafen.user.model.getRefundTypeByCode
import com.bradafen.webview.util.DetailDescFormatter

/**
 * @Description 售后列表适配器
 **/
class RefundListAdapter : BaseQuickAdapter<RefundBean, BaseViewHolder>(R.layout.user_item_refund_list) {

    init {
        addChildClickViewIds(R.id.tv_go_detail)
    }

    override fun convert(helper: BaseViewHolder, bean: RefundBean) {
        if (bean == null) {
            return
        }
        helper.setText(R.id.tv_refund_sn, "售后单号 "+bean.refundSn)
        // A closed refund whose close type is one of the two refusal codes shows a fixed refused
        // text. Any other case shows the status enum's value, or an empty string when the code is
        // unknown.
        val refundStatusText = if(bean.refundStatus == RefundStatusEnum.CLOSE.code) {
            when(bean.closeType) {
                RefundCloseTypeEnum.AFTER_SALES_REFUSE.code,
                RefundCloseTypeEnum.TAKE_DELIVERY_REFUSE.code -> {"商家已拒绝"}
                else -> {getRefundStatusByCode(bean.refundStatus)?.value ?: ""}
            }
        }else{
            getRefundStatusByCode(bean.refundStatus)?.value ?: ""
        }
        helper.setText(R.id.tv_refund_status, refundStatusText)
        //售后类型
        helper.setText(R.id.tv_refund_type,getRefundTypeByCode(bean.refundType)?.value?: "")
        // Only REFUND_GOODS_MONEY gets the goods-and-money icon; every other type, including an
        // unknown one, gets the other icon.
        if(bean.refundType == RefundTypeEnum.REFUND_GOODS_MONEY.code) {
            helper.setImageResource(R.id.iv_refund_type,R.mipmap.user_icon_refund_type_goods_money)
        }else {
            helper.setImageResource(R.id.iv_refund_type,R.mipmap.user_icon_refund_sales_item_right)
        }

        //详细描述带金额+文本格式
        helper.setText(R.id.tv_refund_status_des, DetailDescFormatter.format(bean.detailDesc))
        //单个商品信息布局
        val rlGoodsInfo = helper.itemView.findViewById<RelativeLayout>(R.id.rl_goods_info)
        //多个商品列表
        val rvGoodsList = helper.itemView.findViewById<RecyclerView>(R.id.rv_goods_list)
        //售后商品的商品列表
        if (bean.skuDetailList.isNullOrEmpty()) {
            // A null or empty SKU list hides the whole goods frame.
            helper.setGone(R.id.fl_goods_info, true)
        } else {
            helper.setVisible(R.id.fl_goods_info, true)
            //设置售后金额，并判断兑换券展示
            if(bean.skuDetailList!!.size > 1) {
                // A fresh nested adapter and layout manager are made on every bind, so a recycled
                // row shows only this record's goods.
                val manyGoodsAdapter = ManyGoodsAdapter()
                //设置LayoutManager
                val layoutManager = LinearLayoutManager(context).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
                rvGoodsList.layoutManager = layoutManager
                rvGoodsList.adapter = manyGoodsAdapter
                // The cast requires skuDetailList to be a list of OrderDetailRes, which then
                // becomes the nested list's data.
                manyGoodsAdapter.setNewInstance(bean.skuDetailList as MutableList<OrderDetailRes>?)
                //商品列表显示
                rvGoodsList.visibility = View.VISIBLE
                //单个商品布局隐藏
                rlGoodsInfo.visibility = View.GONE
                //售后金额展示控制
                if (bean.ifRedeem == 1) {
                    helper.setVisible(R.id.tv_exchange_label,true)
                    helper.setVisible(R.id.ll_refund_price,false)
                }else{
                    helper.setVisible(R.id.tv_exchange_label,false)
                    helper.setVisible(R.id.ll_refund_price,true)
                }
                // The amount is formatted by AmountUtils, prefixed with the currency sign, then
                // styled by changeMoneyStyle.
                helper.setText(R.id.tv_refund_total_price,"¥".plus(AmountUtils.getAmountValue(bean.totalPrice)).changeMoneyStyle())
            }else {
                //商品列表隐藏
                rvGoodsList.visibility = View.GONE
                //单个商品布局显示
                rlGoodsInfo.visibility = View.VISIBLE
                //隐藏售后总金额
                helper.setGone(R.id.ll_refund_price,true)
                // The list has exactly one entry here.
                val skuInfo = bean.skuDetailList!![0]
                val ivGoodsCover = helper.itemView.findViewById<ImageView>(R.id.iv_goods_cover)
                val coverUrl = skuInfo.skuImgUrl
                ivGoodsCover.load(coverUrl) {
                    placeholder(R.color.common_color_placeholder)
                    error(R.color.common_color_placeholder)
                }
                // An empty or null SKU name falls back to the SPU name.
                val name = if(TextUtils.isEmpty(skuInfo.skuName)) skuInfo.spuName else skuInfo.skuName
                helper.setText(R.id.tv_goods_name, name)
                helper.setText(R.id.tv_goods_spec, skuInfo.spec)
                // The single-item price is the record's totalPrice, not a per-SKU price.
                helper.setText(R.id.tv_refund_price,"¥".plus(AmountUtils.getAmountValue(bean.totalPrice)).changeMoneyStyle())
                //售后金额展示控制
                if (bean.ifRedeem == 1) {
                    helper.setVisible(R.id.ll_goods_refund_price,false)
                    helper.setVisible(R.id.tv_goods_exchange_label,true)
                }else{
                    helper.setVisible(R.id.ll_goods_refund_price,true)
                    helper.setVisible(R.id.tv_goods_exchange_label,false)
                }
            }
        }
    }

}
