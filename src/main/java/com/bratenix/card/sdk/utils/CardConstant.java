/*
 * Holds constants shared across the card SDK: server request names ending in .Req, integer codes
 * that select a navigation target, and page addresses. The request names and codes are
 * compile-time constants, while the page addresses near the end are non-final statics set once
 * when the class initialises. Several of those read CardConfig.getInstance() during
 * initialisation, so the configuration has to be filled in before any code first touches this
 * class; otherwise the values taken then remain until the fields are reassigned.
 */
package com.bratenix.card.sdk.utils;

import com.bratenix.card.sdk.CardConfig;
import com.bratenix.core.utils.ProtocolUrl;

/**
 * 常量值类
 */
public class CardConstant {

    //银福卡订单支付地址
    public static final String CREATE_ORDER_FUKA_SIGN_URL = "CreateOrderFukaSign.Req";
    /**
     * Kept as a String so the leading zeros of the seven-digit code survive; compare it as text,
     * not as a number.
     */
    public static final String STATUS_RESPONCE_OK_CODE ="0000000";
    public static final String SCAN_PAY_QUERY ="ScanPayQuery.Req";
    //实体卡绑定
    public static final String BIND_CARDSIGN_EXCHANGE = "BindCardSignExchange.Req";
    //实体卡解除绑定
    public static final String UNBIND_CARD_SIGN = "UnBindCardSign.Req";
    //密码修改
    public static final String RESET_CARD_PWD_SIGN = "ResetCardPwdSign.Req";
    //实体卡列表
    public static final String ENTITY_CARD_INFOLIST_QUERY = "EntityCardInfoListQuery.Req";
    //查询交易明细
    public static final String LIFE_DETIAL_QUERY = "LifeDetailQuery.Req";
    //绑定银福通用版本的银福卡
    public static final String BIND_FUKA_CARD_COMPATABLE = "BindFukaCardCompatible.Req";
    public static final String CARD_REAL_NAME="CardRealName.Req";
    public static final String FUKA_REAL_NAME="FukaRealName.Req";
    //确认收货
    public static final String GET_CONFIRM_RECEIPT_BUSINESS = "GetConfirmReceiptBusiness.Req";
    //订单查询
    public static final String GET_ORDERS_BUSINESS = "GetOrdersBusiness.Req";
    /**
     * This is the singular counterpart of GET_ORDERS_BUSINESS; the two values differ only by the
     * letter s.
     */
    public static final String GET_ORDER_BUSINESS = "GetOrderBusiness.Req";
    //虚拟卡订单列表
    public static final String QUERY_VIRTUAL_CARDS_LIST = "QueryVirtualCardsList.Req";
    public static final String QUERY_VIRTUAL_CARDS_INFO = "QueryVirtualCardsInfo.Req";
    //检验支付密码
    public static final String CHECK_PAY_PWD = "CheckPayPwd.Req";
    public static final String PERSONAL_REGIST= "PersonalRegist.Req";
    //银福卡交易明细
    public static final String QUERY_FUKA_TRANSATION_DETIAL = "QueryFukaTransactionDetail.Req";
    //银福卡交易明细筛选
    public static final String GET_FKCARD_LIST_FILTER = "GetFKCardListFilter.Req";
    //获取发送短信验证码
    public static final String NEW_SMS= "NewSms.Req";
    //是否开通数字银福卡
    public static final String GET_BINDING_DIGITAL_FUKA="GetBindDigitalFuKaFunction.Req";
    //绑定数字银福卡
    public static final String DIGITAL_FUKA_LOGIN="DigitalFuKaLogin.Req";
    /**
     * The name says LOGIN, but the request sent is GetDeliveryRegion; go by the value.
     */
    public static final String GETDELIVERYLOGIN_URL = "GetDeliveryRegion.Req";
    public static final String GETDELIVERYFEE_URL = "GetDeliveryFee.Req";
    public static final String GetCompanyUSERINFO_URL = "GetCompanyUserInfo.Req";
    public static final String NEWMAKEORDER_URL= "NewMakeOrderSign.Req";
    public static final String GetTextConfValue_URL = "GetTextConfValue.Req";
    public static final String GET_SHOP_URL = "GetShopUrl.Req";//查询门店详情的接口
    public static final String LOOPPICLIST_URL = "LooppicList.Req";
    public static final String QUERYINVOICE="QueryInvoice.Req";
    public static final String SAVEINVOICE="SaveInvoice.Req";
    public static final String QUERY_NEW_ENTER_MERCHANTS="QueryNewEnterMerchants.Req";
    /**
     * Unlike the request names around it, this is a full web address with fixed query parameters
     * and a fragment route. It is also final, so it cannot be reassigned like the addresses
     * further down.
     */
    public static final String QYK_INTEGRAL_RULES_ADDRESS = "https://wallet.example/frontpageweb/walletwap/cardweb/?code=AUTH_CODE_PLACEHOLDER&state=STATE#/IntegralRules";

