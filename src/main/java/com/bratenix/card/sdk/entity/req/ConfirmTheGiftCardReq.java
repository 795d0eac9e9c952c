/*
 * Request body for confirming a card gift: recipient, card identity and face, blessing text,
 * greeting picture and music URLs, device fingerprint and client IP. Every field is write-only,
 * with no getter, and starts null. A caller must set each field the service needs before sending,
 * because nothing here checks them. The constructor forwards device id and service unchanged to
 * WalletReqBean.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：ConfirmTheGiftCard.Req */
public class ConfirmTheGiftCardReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String giftUserid;
    private String giftMobile;
    private String cardNo;
    private String cardFace;
    private String cardType;
    private String blessings;
    private String greetPicUrl;
    private String greetMusicUrl;
    private String deviceFinger;
    /**
     * Kept as a plain string with no format check, so whatever text is set is what gets sent.
     */
    private String clientIp;

    public ConfirmTheGiftCardReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setGiftUserid(String giftUserid) {
        this.giftUserid = giftUserid;
    }

    public void setGiftMobile(String giftMobile) {
        this.giftMobile = giftMobile;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardFace(String cardFace) {
        this.cardFace = cardFace;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setBlessings(String blessings) {
        this.blessings = blessings;
    }

    public void setGreetPicUrl(String greetPicUrl) {
        this.greetPicUrl = greetPicUrl;
    }

    public void setGreetMusicUrl(String greetMusicUrl) {
        this.greetMusicUrl = greetMusicUrl;
    }

    public void setDeviceFinger(String deviceFinger) {
        this.deviceFinger = deviceFinger;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }
}
