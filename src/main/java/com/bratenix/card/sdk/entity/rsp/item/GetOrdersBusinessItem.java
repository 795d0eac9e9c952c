/*
 * Describes one physical-card order: status and mode codes as ints, the order code and courier
 * number as strings, and three money values as doubles.
 */
package com.bratenix.card.sdk.entity.rsp.item;

import java.io.Serializable;

/** 实体卡订单（列表项） */
public class GetOrdersBusinessItem implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Pay, delivery and order-type codes are plain ints with no constants defined here, so callers
     * compare raw numbers.
     */
    private int payStatus;
    private int deliverMode;
    private int deliverStatus;
    private String orderCode;
    private int orderType;
    private double cardTotalPrice;
    private double deliverFee;
    private double cost;
    private String deliverNo;

    public int getPayStatus() {
        return payStatus;
    }

    public int getDeliverMode() {
        return deliverMode;
    }

    public int getDeliverStatus() {
        return deliverStatus;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public int getOrderType() {
        return orderType;
    }

    public double getCardTotalPrice() {
        return cardTotalPrice;
    }

    public double getDeliverFee() {
        return deliverFee;
    }

    public double getCost() {
        return cost;
    }

    /** 快递单号 */
    public String getDeliverNo() {
        return deliverNo;
    }
}
