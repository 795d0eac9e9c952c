/*
 * Request body pairing a user id with a payment password string, both write-only and null until
 * set. The constructor only forwards to WalletReqBean.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：CheckPayPwd.Req */
public class CheckPayPwdReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String userId;
    private String payPwd;

    public CheckPayPwdReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPayPwd(String payPwd) {
        this.payPwd = payPwd;
    }
}
