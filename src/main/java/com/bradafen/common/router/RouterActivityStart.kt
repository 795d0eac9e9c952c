/*
 * Wraps page navigation for the app behind one stateless singleton: each start method builds an
 * ARouter postcard for a fixed route path, attaches its arguments as extras under fixed keys, and
 * calls navigation(). Those key strings are a contract with the receiving pages, so renaming one
 * on either side silently drops the value. startForScheme is the entry point for text links:
 * http(s) links open the shared web page, and links with the app's own prefix are parsed into a
 * Uri whose path getParamsFromUri maps onto a start method. Some of those paths check login first
 * and send the user to login otherwise.
 */
package com.bradafen.common.router

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.bradafen.base.utils.ActivityStackManager
import com.bradafen.common.http.Url
import com.bradafen.common.model.AddSingleCardRspBean
import com.bradafen.common.model.AddressBean
import com.bradafen.common.model.OrderConfirmBean
import com.bradafen.common.model.OrderSkuBO
import com.bradafen.common.model.SingleCardBean
import com.bradafen.common.model.UmengPushBean
import com.bradafen.common.utils.UserManager

/**
 * Router 跳转管理类
 */
object RouterActivityStart {

    /**
     * Only links starting with this exact prefix are routed by path; startForScheme cuts the
     * prefix off with a fixed index, so that index must change together with this value.
     */
    private const val YUFU_SCHEME = "yufu://"

    /**
     * 启动主页
     * @param openTab 默认跳转到 home tab
     */
    fun startMainActivity(openTab: String = "home") {
        // The tab name travels under the key "mainTab", the same key startVoucherTopicActivity
        // uses for its tab.
        ARouter.getInstance().build("/main/Main")
            .withString("mainTab" , openTab)
            .navigation()
    }

    /**
     * 启动抵用券主页
     */
    fun startMainVoucherActivity(channelType: String? = null) {
        // The channelType argument is sent under the key "voucherTemplateId"; a null argument is
        // passed on as a null extra.
        ARouter.getInstance().build("/main/Voucher")
            .withString("voucherTemplateId", channelType)
            .navigation()
    }

    /**
     * 启动抵用券专会场
     * @param channelId
     * @param goodsId
     * @param openTab 默认跳转到 home tab
     */
    fun startVoucherTopicActivity(channelId: String, goodsId: Long = 0L, openTab: String = "home") {
        // A goodsId of 0L is sent when the caller gives none.
        ARouter.getInstance().build("/main/VoucherTopic")
            .withString("channelId", channelId)
            .withLong("goodsId", goodsId)
            .withString("mainTab", openTab)
            .navigation()
    }

    /**
     * 启动购物车页面
     * @param context
     */
    fun startCartActivity(context: Context?) {
        // The bundle is empty, so the cart page opens with no arguments.
        val mBundle = Bundle()

        ARouter.getInstance().build("/cart/cartActivity")
            .with(mBundle)
            .navigation()
    }

    fun startCustomerService(){
        ARouter.getInstance().build("/user/customer_service").navigation()
    }

    /**
     * 启动客服 H5 页面
     */
    fun startCustomerServiceActivity() {
        // The URL is Url.BASE_WAP_URL plus a fixed page path, opened in the shared web page with
        // an empty title.
        startWebActivity(Url.BASE_WAP_URL + "/yf_h5_multiply/yf_h5_mall_app_customer_service_tel_welfare.html")
    }

    /**
     * 启动扫码
     */
    fun startScanActivity() {
        ARouter.getInstance().build("/home/scan")
            .navigation()
    }

    fun startHomePreview(previewId: Int, popId: Int) {
        // Both ids are sent as Int extras under "previewId" and "popId".
        ARouter.getInstance().build("/home/preview")
            .withInt("previewId", previewId)
            .withInt("popId", popId)
            .navigation()
    }

    /**
     * 启动订单详情
     * @param orderSn
     */
    fun startOrderDeliver(orderSn :String) {
        val mBundle = Bundle()
        // The order number is sent in the Bundle under "orderSn".
        mBundle.putString("orderSn", orderSn)
        ARouter.getInstance().build("/user/order_deliver_group")
            .with(mBundle)
            .navigation()
    }

    /**
     * 启动通用Web页面
     * @param url
     * @param title
     */
    fun startWebActivity(url: String, title: String = "") {
        // The page reads its address from "link_url" and its heading from "title"; the title is
        // empty unless one is given.
        ARouter.getInstance().build("/common/web")
            .withString("title", title)
            .withString("link_url", url)
            .navigation()
    }

