/*
 * Carries a gift user id and a gift mobile, each set on its own after WalletReqBean construction;
 * either may be left null, since neither setter checks the other.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：GiftList.Req */
public class GiftListReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String giftUserId;
    private String giftMobile;

    public GiftListReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setGiftUserId(String giftUserId) {
        this.giftUserId = giftUserId;
    }

    public void setGiftMobile(String giftMobile) {
        this.giftMobile = giftMobile;
    }
}
