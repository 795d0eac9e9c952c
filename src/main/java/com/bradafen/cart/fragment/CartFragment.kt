/*
 * Shows the signed-in user's cart grouped by merchant, with a recommendation feed below it, and
 * sends every cart change to CartViewModel. Each cart request (load, check, uncheck, quantity,
 * delete) returns a LiveData whose CartHomeBean goes to showCart. showCart stores it in mCartBean
 * and rebuilds the whole adapter list from it plus the recommendations gathered so far. lines(),
 * the select-all box, delete and settle all read that stored answer, so they act on the last cart
 * shown. Quantity changes and deletes post a sticky detail_update_cart event, while
 * update_cart_event and login_event trigger reloads.
 */
package com.bradafen.cart.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.gyf.immersionbar.ImmersionBar
import com.bradafen.base.base.LazyFragment
import com.bradafen.base.bus.EventBus
import com.bradafen.cart.adapter.CartAdapter
import com.bradafen.cart.databinding.CartFragmentCartBinding
import com.bradafen.cart.listener.OnCheckChangeListener
import com.bradafen.cart.model.CartCheckedBeanReq
import com.bradafen.cart.model.CartGoodsModel
import com.bradafen.cart.model.CartHomeBean
import com.bradafen.cart.model.CartMerchantModel
import com.bradafen.cart.model.CartRecommendGoodsModel
import com.bradafen.cart.model.CartRecommendTitleModel
import com.bradafen.cart.model.CartRecommendTopicModel
import com.bradafen.cart.model.ICartType
import com.bradafen.cart.model.request.CartUpdateRequest
import com.bradafen.cart.viewmodel.CartViewModel
import com.bradafen.common.dialog.ConfirmOrCancelDialog
import com.bradafen.common.helper.VoucherHelper
import com.bradafen.common.model.CartRes
import com.bradafen.common.model.OrderConfirmBean
import com.bradafen.common.model.OrderSkuBO
import com.bradafen.common.model.RecommendReqEnum
import com.bradafen.common.router.RouterActivityStart
import com.bradafen.common.utils.AmountUtils
import com.bradafen.common.utils.UserManager
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 购物车：按商户列出当前专区的购物车商品，勾选/全选、改数量、删除、结算，其下为你推荐。
 * 作为专区的第二个 tab（isShowBack=false）或购物车页面（CartActivity）显示。
 */
@Route(path = "/cart/Cart")
class CartFragment : LazyFragment() {

    private val mViewModel: CartViewModel by viewModel()
    private lateinit var mBinding: CartFragmentCartBinding
    private val mAdapter = CartAdapter()

    /**
     * The last cart answer shown. It is null until the first load finishes, and update_cart_event
     * checks that before reloading.
     */
    private var mCartBean: CartHomeBean? = null
    /**
     * Recommendation rows from every page loaded so far. It only grows, and showCart appends it
     * after the cart rows on each render.
     */
    private val mRecommendList = ArrayList<ICartType>()
    /**
     * The recommendation page last requested. It starts at 1 and is pre-incremented by each
     * load-more.
     */
    private var mPage = 1
    /**
     * Edit mode swaps settling for deleting, and it widens the set of lines that showCart counts
     * for select-all.
     */
    private var mIsEdit = false

