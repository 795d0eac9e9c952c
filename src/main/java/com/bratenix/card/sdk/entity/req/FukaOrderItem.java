/*
 * Read-only card entry: only getters exist, so its fields stay null unless Java deserialization
 * restores them.
 */
package com.bratenix.card.sdk.entity.req;

import java.io.Serializable;

/** 实体卡订单里的一张卡（卡面列表项） */
public class FukaOrderItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String cardNo;
    /**
     * faceValue is a String, so callers must parse it before doing any arithmetic.
     */
    private String faceValue;
    private String statusDesc;

    public String getCardNo() {
        return cardNo;
    }

    public String getFaceValue() {
        return faceValue;
    }

    public String getStatusDesc() {
        return statusDesc;
    }
}
