/*
 * Request body naming an express address by id, together with the owning user id. Both are
 * write-only and null until set, and the constructor only forwards to WalletReqBean.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：DeleteExpressAddress.Req */
public class DeleteExpressAddressReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String id;
    private String userId;

    public DeleteExpressAddressReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
