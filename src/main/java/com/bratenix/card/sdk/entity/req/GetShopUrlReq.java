/*
 * Carries a user id and an int type on top of WalletReqBean.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：GetShopUrl.Req */
public class GetShopUrlReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    /**
     * Because type is a primitive int, it defaults to 0, not null, when setType is never called.
     */
    private int type;
    private String userId;

    public GetShopUrlReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
