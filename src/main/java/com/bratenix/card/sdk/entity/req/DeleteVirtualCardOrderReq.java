/*
 * Request body naming a virtual card order by its code, together with the mobile number. Both
 * fields stay null until set, and the constructor passes device id and service unchanged to
 * WalletReqBean.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：DeleteVirtualCardOrder.Req */
public class DeleteVirtualCardOrderReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String mobile;
    private String orderCode;

    public DeleteVirtualCardOrderReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
