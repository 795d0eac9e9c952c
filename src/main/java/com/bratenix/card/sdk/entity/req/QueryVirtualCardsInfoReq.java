/*
 * Carries a card information query keyed by mobile and payment code, with getCardInfosWay,
 * payPassword and mobileMac strings set after WalletReqBean construction.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：QueryVirtualCardsInfo.Req */
public class QueryVirtualCardsInfoReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String mobile;
    private String paymentCode;
    /**
     * getCardInfosWay is a free string that this class does not limit to known values, and the
     * other fields are not checked against the way it names.
     */
    private String getCardInfosWay;
    private String payPassword;
    private String mobileMac;

    public QueryVirtualCardsInfoReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPaymentCode(String paymentCode) {
        this.paymentCode = paymentCode;
    }

    public void setGetCardInfosWay(String getCardInfosWay) {
        this.getCardInfosWay = getCardInfosWay;
    }

    public void setPayPassword(String payPassword) {
        this.payPassword = payPassword;
    }

    public void setMobileMac(String mobileMac) {
        this.mobileMac = mobileMac;
    }
}
