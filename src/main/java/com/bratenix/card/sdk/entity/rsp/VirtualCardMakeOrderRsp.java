/*
 * Adds order number and cost, both strings, to the common response; the fen cost suits
 * AmountUtils.branTOchyuan1 for display in yuan.
 */
package com.bratenix.card.sdk.entity.rsp;

/** 返回：VirtualCardMakeOrder.Req（电子卡订单号与订单金额（分）） */
public class VirtualCardMakeOrderRsp extends ResponseBaseEntity {
    private static final long serialVersionUID = 1L;
    private String orderNo;
    private String orderCost;

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderCost() {
        return orderCost;
    }
}
