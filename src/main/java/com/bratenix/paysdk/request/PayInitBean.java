/*
 * Serializable holder for the values the host passes to PaySdk.init. The pages read them through
 * PaySdkConfig.payInitBean.
 */
package com.bratenix.paysdk.request;

import java.io.Serializable;

/**
 * 支付SDK初始化参数：商户号、订单号、商城用户名、手机号、用户号、会话。
 */
public class PayInitBean implements Serializable {
    /**
     * Sent with PAY_INIT and PAY_ORDER together with orderNo; the same orderNo is returned through
     * both payCallback methods.
     */
    private String merNo;
    private String orderNo;
    private String mallUserName;
    /**
     * Shown masked to the user and sent with the PAY_INIT, SMS, find-password and set-password
     * requests.
     */
    private String phone;
    /**
     * Copied into every PayRequest by BaseActivity.userId.
     */
    private String userId;
    /**
     * Sent as the sessionId header on every request when not null.
     */
    private String sessionId;

    public String getMerNo() { return merNo; }

    public void setMerNo(String merNo) { this.merNo = merNo; }

    public String getOrderNo() { return orderNo; }

    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }

    public String getMallUserName() { return mallUserName; }

    public void setMallUserName(String mallUserName) { this.mallUserName = mallUserName; }

    public String getPhone() { return phone; }

    public void setPhone(String phone) { this.phone = phone; }

    public String getUserId() { return userId; }

    public void setUserId(String userId) { this.userId = userId; }

    public String getSessionId() { return sessionId; }

    public void setSessionId(String sessionId) { this.sessionId = sessionId; }
}
