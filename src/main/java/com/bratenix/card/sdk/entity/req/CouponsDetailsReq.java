/*
 * Request body holding a product id for a coupon product query. The id stays null until set, and
 * the constructor only forwards to WalletReqBean.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：QueryCouponProduct.Req */
public class CouponsDetailsReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String productId;

    public CouponsDetailsReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
