/*
 * Read-only merchant order id and token with no constructor arguments or setters, so both stay
 * null unless filled by reflection-based deserialization.
 */
package com.bratenix.card.sdk.entity;

import java.io.Serializable;

/** 网页话费充值传来的订单 */
public class PhoneRecharge implements Serializable {
    private static final long serialVersionUID = 1L;
    private String merchantOrderId;
    private String getToken;

    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    /**
     * The getter name repeats "get" because the field itself is named getToken.
     */
    public String getGetToken() {
        return getToken;
    }
}
