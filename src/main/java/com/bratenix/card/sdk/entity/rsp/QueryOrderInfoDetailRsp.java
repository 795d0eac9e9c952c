/*
 * Returns a single order number string; the class has no setter and no other fields.
 */
package com.bratenix.card.sdk.entity.rsp;

/** 返回：QueryOrderInfoDetail.Req */
public class QueryOrderInfoDetailRsp extends ResponseBaseEntity {
    private static final long serialVersionUID = 1L;
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }
}
