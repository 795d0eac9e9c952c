/*
 * Holds one denomination as a float and a count of cards for it; the count can be changed after
 * construction. subCost and total can only be written here and stay 0.0 until set.
 */
package com.bratenix.card.sdk.entity;

import java.io.Serializable;

/** 购卡面额与张数 */
public class CardMoneyEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Amounts are float, so sums can drift. For example, 0.1f is not exact, so adding ten of them
     * need not give exactly 1.0.
     */
    private float order_amound;
    private int order_count;
    private float subCost;
    private float total;

    public CardMoneyEntity(float order_amound, int order_count) {
        this.order_amound = order_amound;
        this.order_count = order_count;
    }

    public int getOrder_count() {
        return order_count;
    }

    public float getOrder_amound() {
        return order_amound;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    public void setSubCost(float subCost) {
        this.subCost = subCost;
    }

    public void setTotal(float total) {
        this.total = total;
    }
}
