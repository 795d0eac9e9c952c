/*
 * Holds only a user id, named userid in lower case, beside the device id and service passed to
 * WalletReqBean.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：QueryExpressAddress.Req */
public class QueryExpressAddressReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String userid;

    public QueryExpressAddressReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
