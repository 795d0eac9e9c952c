/*
 * Shows the outcome of a web QR code payment: order number and time, order price, card number, the
 * fuka and coupon amounts, merchant name and coupon number. Every value is a read-only string,
 * amounts included, and nothing here relates fukaAmount and couponAmount to orderPrice.
 */
package com.bratenix.card.sdk.entity.rsp;

import java.io.Serializable;

/** 支付结果（网页扫码下单） */
public class PayResultRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    private String orderNo;
    private String createTime;
    private String orderPrice;
    private String cardNo;
    private String fukaAmount;
    private String couponAmount;
    private String merName;
    private String couponNo;

    public String getOrderNo() {
        return orderNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getFukaAmount() {
        return fukaAmount;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public String getMerName() {
        return merName;
    }

    public String getCouponNo() {
        return couponNo;
    }
}
