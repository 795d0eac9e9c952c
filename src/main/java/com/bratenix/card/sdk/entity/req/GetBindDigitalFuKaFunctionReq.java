/*
 * Carries two string fields, a user id and a login mobile, which are set after the WalletReqBean
 * constructor receives the device id and service name; any field left unset stays null.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：GetBindDigitalFuKaFunction.Req */
public class GetBindDigitalFuKaFunctionReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String userId;
    private String loginMobile;

    public GetBindDigitalFuKaFunctionReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLoginMobile(String loginMobile) {
        this.loginMobile = loginMobile;
    }
}
