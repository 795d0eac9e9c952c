/*
 * One request body for two entity-card services, holding an order code and a mobile number. A
 * caller sets the fields its service needs, and any field left unset stays null. The constructor
 * only forwards to WalletReqBean.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：EntityCardInfoListQuery.Req 与 EntityCardOrderProgress.Req（两个服务的字段都在这里） */
public class EntityCardInfoReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String orderCode;
    private String mobile;

    public EntityCardInfoReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
