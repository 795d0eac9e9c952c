/*
 * Describes one of the user's coupons: product amount, code, name and id, a validity window and
 * the istrack value, all strings with getters only.
 */
package com.bratenix.card.sdk.entity.rsp.item;

import java.io.Serializable;

/** 我的优惠券（列表项） */
public class QueryCouponUserItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String productAmount;
    private String productCode;
    private String productName;
    private String productId;
    /**
     * The validity bounds are raw text, so comparing them with the current time means parsing them
     * with the matching pattern first.
     */
    private String validTimeStart;
    private String validTimeEnd;
    private String istrack;

    public String getProductAmount() {
        return productAmount;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductId() {
        return productId;
    }

    public String getValidTimeStart() {
        return validTimeStart;
    }

    public String getValidTimeEnd() {
        return validTimeEnd;
    }

    public String getIstrack() {
        return istrack;
    }
}