    fun startCommonWebViewActivity(title: String, url: String, isShare: Boolean) {
        // Same route and keys as startWebActivity, plus an "is_share" flag.
        ARouter.getInstance().build("/common/web")
            .withString("title", title)
            .withString("link_url", url)
            .withBoolean("is_share", isShare)
            .navigation()
    }

    /**
     * 启动协议页面
     * @param url
     * @param title
     */
    fun startProtocolActivity(url: String, title: String = "") {
        // Uses the same "title" and "link_url" keys as the web page, but on the protocol route.
        ARouter.getInstance().build("/common/protocol")
            .withString("title", title)
            .withString("link_url", url)
            .navigation()
    }

    /**
     * 启动消息列表
     */
    fun startMessageListActivity() {
        ARouter.getInstance().build("/home/message_list").navigation()
    }

    /**
     * 启动图片浏览
     */
    fun startPictureViewActivity(images: ArrayList<String>) {
        val bundle = Bundle()
        // Image addresses are sent as one string list under "images", in the order given.
        bundle.putStringArrayList("images", images)
        ARouter.getInstance().build("/goods/picture_view")
            .with(bundle)
            .navigation()
    }

    /**
     * 启动商品详情页
     * @param spuId
     * @param fromStr
     */
    fun startGoodsDetailActivity(spuId: Long, fromStr: String? = null) {
        val mBundle = Bundle()
        // The SPU id goes under "mSpuId" and the source label under "mAddFrom"; a null fromStr is
        // stored as null.
        mBundle.putLong("mSpuId", spuId)
        mBundle.putString("mAddFrom", fromStr)
        ARouter.getInstance().build("/goods/detail")
            .with(mBundle)
            .navigation()
    }

    /**
     * 启动搜索页面
     */
    fun startSearchActivity(defaultWord: String? = "", searchParam: String?="", searchWay:String? = "") {
        // The searchWay argument is sent under the key "from"; each of the three values defaults
        // to an empty string, not null.
        ARouter.getInstance().build("/goods/search")
            .withString("mDefaultWord", defaultWord)
            .withString("searchParam", searchParam)
            .withString("from", searchWay).navigation()
    }

    /**
     * 启动店铺搜索页面
     */
    fun startShopSearchActivity(defaultWord: String? = "") {
        ARouter.getInstance().build("/goods/shopSearch")
            .withString("mDefaultWord", defaultWord).navigation()
    }


    /**
     * 启动分类二级页面
     */
    fun startCategoryListActivity(searchParam: String? = "") {
        ARouter.getInstance().build("/goods/categoryList")
            .withString("searchParam", searchParam).navigation()
    }

    /**
     * 麦当劳下单
     */
    fun startMcdonaldActivity() {
        ARouter.getInstance().build("/goods/mc")
            .navigation()
    }

    /**
     * 加油卡兑换
     */
    fun startCardExchangeActivity() {
        ARouter.getInstance().build("/goods/card_exchange")
            .navigation()
    }

    /**
     * 积分兑换
     */
    private fun startUserIntegralActivity() {
        // Private, so outside this object it is only reached through the "/user/integral" link
        // path, after the login check there.
        val bundle = Bundle()
        ARouter.getInstance().build("/user/integral").with(bundle).navigation()
    }

    /**
     * 专题页面
     */
    fun startTopicActivity(categoryId: Long) {
        val bundle = Bundle()
        // The category id is sent as a Long under "categoryId".
        bundle.putLong("categoryId", categoryId)
        ARouter.getInstance().build("/goods/topic").with(bundle).navigation()
    }

    /**
     * 店铺专区（暂无跳转）
     */
    fun startShopActivity(merchantId: Long?, memberName: String, catId: String?) {
    }

    /**
     * 店铺详情
     */
    fun startShopDetailsActivity(merchantId: Long) {
        // A merchantId of 0 is taken as "no shop", and the method returns without navigating.
        if(merchantId == 0L){
            return
        }
        val bundle = Bundle()
        bundle.putLong("merchantId", merchantId)
        ARouter.getInstance().build("/goods/shop_details").with(bundle).navigation()
    }

    /**
     * 添加银行卡
     */
    fun startPaymentAddBankActivity() {
        val bundle = Bundle()
        ARouter.getInstance().build("/pay/addbank")
            .with(bundle)
            .navigation()
    }

