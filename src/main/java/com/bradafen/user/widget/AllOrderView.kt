/*
 * Shows the "my orders" panel: four count badges and five tappable regions that open order lists
 * once the user is logged in. Each constructor inflates the same layout into this view, binds it
 * and attaches the listeners. setData fills the badges from an OrderCountBean, and cleanData hides
 * and empties them again. The click handlers check the login state at tap time. They cast context
 * to Activity, so the view must be created with an Activity context.
 */
package com.bradafen.user.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout

import com.bradafen.base.extension.click
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.common.utils.OrderStatusEnum
import com.bradafen.common.utils.UserManager
import com.bradafen.user.R
import com.bradafen.user.activity.RefundListActivity
import com.bradafen.user.databinding.UserLayoutAllOrderBinding
import com.bradafen.user.model.OrderCountBean

/**
 * 我的订单模块
 */
class AllOrderView : RelativeLayout {

    /**
     * It is assigned in every constructor before initListener runs, so all later methods can use
     * it without a check.
     */
    private lateinit var mBinding: UserLayoutAllOrderBinding

    /**
     * The three constructors repeat the same inflate, bind and listener steps, so any layout
     * change must be made in all of them.
     */
    constructor(ctx: Context) : super(ctx) {
        mBinding = UserLayoutAllOrderBinding.bind(inflate(context, R.layout.user_layout_all_order, this))
        initListener()
    }

    constructor(ctx: Context, attrs: AttributeSet?) : super(ctx, attrs) {
        mBinding = UserLayoutAllOrderBinding.bind(inflate(context, R.layout.user_layout_all_order, this))
        initListener()
    }


    constructor(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(ctx, attrs, defStyleAttr) {
        mBinding = UserLayoutAllOrderBinding.bind(inflate(context, R.layout.user_layout_all_order, this))
        initListener()
    }

    /**
     * 清空数据
     */
    fun cleanData() {
        // INVISIBLE rather than GONE keeps the badges' space, so the layout does not shift when
        // counts appear.
        mBinding.tvNoPayNum.visibility = View.INVISIBLE
        mBinding.tvNoSendNum.visibility = View.INVISIBLE
        mBinding.tvNoReceiveNum.visibility = View.INVISIBLE
        mBinding.tvAfterSalesNum.visibility = View.INVISIBLE
        // The text is cleared as well, so a badge shown again later cannot briefly show an old
        // count.
        mBinding.tvNoPayNum.text = ""
        mBinding.tvNoSendNum.text = ""
        mBinding.tvNoReceiveNum.text = ""
        mBinding.tvAfterSalesNum.text = ""
    }

    fun initListener() {
        // Tapping the header opens the list of all orders. The per-status regions below pass their
        // own status code to the same router call.
        mBinding.rlMyorder.click {
            if (UserManager.isLogin()) {
                RouterActivityStart.startOrderActivity(OrderStatusEnum.ORDER_ALL.code)
            } else {
                // A guest is sent to login instead. Nothing resumes the tapped action afterwards.
                UserManager.toLogin(context as Activity)
            }
        }

        mBinding.llNoPay.click {
            if (UserManager.isLogin()) {
                RouterActivityStart.startOrderActivity(OrderStatusEnum.ORDER_NONPAYMENT.code)
            } else {
                UserManager.toLogin(context as Activity)
            }
        }
        mBinding.llNoSend.click {
            if (UserManager.isLogin()) {
                RouterActivityStart.startOrderActivity(OrderStatusEnum.ORDER_NONDELEVER_GOODS.code)
            } else {
                UserManager.toLogin(context as Activity)
            }
        }
        mBinding.llNoReceive.click {
            if (UserManager.isLogin()) {
                RouterActivityStart.startOrderActivity(OrderStatusEnum.ORDER_NONRECEIVE.code)
            } else {
                UserManager.toLogin(context as Activity)
            }
        }
        mBinding.llAfterSales.click {
            if (UserManager.isLogin()) {
                // After-sales is the only region that opens RefundListActivity directly rather
                // than going through RouterActivityStart.
                RefundListActivity.start(context as Activity)
            } else {
                UserManager.toLogin(context as Activity)
            }
        }
    }

    /**
     * 根据订单数量控制小球是否显示
     */
    fun setData(it: OrderCountBean) {
        // A badge is shown only when its count is not zero. For example, waitPayCount 3 shows "3",
        // while 0 hides the badge.
        mBinding.tvNoPayNum.visibility = if (it.waitPayCount == 0) View.INVISIBLE else View.VISIBLE
        mBinding.tvNoSendNum.visibility = if (it.waitSendCount == 0) View.INVISIBLE else View.VISIBLE
        mBinding.tvNoReceiveNum.visibility = if (it.waitReceiveCount == 0) View.INVISIBLE else View.VISIBLE
        mBinding.tvAfterSalesNum.visibility = if (it.afterSalesCount == 0) View.INVISIBLE else View.VISIBLE
        // Text is set even for zero counts, so a hidden badge holds "0".
        mBinding.tvNoPayNum.text = it.waitPayCount.toString()
        mBinding.tvNoSendNum.text = it.waitSendCount.toString()
        mBinding.tvNoReceiveNum.text = it.waitReceiveCount.toString()
        mBinding.tvAfterSalesNum.text = it.afterSalesCount.toString()
    }

    /**
     * 显示副标题
     */
    fun setSubTitle(title: String) {
        // An empty title is ignored, which leaves the current header text in place.
        if (title.isNotEmpty()){
            mBinding.tvMyOrder.text = title
        }
    }

}
