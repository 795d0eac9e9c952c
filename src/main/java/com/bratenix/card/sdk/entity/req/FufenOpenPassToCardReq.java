/*
 * Builds the request body for one wallet service call: the constructor hands the device id and
 * service name to WalletReqBean, then six setters fill the business fields, each a String stored
 * exactly as passed.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：FufenOpenPassToCard.Req */
public class FufenOpenPassToCardReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String memId;
    private String mobile;
    private String merchantTime;
    private String passToCardAction;
    private String passToCardAccountType;
    private String passToCardProtocolType;

    /**
     * Both arguments go straight to the WalletReqBean constructor, and any field not set
     * afterwards stays null.
     */
    public FufenOpenPassToCardReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setMemId(String memId) {
        this.memId = memId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * merchantTime keeps whatever string the caller formats, because no clock is read here.
     */
    public void setMerchantTime(String merchantTime) {
        this.merchantTime = merchantTime;
    }

    public void setPassToCardAction(String passToCardAction) {
        this.passToCardAction = passToCardAction;
    }

    public void setPassToCardAccountType(String passToCardAccountType) {
        this.passToCardAccountType = passToCardAccountType;
    }

    public void setPassToCardProtocolType(String passToCardProtocolType) {
        this.passToCardProtocolType = passToCardProtocolType;
    }
}
