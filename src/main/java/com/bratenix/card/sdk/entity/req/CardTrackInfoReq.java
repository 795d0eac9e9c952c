/*
 * Request body for card tracking info, holding user id, card number and mobile. Each field is
 * write-only and stays null until set. The constructor passes device id and service unchanged to
 * WalletReqBean.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：CardTrackInfo.Req */
public class CardTrackInfoReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String userId;
    private String cardNo;
    private String mobile;

    public CardTrackInfoReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
