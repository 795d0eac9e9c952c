package com.bratenix.card.sdk.entity.rsp.item;

import java.io.Serializable;

/** 赠送记录（列表项） */
public class TheGiftFukaRecordItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String cardNo;
    private String giftId;
    private String id;

    public String getCardNo() {
        return cardNo;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getId() {
        return id;
    }
}
