/*
 * Carries a mobile number and a type string on top of WalletReqBean; both are stored without
 * checks and stay null if never set.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：GetCompanyUserInfo.Req */
public class GetCompanyUserInfoReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String mobile;
    private String type;

    public GetCompanyUserInfoReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setType(String type) {
        this.type = type;
    }
}