    /**
     * 收货地址管理
     */
    fun startAddressManagerActivity(type: Int) {
        val bundle = Bundle()
        // The int mode is sent under "type" for the address page to read.
        bundle.putInt("type", type)
        ARouter.getInstance().build("/user/AddressManager")
            .with(bundle)
            .navigation()
    }

    /**
     * 添加收货地址
     */
    fun startAddAddressActivity() {
        val bundle = Bundle()
        ARouter.getInstance().build("/user/addAddress")
            .with(bundle)
            .navigation()
    }


    /**
     * 收银台
     */
    fun startPaymentActivity(orderNo: String) {
        // The order number is sent under "orderNo" for the checkout page.
        ARouter.getInstance().build("/pay/payAll")
            .withString("orderNo", orderNo)
            .navigation()
    }

    /**
     * 手机号充值
     */
    fun startPhoneRechargeActivity() {
        val bundle = Bundle()
        ARouter.getInstance().build("/pay/phoneRecharge")
            .with(bundle)
            .navigation()
    }

    /**
     * 富卡信用卡
     */
    fun startUserFuCreDitCard() {
        val bundle = Bundle()
        ARouter.getInstance().build("/user/credit_card").with(bundle).navigation()
    }

    /**
     * 我的订单
     * @param orderStatus 订单状态
     */
    fun startOrderActivity(orderStatus: Int) {
        val bundle = Bundle()
        // When this is reached from a link with no orderStatus query, the value is 0.
        bundle.putInt("orderStatus", orderStatus)
        ARouter.getInstance().build("/user/MyOrder").with(bundle).navigation()
    }

    /**
     * 我的订阅号
     */
    fun startBookListActivity() {
        ARouter.getInstance().build("/user/book_list").navigation()
    }

    /**
     * 支付成功页面
     */
    fun startPaySuccessActivity(orderNo: String, goodsSpuType: Int) {
        val bundle = Bundle()
        bundle.putString("orderNo", orderNo)
        // The page receives both the order number and the goods type under their own keys.
        bundle.putInt("goodsSpuType", goodsSpuType)
        ARouter.getInstance().build("/pay/paySuccess").with(bundle).navigation()
    }

    /**
     * 启动splash广告
     */
    fun startSplashActivity(pushBean: UmengPushBean?) {
        val bundle = Bundle()
        // The push data is wrapped in an inner Bundle under "pushNotifyDate", and that Bundle is
        // attached under the same key. The splash page must unwrap two levels, the Bundle first
        // and then the Serializable; a null pushBean is stored as null.
        bundle.putSerializable("pushNotifyDate", pushBean)
        ARouter.getInstance().build("/main/splash").withBundle("pushNotifyDate", bundle).navigation()
    }

    /**
     * 启动单卡订单详情
     */
    fun startSubOrderDetail(subOrderSn: String) {
        val bundle = Bundle()
        bundle.putString("subOrderSn", subOrderSn)
        // The sub-order number goes under "subOrderSn"; when it comes from a link without that
        // query, it is an empty string.
        ARouter.getInstance().build("/user/sub_order_detail").with(bundle).navigation()
    }

    /**
     * 启动主订单详情
     */
    fun startUserMainOrderActivity(mainOrderSn: String) {
        val bundle = Bundle()
        bundle.putString("mainOrderSn", mainOrderSn)
        ARouter.getInstance().build("/user/main_order").with(bundle).navigation()
    }

    /**
     * 启动售后轨迹
     */
    fun startRefundList() {
        ARouter.getInstance().build("/user/refund_list").navigation()
    }

    fun startRefundDetail(refundSn: String) {
        ARouter.getInstance().build("/user/refund_detail").withString("refundSn", refundSn).navigation()
    }

    fun startConfirmOrder(shopId: Int,
                          skuList: java.util.ArrayList<OrderSkuBO>?=null,
                          count: Int?,
                          addressBean: AddressBean?=null,
                          isFired: Boolean = false,
                          rechargePhone: String = ""){
        val bundle = Bundle()
        // count falls back to 1 when null. The constructor takes rechargePhone before isFired, the
        // reverse of this method's parameter order, so keep both in line with OrderConfirmBean.
        var bean = OrderConfirmBean(shopId, count ?: 1, skuList, addressBean, rechargePhone,isFired)
        // The whole order is sent as one Serializable under "orderConfirmBean", not as separate
        // keys.
        bundle.putSerializable("orderConfirmBean", bean)
        ARouter.getInstance().build("/cart/confirmOrder").with(bundle).navigation()
    }

    fun startAddSingleCardActivity(){
        val bundle = Bundle()
        ARouter.getInstance().build("/user/add_single_card").with(bundle).navigation()
    }

