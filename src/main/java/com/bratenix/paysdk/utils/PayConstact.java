/*
 * Gathers, as compile-time string constants in one nested class, the wallet service names the
 * payment SDK calls. They cover pay-init and paying, setting and recovering the payment password,
 * real-name checks, and card binding by card-bin lookup, SMS code and confirmation.
 */
package com.bratenix.paysdk.utils;

/**
 * 支付 SDK 常量：钱包通道的服务名
 */
public class PayConstact {

    /**
     * A static nested holder, so callers write PayConstact.URL_NAME.PAY_INIT. Constant names don't
     * always match their values; for example, SEND_SMS_BINDCARDBIN holds SendSmsBindCard.Req.
     */
    public static class URL_NAME {
        /** 支付初始化：订单信息、用户支付参数、已绑银行卡 */
        public static final String PAY_INIT = "PayInit.Req";
        /** 输入支付密码支付订单 */
        public static final String PAY_ORDER = "PayOrder.Req";
        /** 开通支付：设置支付密码 */
        public static final String SET_PAY_PWD = "SetPayPwd.Req";
        /** 找回支付密码的短信验证码 */
        public static final String SEND_SMS_FIND_PWD = "SendSmsFindPwd.Req";
        /** 找回（重设）支付密码 */
        public static final String FIND_PAY_PWD = "FindPayPwd.Req";
        /** 实名认证 */
        public static final String CERT_NAME = "CertName.Req";
        /** 用户支付状态（实名等级、开通状态） */
        public static final String QUERY_USER_INFO = "QueryUserInfo.Req";
        /** 实名信息 */
        public static final String USER_REAL_NAME = "UserRealName.Req";
        /** 卡号查卡 bin：银行、卡类型、需填写的要素 */
        public static final String QUERY_CARD_BIN = "QueryCardBin.Req";
        /** 绑卡发送短信验证码 */
        public static final String SEND_SMS_BINDCARDBIN = "SendSmsBindCard.Req";
        /** 绑卡确认（短信验证码） */
        public static final String BIND_CARD = "BindCard.Req";
    }
}
