/*
 * Returns the new entity card order's code and an int orderType. orderType reads 0 when the object
 * was never filled.
 */
package com.bratenix.card.sdk.entity.rsp;

/** 返回：NewMakeOrderSign.Req（实体卡订单号与订单类型） */
public class NewMakeOrderSignRsp extends ResponseBaseEntity {
    private static final long serialVersionUID = 1L;
    private String orderCode;
    private int orderType;

    public String getOrderCode() {
        return orderCode;
    }

    public int getOrderType() {
        return orderType;
    }
}
