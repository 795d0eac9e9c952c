/*
 * The user's payment parameters inside PayInitRsp. Like BankCardInfo it is Serializable with
 * String fields only, so auth level and payment status arrive as plain strings.
 */
package com.bratenix.paysdk.response.entity;

import java.io.Serializable;

/**
 * 用户的支付参数：客户号、实名等级、支付开通状态
 */
public class PayParamInfo implements Serializable {
    private String personCustomId;
    private String authLevel;
    private String openPaymentStatus;

    public String getPersonCustomId() { return personCustomId; }

    public String getAuthLevel() { return authLevel; }

    public String getOpenPaymentStatus() { return openPaymentStatus; }
}
