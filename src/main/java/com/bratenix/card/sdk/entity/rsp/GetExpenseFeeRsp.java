/*
 * Reports a limit amount and a lessFee, both strings that must be parsed before any comparison or
 * sum.
 */
package com.bratenix.card.sdk.entity.rsp;

import java.io.Serializable;

/** 返回：GetExpenseFee.Req */
public class GetExpenseFeeRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    private String limitAmount;
    private String lessFee;

    public String getLimitAmount() {
        return limitAmount;
    }

    public String getLessFee() {
        return lessFee;
    }
}
