/*
 * Chained request body for the pay SDK's wallet services. The constructor passes the device id and
 * service name to WalletReqBean and stores the user id, and each setter stores one field and
 * returns this. Each page sets only the fields its service reads.
 */
package com.bratenix.paysdk.request;

import com.bratenix.core.http.model.WalletReqBean;

/**
 * 支付 SDK 页面的请求体：服务名之外只带各服务用到的字段（空字段不发送）
 */
public class PayRequest extends WalletReqBean {
    private String userId;
    private String phone;
    private String merNo;
    private String orderNo;
    /**
     * Holds the typed card number for QUERY_CARD_BIN, but the selected card's bindId for
     * PAY_ORDER.
     */
    private String cardNo;
    private String payPwd;
    private String confirmPwd;
    private String smsCode;
    private String name;
    private String certNo;
    private String cacheId;

    /**
     * service is one of the PayConstact.URL_NAME values, which BaseActivity.doRequest sends to a
     * single endpoint.
     */
    public PayRequest(String deviceId, String service, String userId) {
        super(deviceId, service);
        this.userId = userId;
    }

    /**
     * Returning this lets a page build the whole request in one expression, for example new
     * PayRequest(...).setPhone(p).setSmsCode(c).
     */
    public PayRequest setPhone(String phone) { this.phone = phone; return this; }

    public PayRequest setMerNo(String merNo) { this.merNo = merNo; return this; }

    public PayRequest setOrderNo(String orderNo) { this.orderNo = orderNo; return this; }

    public PayRequest setCardNo(String cardNo) { this.cardNo = cardNo; return this; }

    public PayRequest setPayPwd(String payPwd) { this.payPwd = payPwd; return this; }

    public PayRequest setConfirmPwd(String confirmPwd) { this.confirmPwd = confirmPwd; return this; }

    public PayRequest setSmsCode(String smsCode) { this.smsCode = smsCode; return this; }

    public PayRequest setName(String name) { this.name = name; return this; }

    public PayRequest setCertNo(String certNo) { this.certNo = certNo; return this; }

    public PayRequest setCacheId(String cacheId) { this.cacheId = cacheId; return this; }
}
