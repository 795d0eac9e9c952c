/*
 * Shows goods in cells that are half the screen width, less margins, with a height fixed once at
 * construction. convert hands each item to handleGoodsItem. That method loads the image with a
 * placeholder and sets the name, adding a leading image for items with ifOverseasTao 1. It then
 * sets the price, applies the fixed height, and switches between price and exchange label by
 * voucher type. A string built from mFrom and the row position is passed along as s, and initFrom
 * can replace mFrom.
 */
package com.bradafen.home.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import coil.load
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradafen.base.utils.DisplayUtil
import com.bradafen.common.R
import com.bradafen.common.model.GoodsBean

class VoucherGoodsAdapter(
    @LayoutRes layoutResId: Int = R.layout.common_item_goods_layout,
    from: String="",
) : BaseQuickAdapter<GoodsBean?, BaseViewHolder>(layoutResId), LoadMoreModule {
    private var mFrom: String=from
    private var mTotalMargin = 40f
    private var itemHeight = 0
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(this)
    }

    init {
        // For example, if ScreenUtils.getScreenWidth() returns 1080 and 40dp is 120px, itemWidth = (1080 - 120) / 2 =
        // 480.
        val itemWidth = (ScreenUtils.getScreenWidth() - DisplayUtil.dp2px(mTotalMargin)) / 2
        // The height keeps a fixed ratio to the width: with the 480px width above, 480 × 1.5636364
        // ≈ 750.5, which is truncated to 750px.
        itemHeight = (itemWidth * 1.5636364f).toInt()
    }

    private fun handleGoodsItem(
        context: Context,
        holder: BaseViewHolder,
        bean: GoodsBean?,
        s: String="",
    ) {


        //商品图片
        holder.getView<ImageView>(R.id.iv_goods_img).apply {
            load(bean?.headImageUrl) {
                placeholder(R.color.common_color_placeholder)
                error(R.color.common_color_placeholder)
            }
        }
        //商品名称
        if (bean?.ifOverseasTao==1 && bean?.name != null) {
            bean?.name?.let {name->

                SpanUtils.with(holder.getView<TextView>(R.id.tv_good_name)).appendImage(R.mipmap.common_icon_over_sea).append(" $name").create()
            }
        }else{
            holder.setText(R.id.tv_good_name, bean?.name)
        }

        //最低售价
        holder.setText(R.id.tv_sale_price, bean?.minSalePriceDes)

        // The height is set on every bind because cells are recycled; assigning layoutParams back
        // makes the view lay itself out again.
        val layoutParams = holder.itemView.layoutParams
        layoutParams.height = itemHeight
        holder.itemView.layoutParams = layoutParams

        // Voucher type 2 hides the price and shows the exchange label, while any other type, or a
        // missing voucher, shows the price.
        if (bean?.voucher?.voucherType==2){
            holder.setVisible(R.id.tv_sale_price,false)
            holder.setVisible(R.id.tv_exchange_label,true)

        }else{
            holder.setVisible(R.id.tv_sale_price,true)
            holder.setVisible(R.id.tv_exchange_label,false)



        }


    }

    fun initFrom(from: String) {
        mFrom = from
    }

    override fun convert(helper: BaseViewHolder, item: GoodsBean?) {
        val s =  "$mFrom.${helper.layoutPosition}"
        handleGoodsItem(
            context = context,
            holder = helper,
            bean = item,
            s = s,
        )
    }
}