    public static final String CHECK_CARD_QUERY ="CheckCardQuery.Req";
    public static final String CARD_TRACK_INFO ="CardTrackInfo.Req";
    //    查询虚拟卡绑卡情况
    public static final String All_BIND_VIRTUAL_CARD ="AllBindVirtualCard.Req";
    public static final String FUFEN_QUERY_BALANCE ="FufenQueryBalance.Req";
    public static final String FUFEN_OPEN_PASSTOCARD ="FufenOpenPassToCard.Req";
    //    生成二维码
    public static final String FUFEN_GEN_QRCODE ="FufenGenQrCode.Req";

    /**
     * Four express-address requests for update, save, query and delete share the ExpressAddress
     * stem.
     */
    public static final String UPDATE_EXPRESS_ADDRESS_URL = "UpdateExpressAddress.Req";
    public static final String SAVE_EXPRESS_ADDRESS_URL = "SaveExpressAddress.Req";
    public static final String QUERY_EXPRESS_ADDRESS_URL = "QueryExpressAddress.Req";
    public static final String DELETE_EXPRESS_ADDRESS_URL = "DeleteExpressAddress.Req";
    public static final String QUERY_USER_INFO ="QueryUserInfo.Req";
    public static final String GET_PROVICE_LIST="GetProvinceList.Req";
    public static final String GETEXPENSEFEE_URL = "GetExpenseFee.Req";
    public static final String GET_YFCARD_BALANCE="GetYFCardBalance.Req";
    public static final String GET_YFCARD_BILL_INFO="GetYFCardBillInfo.Req";
    public static final String GIFT_LIST="GiftList.Req";
    //   赠卡取消
    public static final String CANCLE_THE_GIFT="CancelTheGift.Req";
    // 赠卡删除
    public static final String DELETE_THE_GIFT="DeleteTheGift.Req";
    //    查询赠卡银福列表
    public static final String THE_GIFT_FUKA_RECORD="TheGiftFukaRecord.Req";
    //    确认受赠卡
    public static final String COMFIRM_THEGIFT_CARD="ConfirmTheGiftCard.Req";
    //    删除发票历史信息
    public static final String DELETE_INVOICE_HISTORY="DeleteInvoiceHistory.Req";
    //    保存发票历史信息
    public static final String SAVE_INVOICE_HISTORY="SaveInvoiceHistory.Req";
    //    查询发票历史信息
    public static final String QUERY_INVOICE_HISTORY="QueryInvoiceHisytory.Req";
    //    查询机构信息
    public static final String QUERY_MRCH_INFO="QueryMrchInfo.Req";
    //    模糊查询机构
    public static final String QUERY_MERCHANT_NAME="QueryMerchantName.Req";
    public static final String GET_FUKAHOME_PAGE_FUNCTION="GetFukaHomePageFunction.Req";
    public static final String QUERY_ENTERPRISE = "QueryEnterprise.Req";
    //    模糊查询纳税人识别号
    public static final String QUERY_ENTERPRISE_TXT_NUMBER = "QueryEnterpriseTaxNumber.Req";
    public static final String QUERY_COUPON_PRODUCT = "QueryCouponProduct.Req";
    //    虚拟卡下单
    public static final String VIRTUALCARDMAKEORDER = "VirtualCardMakeOrder.Req";
    public static final String CREATE_ORDER_SIGN_URL = "CreateOrderSign.Req";
    public static final String QUERY_TRANSFER_ORDER_STATES = "QueryTransferOrderStatus.Req";
    public static final String DELETE_VIRTUAL_CARD_ORDER = "DeleteVirtualCardOrder.Req";
    //   实体卡进度查询
    public static final String ENTITY_CARD_ORDER_PROGRESS = "EntityCardOrderProgress.Req";
    public static final String CARDSTYLELISTBYCARDTYPE = "CardStyleListByCardType.Req";
    public static final String CARDTYPESTYLELIST = "CardTypeStyleList.Req";
    public static final String FU_AUTH_USER = "FuAuthUser.Req";
    public static final String GETCOMESHOPTAKEBUSINESS = "GetComeShopTakeBusiness.Req";
    public static final String GET_ALL_OFFICE = "GetAllOffice.Req";
    public static final String GET_SIMPLE_MOBILE_MAC = "GetSimpleMobileMac.Req";
    public static final String POS_CUS_SCAN = "PosCusScan.Req";
    public static final String POS_RUFUND_SCAN = "PosRefundScan.Req";
    public static final String QUERY_COUPON_USER = "QueryCouponUser.Req";
    public static final String QUERY_FUKA_LIMIT_QUOTA = "QueryFukaLimitQuota.Req";
    public static final String QUERY_ORDER_INFO_DETIAL = "QueryOrderInfoDetail.Req";
    public static final String REGIST_COMPANY = "RegistCompany.Req";
    public static final String USER_DES_ENC = "UserDesEnc.Req";
    public static final String VERIFY_MOBILE_MAC = "VerifyMobileMac.Req";
    /***
     * 对应的跳转code value
     */
    public static final int INTENT_RECHARGE = 0;
    /**
     * Together with INTENT_RECHARGE above, the codes in this group are all distinct, but they are
     * not in numeric order: 9 is declared after 35, and 105 sits between 95 and 93. Check every
     * value before adding a new one.
     */
    public static final int INTENT_ORDER_ENTITY = 3;
    public static final int INTENT_ORDER_VIRTUAL = 4;
    public static final int INTENT_MERCHANT_BRAND = 17;
    public static final int INTENT_MERCHANT_DETIAL = 18;
    public static final int INTENT_PAYMENT_HISTORY = 19;
    public static final int INTENT_COUPON = 35;
    public static final int INTENT_GIFT_INF0 = 9;


