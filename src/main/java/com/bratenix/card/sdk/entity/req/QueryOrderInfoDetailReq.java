/*
 * Names one order by its code, together with a mobile number and a status string, all stored
 * without checks after WalletReqBean construction; any field left unset stays null, as there is no
 * default status.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：QueryOrderInfoDetail.Req */
public class QueryOrderInfoDetailReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String orderCode;
    private String mobile;
    private String status;

    public QueryOrderInfoDetailReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
