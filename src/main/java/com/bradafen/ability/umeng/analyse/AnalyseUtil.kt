/*
 * Wraps the Umeng analytics SDK in one singleton: init configures the SDK, automatic page
 * collection and WeChat sharing, and the helpers below turn UI actions into Umeng custom events.
 * Most helpers build a map of string attributes and send it through the public map overload of
 * traceEvent, which calls MobclickAgent.onEventObject; the rest send a single label through the
 * private string overload. Many maps add a unionInfo entry that joins the other values with "--",
 * so one attribute holds the combination. Every event takes its Context from UMGlobalContext, so
 * the SDK must have been given a context through init before any event is sent.
 */
package com.bradafen.ability.umeng.analyse

import android.content.Context
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.umeng.commonsdk.service.UMGlobalContext
import com.umeng.socialize.PlatformConfig

/**
 * 功能：统计模块
 */
object AnalyseUtil {

    /**
     * 初始化
     */
    fun init(channel: String, context: Context) {
        // Uses the same key and secret strings as PushConstant, with the caller's channel, so
        // analytics and push report under one app identity.
        UMConfigure.init(
            context,"YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_MESSAGE_SECRET"
        )
        // In AUTO mode the SDK records Activity pages itself; onPageStart and onPageEnd below add
        // manually named pages and should be called in pairs with the same pageName.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET")
        // The authority given here must match a FileProvider declared in the app manifest for
        // WeChat file sharing to work.
        PlatformConfig.setWXFileProvider("cn.bradafen.mall.fileProvider")
    }

    fun onPageStart(pageName: String){
        MobclickAgent.onPageStart(pageName)
    }

    fun onPageEnd(pageName: String){
        MobclickAgent.onPageEnd(pageName)
    }

    /**
     * Sends a single value as the event label through onEvent rather than as a keyed attribute; it
     * is used by the one-argument helpers such as menuClick and tabClick.
     */
    private fun traceEvent(eventId: String, value: String) {
        MobclickAgent.onEvent(UMGlobalContext.getAppContext(), eventId, value)
    }

    /**
     * Public, so callers can also send any event id with their own attribute map; the context
     * comes from UMGlobalContext rather than from the caller.
     */
    fun traceEvent(eventId: String, values: Map<String, Any>) {
        MobclickAgent.onEventObject(UMGlobalContext.getAppContext(), eventId, values)
    }

    /**
     * 登录
     */
    fun loginTraceEvent(loginEvent: String,title:String = ""){
        // The caller's event name becomes the attribute key, not the value:
        // loginTraceEvent("wechat", "Login") sends user_login with {"wechat": "Login"}.
        // myIntegral, fuCredit and phoneRecharge below follow the same pattern.
        val map = mutableMapOf<String,String>()
        map[loginEvent] = title
        traceEvent("user_login",map)
    }

    /**
     * 我的积分
     */
    fun myIntegralTraceEvent(myIntegralEvent: String,title:String = ""){
        val map = mutableMapOf<String,String>()
        map[myIntegralEvent] = title
        traceEvent("myintegral_click",map)
    }

    /**
     * 富信征信
     */
    fun fuCreditUnionPayEquityTraceEvent(bankName:String,creditLevel:String,creditProductName:String,unionInfo:String){
        // Unlike the other helpers, unionInfo here is supplied by the caller rather than built
        // from the other fields.
        val map = mutableMapOf<String,String>()
        map["bankName"] = bankName
        map["creditLevel"] = creditLevel
        map["creditProductName"] = creditProductName
        map["unionInfo"] = unionInfo
        traceEvent("fucredit_bankCardApply_click",map)
    }
    /**
     * 富信征信
     */
    fun fuCreditTraceEvent(creditEvent: String,title:String = ""){
        val map = mutableMapOf<String,String>()
        map[creditEvent] = title
        traceEvent("fucredit_click",map)
    }

    /**
     * 充值手机流量
     */
    fun phoneRechargeTraceEvent(rechargeEvent: String, title:String = ""){
        val map = mutableMapOf<String,String>()
        map[rechargeEvent] = title
        traceEvent("phone_recharge_click",map)
    }

    /**
     * 确认订单
     */
    fun orderConfirmTraceEvent(from:String){
        val map = mutableMapOf<String,String>()
        map["from"] = from
        traceEvent("order_confirm_click",map)
    }

    /**
     * 我的订单
     */
    fun myOrderTraceEvent(eventId:String,from:String,orderSn:String){
        // The event id comes from the caller, so one helper serves several order events, each with
        // the same from and orderSn attributes.
        val map = mutableMapOf<String,String>()
        map["from"] = from
        map["orderSn"] = orderSn
        traceEvent(eventId,map)
    }