    /**
     * The block from 93 to 106 uses each value in that range exactly once.
     */
    public static final int INTENT_MERCHANT = 95;//商家扫码付款
    public static final int INTENT_CARD_NAME = 105;
    public static final int INTENT_QR_SCAN = 93;
    public static final int INTENT_QR_PAY = 94;
    public static final int INTENT_CARD_MANAGER = 96;
    public static final int INTENT_CREDIT_CARD= 97;
    public static final int INTENT_BUY_ENTITY_CARD=98;
    public static final int  INTENT_BUY_VIRTUAL_CARD=99;
    public static final int INTENT_All_ORDER=100;
    public static final int INTENT_FUKA_PLACE=101;
    public static final int INTENT_GIFT_RECORD=102;
    public static final int INTENT_GIFT_LIST=103;
    public static final int INTENT_ECODE=104;//电子卡兑换码
    public static final int INTENT_QUERY_BALANCE=106;//余额查询
    /**
     * Copied from ProtocolUrl when this class initialises; because the field is not final, code
     * may reassign it later, and readers then see the new address.
     */
    public static String FUKAZHANGCHENG_PROTOCOL = ProtocolUrl.RESERVE_FUKA_PROTOCOL_URL; // 银福预定积分值类卡协议
    public static String FUKA_PROTOCOL = ProtocolUrl.SERVICE_FUKA_PROTOCOL_URL; // 银福服务类积分值类卡协议
    /**
     * These fixed addresses do not depend on CardConfig, unlike UPLOAD_IMAGE_URL and EMS_URL
     * below, so they hold the same value in debug and release.
     */
    public static String FUKA_GIFT_INFO = "http://static.example/xy/specification.html"; // 银福领取规则
    public static String FUKA_GIFT_PREVIEW = "http://static.example/wechat/shareExample/preview.html";
    public static String IDENTITYCARD_URL = "http://static.example/certificate/idcardExample.html";
    public static String AUTH_COMPANY_URL = "http://static.example/authcompany/auth_business.html";
    public static String BUSNIESSLICENSE_URL = "http://static.example/certificate/businesslicense.html";

    /**
     * Built by string concatenation from staticUrl at class initialisation; if staticUrl were null
     * then, Java concatenation would give "null/wapweb/uploadFile/upload.do", and that value would
     * stay until the field is reassigned.
     */
    public static String UPLOAD_IMAGE_URL = CardConfig.getInstance().staticUrl+"/wapweb/uploadFile/upload.do";
    /**
     * Ends with emailNo= so that callers append the number to look up; with staticUrl S and number
     * 123, the result is S/pages/ems/express.html?emailNo=123.
     */
    public static String EMS_URL = CardConfig.getInstance().staticUrl+"/pages/ems/express.html?emailNo=";


    /**
     * The ternary is evaluated once at class initialisation, so toggling isDebug afterwards does
     * not switch between the debug and release card bin.
     */
    public static String ENTITY_CARD_BIN = CardConfig.getInstance().isDebug ? "216888222" : "605828100";//卡bin
    /**
     * Both branches give the same string, so isDebug has no effect on this value.
     */
    public static String FUKA_VIP = CardConfig.getInstance().isDebug ? "fukavip" : "fukavip";
    /**
     * Chosen the same way as ENTITY_CARD_BIN, once at initialisation, between a debug value and a
     * release value.
     */
    public static String PROPERTY_CARD = CardConfig.getInstance().isDebug ? "216889009" : "605828049";//地产卡
    /**
     * As with FUKA_VIP, both branches are equal, so the value is the same in every build.
     */
    public static String WANKEYIKATONG = CardConfig.getInstance().isDebug ? "wanke-yikatong" : "wanke-yikatong";

}
