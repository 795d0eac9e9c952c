/*
 * Holds a merchant store's name and address as strings; with no setters or constructor arguments,
 * values are only read.
 */
package com.bratenix.card.sdk.entity.rsp.item;

import java.io.Serializable;

/** 入驻商户门店（列表项）；字段由读取它的列表补充 */
public class QueryEnterMerchantItem implements Serializable {
    private String merchantName;
    private String address;

    public String getMerchantName() {
        return merchantName;
    }

    public String getAddress() {
        return address;
    }
}