    /**
     * 分类点击事件
     */
    fun categoryClick(firstName:String, thirdName:String){
        val map = mutableMapOf<String,String>()
        map["first_name"] = firstName
        map["third_name"] = thirdName
        // For example, categoryClick("Food", "Snacks") sends unionInfo "Food--Snacks".
        map["unionInfo"] = "$firstName--$thirdName"
        traceEvent("category_click_event",map)
    }

    /**
     * 弹框曝光
     */
    fun commonDialogExposure(dialogName: String){
        traceEvent("common_dialog_exposure",dialogName)
    }

    /**
     *密码弹框交互（如关闭、支付、忘记密码）
     */
    fun payPasswordDialogEvent(actionName: String, from: String){
        val map = mutableMapOf<String,String>()
        map["actionName"] = actionName
        map["from"] = from
        map["unionInfo"] = "$from--$actionName"
        traceEvent("pay_password_dialog_click_event",map)
    }

    /**
     * 密码弹框曝光
     */
    fun payPasswordDialogExposure(from: String){
        val map = mutableMapOf<String,String>()
        map["from"] = from
        traceEvent("pay_password_dialog_exposure_event",map)
    }

    /**
     * 点击立即支付
     */
    fun payButtonClickEvent(type: String){
        traceEvent("pay_button_click_event",type)
    }

    /**
     * 点击菜单
     */
    fun menuClick(title:String){
        traceEvent("menu_click",title)
    }

    /**
     * 搜索事件
     */
    fun searchClickEvent(from: String){
        traceEvent("search_click_event",from)
    }

    /**
     * 搜索关键词
     */
    fun searchKeyEvent(keyword: String){
        traceEvent("search_key_word_event",keyword)
    }

    /**
     * bannerClick
     */
    fun bannerClick(from: String, title: String){
        val map = mutableMapOf<String,String>()
        map["from"] = from
        map["title"] = title
        map["unionInfo"] = "$from--$title"
        traceEvent("banner_click",map)
    }

    /**
     * 猜你喜欢
     */
    fun recommendClick(type: String, title: String){
        val map = mutableMapOf<String,String>()
        map["type"] = type
        map["title"] = title
        map["unionInfo"] = "$type--$title"
        traceEvent("recommend_click",map)
    }

    /**
     * 商品点击
     */
    fun goodsClick(from: String, goodsId: Long, goodsName: String){
        // goodsClick("home", 42, "Tea") sends goodsId "42" and unionInfo "home--Tea--42"; the id
        // goes last, after the name.
        val map = mutableMapOf<String,String>()
        map["from"] = from
        map["goodsId"] = goodsId.toString()
        map["goodsName"] = goodsName
        map["unionInfo"] = "$from--$goodsName--$goodsId"
        traceEvent("goods_click",map)
    }

    /**
     * 组件点击事件
     */
    fun componentClick(from: String, componentName: String){
        val map = mutableMapOf<String,String>()
        map["from"] = from
        map["componentName"] = componentName
        map["unionInfo"] = "$from--$componentName"
        traceEvent("component_click",map)
    }

    /**
     * 银行卡点击
     */
    fun bankCardClick(eventName: String){
        traceEvent("bank_card_click",eventName)
    }

    /**
     * 进入商户页面
     */
    fun goMerchantClick(shopId:Long,merchantName: String){
        // The shopId parameter is reported under the key merchantId.
        val map = mutableMapOf<String,String>()
        map["merchantId"] = shopId.toString()
        map["merchantName"] = merchantName
        map["unionInfo"] = "$shopId--$merchantName"
        traceEvent("go_merchant_click",map)
    }

    /**
     * 商品详情点击
     */
    fun goodsDetailClick(eventName: String, goodsId: Long, goodsName: String){
        val map = mutableMapOf<String,String>()
        map["eventName"] = eventName
        map["goodsId"] = goodsId.toString()
        map["goodsName"] = goodsName
        map["unionInfo"] = "$eventName--$goodsName--$goodsId"
        traceEvent("goods_detail_click",map)
    }

    /**
     * 购物车点击事件
     */
    fun cartClick(eventName: String){
        traceEvent("cart_click",eventName)
    }

    /**
     * tab点击事件
     */
    fun tabClick(index: Int){
        // The tab index is sent as a label string, so index 2 arrives as "2".
        traceEvent("tab_click_event",index.toString())
    }

    /**
     * 申请卡点击
     */
    fun applyCardClick(from: String){
        traceEvent("apply_card_click",from)
    }
}
