/*
 * Answer to the pay-init call: the order to pay, the user's PayParamInfo and the bound cards as
 * BankCardInfo. Every value, orderAmt included, is a string, and nothing initialises the fields,
 * so cards can be null rather than an empty list.
 */
package com.bratenix.paysdk.response;

import com.bratenix.paysdk.response.entity.BankCardInfo;
import com.bratenix.paysdk.response.entity.PayParamInfo;

import java.util.List;

/**
 * 支付初始化应答：订单金额和名称、支付参数、已绑银行卡
 */
public class PayInitRsp {
    private String orderNo;
    private String orderAmt;
    private String orderName;
    private PayParamInfo payParams;
    private List<BankCardInfo> cards;

    public String getOrderNo() { return orderNo; }

    public String getOrderAmt() { return orderAmt; }

    public String getOrderName() { return orderName; }

    public PayParamInfo getPayParams() { return payParams; }

    public List<BankCardInfo> getCards() { return cards; }
}
