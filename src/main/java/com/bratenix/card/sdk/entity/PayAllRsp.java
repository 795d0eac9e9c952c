/*
 * Read-only discount, order and actual amounts held as long integers, filled only by reflection
 * because there are no setters. Showing them as yuan means dividing by 100, so 1999 becomes 19.99.
 */
package com.bratenix.card.sdk.entity;

import java.io.Serializable;

/** 支付结果里的金额（分） */
public class PayAllRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    private long discountAmount;
    private long orderAmount;
    private long actualAmount;

    public long getDiscountAmount() {
        return discountAmount;
    }

    public long getOrderAmount() {
        return orderAmount;
    }

    public long getActualAmount() {
        return actualAmount;
    }
}
