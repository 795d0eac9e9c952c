/*
 * Goods grid adapter with load-more support. Each bind sets the row to a height computed once from
 * screen width and loads the head image. Overseas items get an icon before the name, and the price
 * is swapped for an exchange label when the voucher template type is 2. A click opens goods detail
 * and logs an analytics event, tagged with the from prefix plus the row position.
 */
package com.bradafen.common.adapter

import android.widget.ImageView
import android.widget.TextView
import coil.load
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.base.extension.click
import com.bradafen.base.utils.DisplayUtil
import com.bradafen.common.CommonConstants.Companion.GOODS_ITEM_RATIO
import com.bradafen.common.R
import com.bradafen.common.helper.VoucherHelper
import com.bradafen.common.model.GoodsBean
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.ability.umeng.analyse.AnalyseUtil

class CommonGoodsAdapter(layoutResId: Int = R.layout.common_item_goods_layout, from: String = "") :
    BaseQuickAdapter<GoodsBean, BaseViewHolder>(layoutResId), LoadMoreModule {
    /**
     * Source tag prefix; initFrom replaces it, and only rows bound afterwards use the new value.
     */
    private var mFrom: String = from

    /**商品条目高度：宽度是(屏幕宽度 - 40dp)的一半，乘以图片高宽比例*/
    private var itemHeight: Int =
        (((ScreenUtils.getScreenWidth() - DisplayUtil.dp2px(40f)) / 2) * GOODS_ITEM_RATIO).toInt()


    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*,*>): BaseLoadMoreModule {
        return BaseLoadMoreModule(this)
    }

    fun initFrom(from: String){
        this.mFrom = from
    }

    /**
     * 首页推荐商品填充数据
     *
     */
    override fun convert(helper: BaseViewHolder, item: GoodsBean) {
        val layoutPosition = helper.layoutPosition
        // For example, from "home" and position 3 give "home.3"; the position is captured at bind
        // time.
        handleGoodsItem(helper, item, mFrom + "." + layoutPosition)
    }

    private fun handleGoodsItem(helper: BaseViewHolder, item: GoodsBean?,from: String = "") {
        var params = helper.itemView.layoutParams
        params.height = itemHeight
        helper.itemView.layoutParams = params

        val thumbnail: ImageView = helper.getView(R.id.iv_goods_img)
         val imageUrl = item?.headImageUrl
        thumbnail.load(imageUrl){
            placeholder(R.color.common_color_placeholder)
            error(R.color.common_color_placeholder)
        }

        val sb_flow_text: TextView = helper.getView(R.id.tv_good_name)
        // An overseas item with a null name falls through to the else branch and sets null text.
        if (item?.ifOverseasTao==1 && item?.name != null){
            item?.name?.let {
                SpanUtils.with(sb_flow_text).appendImage(R.mipmap.common_icon_over_sea).append(" $it").create()
            }
        } else{
            helper.setText(R.id.tv_good_name, item?.name)
        }
       helper.setText(R.id.tv_sale_price,item?.minSalePriceDes)
       if (VoucherHelper.getVoucherTemplateType() == 2) {//换票
           helper.setVisible(R.id.tv_sale_price, false)
           helper.setVisible(R.id.tv_exchange_label, true)
       } else {
           helper.setVisible(R.id.tv_sale_price, true)
           helper.setVisible(R.id.tv_exchange_label, false)
       }

        helper?.itemView?.click{
            item?.id?.let { RouterActivityStart.startGoodsDetailActivity(it,from) }
            item?.let { AnalyseUtil.goodsClick(from, it.id, it.name) }
        }
    }
}
