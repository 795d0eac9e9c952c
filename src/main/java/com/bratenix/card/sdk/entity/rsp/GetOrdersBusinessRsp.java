/*
 * Wraps the paged order data in a single data field; getData returns null if it was never filled.
 */
package com.bratenix.card.sdk.entity.rsp;

/** 返回：GetOrdersBusiness.Req */
public class GetOrdersBusinessRsp extends ResponseBaseEntity {
    private static final long serialVersionUID = 1L;
    private GetOrdersBusinessData data;

    public GetOrdersBusinessData getData() {
        return data;
    }
}
