/*
 * Holds one electronic card's number and face value, both strings, readable only through getters.
 */
package com.bratenix.card.sdk.entity.rsp.item;

import java.io.Serializable;

/** 电子卡卡密列表的一张卡 */
public class CardLineItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String cardNo;
    private String faceValue;

    public String getCardNo() {
        return cardNo;
    }

    public String getFaceValue() {
        return faceValue;
    }
}
