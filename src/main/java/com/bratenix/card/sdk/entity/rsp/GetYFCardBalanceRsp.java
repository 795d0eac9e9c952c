/*
 * Reports a card balance beside three other amounts: a real-name amount, a fuka card integral
 * amount and a jointly card integral amount. All four are strings. The class neither sums nor
 * parses them, so any total is the caller's to compute.
 */
package com.bratenix.card.sdk.entity.rsp;

import java.io.Serializable;

/** 返回：GetYFCardBalance.Req */
public class GetYFCardBalanceRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    private String balance;
    private String realNameAmount;
    private String fukaCardIntegralAmount;
    private String jointlyCardIntegralAmount;

    public String getBalance() {
        return balance;
    }

    public String getRealNameAmount() {
        return realNameAmount;
    }

    public String getFukaCardIntegralAmount() {
        return fukaCardIntegralAmount;
    }

    public String getJointlyCardIntegralAmount() {
        return jointlyCardIntegralAmount;
    }
}