    override fun getPageName(): String = "购物车"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = CartFragmentCartBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun initView() {
        ImmersionBar.setStatusBarView(this, mBinding.viewStatusBar)
        // Only an explicit false hides the arrow: with no arguments the safe call yields null, and
        // null != false is true.
        mBinding.ivBack.visibility = if (arguments?.getBoolean("isShowBack", true) != false) View.VISIBLE else View.GONE
        mBinding.ivBack.setOnClickListener { activity?.finish() }
        val layoutManager = GridLayoutManager(context, 2)
        // Cart rows take the whole width, recommendations two to a row.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val type = mAdapter.getItemViewType(position)
                // 6 and 7 are the itemType values of the recommended goods and topic rows. Every
                // other type spans both columns.
                return if (type == 6 || type == 7) 1 else 2
            }
        }
        mBinding.rvCart.layoutManager = layoutManager
        mBinding.rvCart.adapter = mAdapter
        // ++mPage advances before the request, so the first load-more asks for page 2 after
        // lazyLoadData's page 1.
        mAdapter.loadMoreModule.setOnLoadMoreListener { mViewModel.getLikeList(RecommendReqEnum.GOODS_DETAIL.code, ++mPage) }
        // Paging starts once there are recommendations.
        mAdapter.loadMoreModule.isEnableLoadMore = false
        mAdapter.shopProvider.setOnCheckChangeListener(object : OnCheckChangeListener {
            override fun onCheckedChanged(data: List<ICartType>, position: Int, isChecked: Boolean, itemType: Int) {
                // A shop checkbox acts on its goods: the sku ids of all goods rows with the same
                // merchantId are checked or unchecked in one request.
                val merchant = data[position] as CartMerchantModel
                val skuIds = data.filterIsInstance<CartGoodsModel>().filter { it.cartRes.merchantId == merchant.merchantId }.map { it.cartRes.skuId }
                check(skuIds, isChecked)
            }

            override fun onCalculateChanged(data: ICartType) {
            }
        })
        mAdapter.goodsProvider.onGoodsCheck = { model, isChecked -> check(listOf(model.cartRes.skuId), isChecked) }
        // The server's reply to the new quantity is rendered in full, so totals and selection come
        // from it, not from local arithmetic.
        mAdapter.goodsProvider.onNumChange = { model, num ->
            mViewModel.updateCart(CartUpdateRequest(null, model.cartRes.skuId, num, templateId())).observe(viewLifecycleOwner) {
                showCart(it)
                // The goods detail's cart badge follows.
                EventBus.with<String>("detail_update_cart").postStickyData("")
            }
        }
        // Applies the box's new state to every cart line, including lines that are off sale or out
        // of stock.
        mBinding.cbAll.setOnClickListener { check(lines().map { it.skuId }, mBinding.cbAll.isChecked) }
        mBinding.tvEdit.setOnClickListener {
            mIsEdit = !mIsEdit
            mBinding.tvEdit.text = if (mIsEdit) "完成" else "编辑"
            mBinding.tvSettle.visibility = if (mIsEdit) View.GONE else View.VISIBLE
            // INVISIBLE, unlike GONE, keeps the total's space in the bottom bar.
            mBinding.tvTotalPrice.visibility = if (mIsEdit) View.INVISIBLE else View.VISIBLE
            mBinding.tvDelete.visibility = if (mIsEdit) View.VISIBLE else View.GONE
            mAdapter.shopProvider.mIsEdit = mIsEdit
            mAdapter.goodsProvider.mIsEdit = mIsEdit
            // notifyDataSetChanged redraws the rows with the new flag. showCart then re-evaluates
            // select-all, which counts all lines in edit mode.
            mAdapter.notifyDataSetChanged()
            mCartBean?.let { showCart(it) }
        }
        mBinding.tvDelete.setOnClickListener { deleteSelected() }
        mBinding.tvSettle.setOnClickListener { settle() }
        mBinding.tvToLogin.setOnClickListener { activity?.let { UserManager.toLogin(it) } }

        mViewModel.likeLiveData.observe(viewLifecycleOwner) { bean ->
            val items = bean.pageResult?.items.orEmpty().mapNotNull {
                // Elements map by componentId: 11 becomes a goods card and 0 a topic, and every
                // other component is dropped.
                when (it.componentId) {
                    11 -> CartRecommendGoodsModel(it)
                    0 -> CartRecommendTopicModel(it)
                    else -> null
                }
            }
            mRecommendList.addAll(items)
            // Load-more switches on once any recommendation is held.
            mAdapter.loadMoreModule.isEnableLoadMore = mRecommendList.isNotEmpty()
            // Renders only once a cart exists. Until then the rows wait for the next showCart.
            mCartBean?.let { showCart(it) }
            // Paging ends when a page maps to no rows or the rows held reach totalNum. For
            // example, with totalNum 25 and pages of 10, the third page brings the count to 25 and
            // ends it. A missing totalNum counts as 0 and ends paging at once.
            if (items.isEmpty() || mRecommendList.size >= (bean.pageResult?.totalNum ?: 0)) {
                mAdapter.loadMoreModule.loadMoreEnd()
            } else {
                mAdapter.loadMoreModule.loadMoreComplete()
            }
        }
        // Reloads only after a cart has been shown, so an event that arrives before the first load
        // is ignored.
        EventBus.with<String>("update_cart_event").observe(viewLifecycleOwner) { if (mCartBean != null) loadCart() }
        // A login always reloads, replacing the empty cart shown while logged out.
        EventBus.with<Int>("login_event").observe(viewLifecycleOwner) { loadCart() }
    }

    override fun lazyLoadData() {
        loadCart()
        // RecommendReqEnum has no cart page; the cart asks for the goods-detail feed.
        mViewModel.getLikeList(RecommendReqEnum.GOODS_DETAIL.code, mPage)
    }

    /**
     * Every cart request carries the current voucher template id, or an empty string when
     * VoucherHelper returns null.
     */
    private fun templateId(): String = VoucherHelper.getVoucherTemplateId() ?: ""

    private fun loadCart() {
        // When logged out, an empty CartHomeBean is shown without any request, which brings up the
        // login prompt.
        if (!UserManager.isLogin()) {
            mCartBean = CartHomeBean()
            showCart(mCartBean!!)
            return
        }
        mViewModel.getCart(null, templateId()).observe(viewLifecycleOwner) { showCart(it) }
    }

    /** The cart lines of the last answer. */
    private fun lines(): List<CartRes> = mCartBean?.merchantList.orEmpty().flatMap { it.cartResList.orEmpty() }

    private fun check(skuIds: List<Long>, isChecked: Boolean) {
        // Nothing is sent when there are no ids, for example a shop checkbox whose merchant has no
        // goods rows.
        if (skuIds.isEmpty()) return
        val req = CartCheckedBeanReq(null, skuIds, templateId())
        val result = if (isChecked) mViewModel.cartChecked(req) else mViewModel.cartUnChecked(req)
        result.observe(viewLifecycleOwner) { showCart(it) }
    }

    private fun deleteSelected() {
        // Deletion takes every selected line, whether or not it can be bought, unlike settle.
        val skuIds = lines().filter { it.selectState }.map { it.skuId }
        if (skuIds.isEmpty()) {
            showToast("请选择要删除的商品")
            return
        }
        ConfirmOrCancelDialog.Build(requireContext())
            .setTip("确定删除选中的${skuIds.size}件商品吗？")
            .setLeft("取消")
            .setRight("删除")
            .setRightOnClickListener {
                // The confirmed delete sends the sku list captured when the dialog opened, then
                // renders the server's cart.
                mViewModel.deleteCart(CartCheckedBeanReq(null, skuIds, templateId())).observe(viewLifecycleOwner) {
                    showCart(it)
                    EventBus.with<String>("detail_update_cart").postStickyData("")
                }
            }
            .createDialog()
            .show()
    }

    /** The selected lines that can be bought go to the confirm-order page as a cart order. */
    private fun settle() {
        // Only lines that are selected, on sale and in stock are settled. For example, of three
        // selected lines with one out of stock, two go to the order.
        val selected = lines().filter { it.selectState && it.saleState && it.ifHasStock }
        if (selected.isEmpty()) {
            showToast("请选择要结算的商品")
            return
        }
        // salePrice is parsed to a Double and becomes null if it isn't numeric.
        val skuList = ArrayList(selected.map { OrderSkuBO(it.num, it.salePrice?.toDoubleOrNull(), it.skuId, it.spuId, it.addFrom) })
        // The first selected line's goodsSpuType stands for the whole order. The overseas flag is
        // set if any line has ifOverseasTao == 1.
        RouterActivityStart.startConfirmOrder(
            OrderConfirmBean.ORDER_CART_BUY, skuList, selected[0].goodsSpuType, null,
            selected.any { it.ifOverseasTao == 1 }
        )
    }

    private fun showCart(bean: CartHomeBean) {
        mCartBean = bean
        val list = ArrayList<ICartType>()
        // Each merchant yields a header row followed by its goods rows, and every goods row
        // carries the merchant's saleState.
        bean.merchantList?.forEach { merchant ->
            list.add(CartMerchantModel(merchant.merchantId, merchant.merchantName, merchant.merchantImg, merchant.saleState, merchant.selectState))
            merchant.cartResList?.forEach { list.add(CartGoodsModel(it, merchant.saleState)) }
        }
        // Emptiness is judged before recommendations are appended, so the empty view and the
        // bottom bar follow the cart rows only.
        val empty = list.isEmpty()
        mBinding.llEmpty.visibility = if (empty) View.VISIBLE else View.GONE
        mBinding.tvToLogin.visibility = if (UserManager.isLogin()) View.GONE else View.VISIBLE
        mBinding.tvEmpty.text = if (UserManager.isLogin()) "购物车还是空的" else "登录后查看购物车"
        mBinding.llBottom.visibility = if (empty) View.GONE else View.VISIBLE
        // The title row appears only when at least one recommendation is held.
        if (mRecommendList.isNotEmpty()) {
            list.add(CartRecommendTitleModel())
            list.addAll(mRecommendList)
        }
        mAdapter.setList(list)
        // A null totalPrice is formatted as "0".
        mBinding.tvTotalPrice.text = "合计：¥" + AmountUtils.getAmountValue(bean.totalPrice ?: "0")
        mBinding.tvSettle.text = "结算(${bean.selectNum})"
        // Select-all is ticked when every counted line is selected and there is at least one.
        // Outside edit mode only lines on sale and in stock count; in edit mode all lines count.
        // For example, two buyable selected lines plus one unselected out-of-stock line tick it
        // normally but not in edit mode.
        val buyable = lines().filter { (it.saleState && it.ifHasStock) || mIsEdit }
        mBinding.cbAll.isChecked = buyable.isNotEmpty() && buyable.all { it.selectState }
    }
}
