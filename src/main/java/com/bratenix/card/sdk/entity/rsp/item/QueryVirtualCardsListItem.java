/*
 * Describes one electronic-card order: an int getCardInfosWay code, plus order number, cost,
 * cardFace, cardNum and status as strings.
 */
package com.bratenix.card.sdk.entity.rsp.item;

import java.io.Serializable;

/** 电子卡订单（列表项） */
public class QueryVirtualCardsListItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private int getCardInfosWay;
    private String orderNo;
    private String orderCost;
    private String cardFace;
    private String cardNum;
    private String status;

    /**
     * The getter is named getGetCardInfosWay because bean naming prefixes "get" to the field name
     * getCardInfosWay.
     */
    public int getGetCardInfosWay() {
        return getCardInfosWay;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderCost() {
        return orderCost;
    }

    public String getCardFace() {
        return cardFace;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getStatus() {
        return status;
    }
}
