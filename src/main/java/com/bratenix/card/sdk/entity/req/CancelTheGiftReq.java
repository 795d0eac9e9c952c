/*
 * One request body shared by the cancel and delete gift services. Each caller sets only the fields
 * its service needs, and any field left unset stays null. The device id and service string go
 * unchanged to WalletReqBean.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：CancelTheGift.Req 与 DeleteTheGift.Req（两个服务的字段都在这里） */
public class CancelTheGiftReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String giftUserid;
    private String giftMobile;
    private String cardNo;
    private String giftId;
    /**
     * id and giftId are separate fields with separate setters; setting one does not fill the
     * other.
     */
    private String id;

    public CancelTheGiftReq(String deviceId, String service) {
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

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setId(String id) {
        this.id = id;
    }
}
