/*
 * Carries a MAC type, a mobile number and the mobileMac to be checked, which are the MAC request's
 * fields plus the MAC value itself. The setters store the strings as given, without checks.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：VerifyMobileMac.Req */
public class VerifyMobileMacReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String macType;
    private String mobileNum;
    private String mobileMac;

    public VerifyMobileMacReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setMacType(String macType) {
        this.macType = macType;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public void setMobileMac(String mobileMac) {
        this.mobileMac = mobileMac;
    }
}
