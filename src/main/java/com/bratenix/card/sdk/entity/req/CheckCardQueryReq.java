/*
 * Request body holding the gift recipient's user id and mobile, plus card face and card number.
 * All four fields are write-only and start null. The device id and service string are forwarded
 * unchanged to WalletReqBean.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：CheckCardQuery.Req */
public class CheckCardQueryReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String giftUserid;
    private String giftMobile;
    private String cardFace;
    private String cardNo;

    public CheckCardQueryReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setGiftUserid(String giftUserid) {
        this.giftUserid = giftUserid;
    }

    public void setGiftMobile(String giftMobile) {
        this.giftMobile = giftMobile;
    }

    public void setCardFace(String cardFace) {
        this.cardFace = cardFace;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
