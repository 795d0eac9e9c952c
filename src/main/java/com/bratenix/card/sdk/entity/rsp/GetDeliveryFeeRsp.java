/*
 * Returns the delivery fee as text in deliverFee, which must be parsed before any arithmetic.
 */
package com.bratenix.card.sdk.entity.rsp;

/** 返回：GetDeliveryFee.Req（快递费（元）） */
public class GetDeliveryFeeRsp extends ResponseBaseEntity {
    private static final long serialVersionUID = 1L;
    private String deliverFee;

    public String getDeliverFee() {
        return deliverFee;
    }
}
