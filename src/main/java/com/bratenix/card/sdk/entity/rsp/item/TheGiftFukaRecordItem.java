/*
 * Describes one card gift: card number, gift and record ids, face value, recipient mobile, gift
 * time and status, all strings with getters only.
 */
package com.bratenix.card.sdk.entity.rsp.item;

import java.io.Serializable;

/** 赠送记录（列表项） */
public class TheGiftFukaRecordItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String cardNo;
    private String giftId;
    private String id;
    private String cardFace;
    private String giftMobile;
    private String giftTime;
    /**
     * Status is text, so the codes in the getter's comment are compared as strings, for example
     * "1".equals(status).
     */
    private String giftStatus;

    public String getCardNo() {
        return cardNo;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getId() {
        return id;
    }

    /** 面额（分） */
    public String getCardFace() {
        return cardFace;
    }

    /** 对方手机号 */
    public String getGiftMobile() {
        return giftMobile;
    }

    public String getGiftTime() {
        return giftTime;
    }

    /** 0 待领取，1 已领取，2 已取消，其他 已过期 */
    public String getGiftStatus() {
        return giftStatus;
    }
}
