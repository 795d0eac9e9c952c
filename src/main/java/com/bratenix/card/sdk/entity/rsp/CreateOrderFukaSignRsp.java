/*
 * Carries the result of creating an order: total money, merchant id and order number, all as
 * strings. Two order services return this same shape.
 */
package com.bratenix.card.sdk.entity.rsp;

import java.io.Serializable;

/** 返回：CreateOrderFukaSign.Req、CreateOrderSign.Req */
public class CreateOrderFukaSignRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    private String totalMoney;
    private String merchantId;
    private String orderNo;

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
