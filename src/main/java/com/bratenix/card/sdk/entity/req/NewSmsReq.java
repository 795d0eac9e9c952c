/*
 * Names the mobile that receives a message and a message type string; both are set after
 * WalletReqBean construction and stored without checks.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：NewSms.Req */
public class NewSmsReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String smsMobile;
    private String smsType;

    public NewSmsReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setSmsMobile(String smsMobile) {
        this.smsMobile = smsMobile;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }
}
