/*
 * Layers type, address, belongTo and login mobile strings on WalletReqBean, and each setter stores
 * its value without checks.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：LooppicList.Req */
public class LoppicListReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String type;
    /**
     * address is a free string, stored with no structure or encoding applied.
     */
    private String address;
    private String belongTo;
    private String loginMobile;

    public LoppicListReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBelongTo(String belongTo) {
        this.belongTo = belongTo;
    }

    public void setLoginMobile(String loginMobile) {
        this.loginMobile = loginMobile;
    }
}
