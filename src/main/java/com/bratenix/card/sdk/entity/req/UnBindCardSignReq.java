/*
 * Holds the user id, card number and card type for a card unbind request. The three fields are set
 * only through setters and stay null until then, while deviceId and service pass to WalletReqBean.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：UnBindCardSign.Req */
public class UnBindCardSignReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String userId;
    private String cardNo;
    private String cardType;

    public UnBindCardSignReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }
}
