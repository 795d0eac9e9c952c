/*
 * Holds a single content string for coupon details, exposed through one getter and null until
 * filled.
 */
package com.bratenix.card.sdk.entity.rsp;

import java.io.Serializable;

/** 返回：QueryCouponProduct.Req */
public class CouponsDetailsRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    private String content;

    public String getContent() {
        return content;
    }
}