    fun startSingleCardActivity(){
        ARouter.getInstance().build("/user/single_card").navigation()
    }

    fun startQuickAddSingleCardActivity(token:String){
        // The token is passed through unchanged under "token".
        ARouter.getInstance().build("/user/quick_add_single_card")
            .withString("token",token).navigation()
    }

    fun startBindSuccessActivity(rsp: AddSingleCardRspBean? = null){
        // rsp defaults to null and is then passed as a null Parcelable extra.
        ARouter.getInstance().build("/user/bind_voucher_success")
            .withParcelable("addSingleRsp",rsp).navigation()
    }

    fun startVoucherDetailActivity(singleCardBean: SingleCardBean){
        // The card is sent as a Parcelable under "singleCardBean".
        ARouter.getInstance().build("/user/voucher_detail")
            .withParcelable("singleCardBean",singleCardBean).navigation()
    }

    /**
     * 根据 scheme 或 http 链接跳转
     * @param scheme
     * @param openTab
     */
    fun startForScheme(scheme: String, openTab: String? = null) {
        // An empty string ends the call here, before any parsing.
        if (TextUtils.isEmpty(scheme)) {
            return
        }
        // Anything thrown while parsing or routing is caught here, including number-format errors
        // from getParamsFromUri, and only its stack trace is printed. A bad link therefore does
        // nothing instead of crashing.
        try {
            // Trimming first keeps leading or trailing spaces from defeating the prefix checks
            // below.
            val value = scheme.trim()
            if (value.startsWith(YUFU_SCHEME)) {
                // 保留 "yufu:/" 之后的 "/"，使解析出的 path 以 "/" 开头
                val uri = Uri.parse(value.substring(6, value.length))
                if (!TextUtils.isEmpty(uri.toString())) {
                    getParamsFromUri(uri, openTab)
                }
            } else if (value.startsWith("http://") || value.startsWith("https://")) {
                // A web link opens the shared web page with an empty title; a string that matches
                // neither prefix is ignored.
                startWebActivity(value)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Scheme 跳转数据提取
     * @param uri
     * @param openTab
     */
    private fun getParamsFromUri(uri: Uri?, openTab: String? = null) {
        if (uri == null) return

        // The path must match exactly, and the query part plays no part in the match; a path not
        // listed does nothing.
        when (uri.path) {
            // /goods/detail?id=xxx    商品详情
            "/goods/detail" -> {
                uri.getQueryParameter("id")?.let {
                    if (it.isNotEmpty()) {
                        // A non-numeric id such as "abc" makes toLong throw, and the catch in
                        // startForScheme handles it. An empty id is skipped.
                        startGoodsDetailActivity(it.toLong())
                    }
                }
            }
            // /user/MyOrder?orderStatus=xxx    订单中心
            "/user/MyOrder" -> {
                if(UserManager.isLogin()){
                    // A missing orderStatus falls back to "0", which opens the order list with
                    // status 0; a non-numeric value throws and is caught upstream.
                    startOrderActivity((uri.getQueryParameter("orderStatus") ?: "0").toInt())
                }else{
                    // A logged-out user is sent to login from the current activity; with no
                    // current activity, the method just returns and nothing happens.
                    UserManager.toLogin(ActivityStackManager.currentActivity ?: return)
                }
            }
            // /goods/mc?  麦当劳下单页
            "/goods/mc" -> {
                startMcdonaldActivity()
            }
            // /goods/card_exchange?   加油卡兑换等
            "/goods/card_exchange" -> {
                startCardExchangeActivity()
            }
            // /user/integral?   积分中心
            "/user/integral" -> {
                if (UserManager.isLogin()) {
                    startUserIntegralActivity()
                } else {
                    UserManager.toLogin(ActivityStackManager.currentActivity ?: return)
                }
            }
            // /user/credit_card?   富卡信用卡页面
            "/user/credit_card" -> {
                startUserFuCreDitCard()
            }
            // /user/sub_order_detail?subOrderSn=xxx   子订单详情页面
            "/user/sub_order_detail" -> {
                if (UserManager.isLogin()) {
                    startSubOrderDetail(uri.getQueryParameter("subOrderSn") ?: "")
                } else {
                    UserManager.toLogin(ActivityStackManager.currentActivity ?: return)
                }
            }
            // /pay/phoneRecharge?   话费充值
            "/pay/phoneRecharge" -> {
                startPhoneRechargeActivity()
            }
        }
    }
}
