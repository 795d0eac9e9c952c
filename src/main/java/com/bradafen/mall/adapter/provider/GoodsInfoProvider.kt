/*
 * Binds the goods-detail info row of a multi-type list from a GoodsInfoModel: safeguard and
 * digital-pay tips, name, price or price range, spec, address, delivery fee, sales, instalments
 * and the voucher price swap. A full bind goes through convert(helper, data). The payload overload
 * redraws only the address, the fee, or the spec and price, when its first payload is one of the
 * PAYLOAD_* Ints, and leaves every other view as last bound. Taps on the spec and address rows
 * reach onChildClick, which passes them to the ActionListener given at construction, the only
 * state the provider keeps.
 */
package com.bradafen.mall.adapter.provider

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.common.extension.changeMoneyStyle
import com.bradafen.common.helper.VoucherHelper
import com.bradafen.mall.R
import com.bradafen.mall.adapter.ProviderGoodsDetailAdapter
import com.bradafen.mall.model.GoodsInfoModel
import com.bradafen.mall.model.IGoodsDetailType

/**
 * @Description: 商品详情信息
 */
class GoodsInfoProvider(listener: ProviderGoodsDetailAdapter.ActionListener) :
    BaseItemProvider<IGoodsDetailType>() {

    /**
     * Receives the spec and address taps; it is fixed at construction and never replaced.
     */
    private var mChildClickListener: ProviderGoodsDetailAdapter.ActionListener = listener

    init {
        // Only views registered here are passed to onChildClick, so a new tappable row needs its
        // id added both here and in the when below.
        addChildClickViewIds(R.id.rl_spec_content, R.id.rl_address_content)
    }

    /**
     * Callers pass one of these as the payload of a partial refresh; the payload overload of
     * convert compares only payloads[0] with them.
     */
    companion object {
        const val PAYLOAD_SPEC = 1
        const val PAYLOAD_ADDRESS = 2
        const val PAYLOAD_FEE = 3
    }

    /**
     * The provider adapter sends items reporting type 2 to this provider.
     */
    override val itemViewType: Int = 2

    override val layoutId: Int = R.layout.mall_item_goods_info

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        data: IGoodsDetailType,
        position: Int
    ) {
        when (view.id) {
            R.id.rl_spec_content -> {
                mChildClickListener?.choiceGoodsSpec()
            }
            R.id.rl_address_content -> {
                mChildClickListener?.choiceAddress()   //选择地址
            }
        }
    }

    override fun convert(helper: BaseViewHolder, data: IGoodsDetailType) {
        // The unchecked cast throws ClassCastException if an item of another class arrives with
        // type 2.
        val infoModel = data as GoodsInfoModel
        val info = infoModel.info

        // 安全保障
        helper.setGone(
            R.id.v_line_safeguard,
            info.safeguard.isNullOrEmpty()
        ).setGone(R.id.ll_safeguard, info.safeguard.isNullOrEmpty())
            .setText(R.id.tv_safeguard, info.safeguard)

        // The out-of-stock tip is hidden when stockState is 1 and shown for any other value, and
        // the address text colour switches on the same test.
        helper.setGone(R.id.tv_out_of_stock_tip, info.stockState == 1)
        if (info.stockState == 1) {
            helper.getView<TextView>(R.id.tv_address).setTextColor(context.resources.getColor(R.color.common_text_black))
        } else {
            helper.getView<TextView>(R.id.tv_address).setTextColor(context.resources.getColor(R.color.common_text_gray))
        }

        // 数字卡支付
        if (info.tips.isNullOrEmpty()) {
            helper.setGone(R.id.ll_digital_pay, true)
            helper.setGone(R.id.v_line_instalments, true)
        } else {
            helper.setVisible(R.id.ll_digital_pay, true)
            helper.setVisible(R.id.v_line_instalments, true)
            helper.setText(R.id.tv_digital_card_pay_content, info.tips)
        }


        //商品名称
        if (info.ifOverseasTao == 1) {
            // When name is null nothing is written, so a reused view keeps the name it showed
            // before.
            info.name?.let {
                SpanUtils
                    .with(helper.getView<TextView>(com.bradafen.common.R.id.tv_good_name))
                    .appendImage(com.bradafen.common.R.mipmap.common_icon_over_sea)
                    .append(" $it")
                    .create()
            }
        } else {
            helper.setText(com.bradafen.common.R.id.tv_good_name, info.name)
        }


        // 最小售价与最大售价是否相同
        if (info.minSalePrice != info.maxSalePrice) {
            // The test compares the raw prices but shows the Des strings, for example "10.00" and
            // "20.00" give "¥10.00-20.00" before changeMoneyStyle formats it.
            val price: String = "¥" + info.minSalePriceDes + "-" + info.maxSalePriceDes
            helper.setText(R.id.tv_sale_price, price.changeMoneyStyle())
        } else {
            val price: String = "¥" + info.minSalePriceDes
            helper.setText(R.id.tv_sale_price, price.changeMoneyStyle())
        }

        // 商品规格
        if (TextUtils.isEmpty(info.goodsSpec)) {
            // An empty or null spec shows the prompt text instead, the same rule the PAYLOAD_SPEC
            // branch uses.
            helper.setText(R.id.tv_goods_spec, "请选择")
        } else {
            helper.setText(R.id.tv_goods_spec, info.goodsSpec)
        }

        // 收货地址
        if (info.memberAddress != null) {
            // The parts are joined with no separator and null parts are skipped, so "A", null,
            // "B", "C" and detail "D" give "ABCD".
            val addressBean = info.memberAddress
            addressBean?.let {
                val stringBuilder = StringBuilder()
                it.firstName?.let { stringBuilder.append(it) }
                it.secondName?.let { stringBuilder.append(it) }
                it.thirdName?.let { stringBuilder.append(it) }
                it.fourthName?.let { stringBuilder.append(it) }
                it.detail?.let { stringBuilder.append(it) }
                helper.setText(R.id.tv_address, stringBuilder.toString())
            }
        } else {
            helper.setText(R.id.tv_address, "请选择地址")
        }

        //运费
        info.deliveryFeeString?.let {
            helper.setText(R.id.tv_trans_price, it)
        }

        // 商品销量
        helper.setText(R.id.tv_sale_count, "月售${info.monthSaleCount}")

        // type 不为 1 时隐藏销量、地址、运费等
        if (info.type != 1) {
            // Each type other than 1 hides these views, and nothing in this method shows them
            // again, so only a new view holder brings them back.
            helper.setGone(R.id.tv_sale_count, true)  //销量
            helper.setGone(R.id.tv_market_price, true)  //商城价
            helper.setGone(R.id.rl_address_content, true) //地址
            helper.setGone(R.id.ll_trans_price,true)//运费
            helper.setGone(R.id.v_line_address,true)//地址运费分割线
            helper.setGone(R.id.v_line_spec,true)//规格分割线
        }

        //分期
        val ifInstalments = info.ifInstalments
        // Instalment views show only when ifInstalments is present and converts to 1; null or any
        // other value hides them.
        if (ifInstalments != null && ifInstalments.toInt() == 1) {
            helper.setVisible(R.id.ll_instalments, true)
            helper.setVisible(R.id.v_line_digital_pay, true)

            helper.setText(R.id.tv_instalments_flag, info.instalmentsFree)
            helper.setText(R.id.tv_instalments_num, "最高支持 ${info?.maxInstalmentsNum} 期分期")

        } else {
            helper.setGone(R.id.ll_instalments, true)
            helper.setGone(R.id.v_line_digital_pay, true)

        }

        // It runs after the type check, so the sales count is left invisible for every type,
        // although its text is still set above.
        helper.setVisible(R.id.tv_sale_count, false)

        //兑换卷模板类， 隐藏价格
        VoucherHelper.getVoucherTemplateType()?.let {
            // Template type 2 swaps the price for the exchange label; any other value, or no
            // template type at all, shows the price and hides the label.
            if (it == 2) {
                helper.setVisible(R.id.tv_sale_price, false)
                helper.setVisible(R.id.tv_exchange_label, true)
            } else {
                helper.setVisible(R.id.tv_sale_price, true)
                helper.setVisible(R.id.tv_exchange_label, false)
            }
        } ?: run {
            helper.setVisible(R.id.tv_sale_price, true)
            helper.setVisible(R.id.tv_exchange_label, false)
        }

    }

    override fun convert(
        helper: BaseViewHolder,
        data: IGoodsDetailType,
        payloads: List<Any>
    ) {
        // With no payloads the full bind below redraws the whole row.
        super.convert(helper, data, payloads)

        if (payloads.isEmpty()) {
            convert(helper, data)
        } else {
            // The safe cast turns a non-Int payload into null, which matches none of the
            // constants, so such an update changes nothing.
            if (PAYLOAD_ADDRESS == payloads[0] as? Int) {
                val model = data as GoodsInfoModel

                // The address is rebuilt with the same joining rule as the full bind, so the two
                // paths must be changed together.
                if (model.info?.memberAddress == null) {
                    helper.setText(R.id.tv_address, "请选择地址")
                } else {
                    val addressBean = model.info?.memberAddress
                    addressBean?.let {
                        val stringBuilder = StringBuilder()
                        it.firstName?.let { stringBuilder.append(it) }
                        it.secondName?.let { stringBuilder.append(it) }
                        it.thirdName?.let { stringBuilder.append(it) }
                        it.fourthName?.let { stringBuilder.append(it) }
                        it.detail?.let { stringBuilder.append(it) }
                        helper.setText(R.id.tv_address, stringBuilder.toString())
                    }
                }
            } else if (PAYLOAD_FEE == payloads[0] as? Int) {
                val model = data as GoodsInfoModel

                model.info?.apply {
                    helper.setText(R.id.tv_trans_price, deliveryFeeString)
                }
            } else if (PAYLOAD_SPEC == payloads[0] as? Int) {
                val model = data as GoodsInfoModel

                // With no spec chosen the price falls back to the min–max range; with a spec it
                // shows skuPriceDes, and an empty skuPrice leaves the price already on screen.
                if (TextUtils.isEmpty(model.info?.goodsSpec)) {
                    helper.setText(R.id.tv_goods_spec, "请选择")

                    if (model.info?.minSalePrice != model.info?.maxSalePrice) {
                        val price: String =
                            "¥" + model.info?.minSalePriceDes + "-" + model.info?.maxSalePriceDes
                        helper.setText(R.id.tv_sale_price, price.changeMoneyStyle())
                    } else {
                        val price: String = "¥" + model.info?.minSalePriceDes
                        helper.setText(R.id.tv_sale_price, price.changeMoneyStyle())
                    }
                } else {
                    helper.setText(R.id.tv_goods_spec, model.info?.goodsSpec)

                    if (!TextUtils.isEmpty(model.info?.skuPrice)) {
                        val price: String = "¥" + model.info?.skuPriceDes
                        helper.setText(R.id.tv_sale_price, price.changeMoneyStyle())
                    }
                }
            }
        }
    }

}
