/*
 * Carries the two inputs for requesting a mobile MAC, a MAC type and a mobile number. Each is
 * stored as given by its setter and is null until set.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：GetSimpleMobileMac.Req */
public class UserGetSimpleMobileMacReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String macType;
    private String mobileNum;

    public UserGetSimpleMobileMacReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setMacType(String macType) {
        this.macType = macType;
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }
}
