/*
 * Describes one card transaction: merchant and terminal numbers, reference number, amount,
 * transaction type, merchant name and date, all as strings with getters only.
 */
package com.bratenix.card.sdk.entity.rsp.item;

import java.io.Serializable;

/** 福卡交易明细（列表项） */
public class GetYFCardBillInfoItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String merchantNo;
    private String terminalNo;
    private String refNo;
    /**
     * The amount stays text; if it is passed to AmountUtils, null or blank reads as zero there
     * while other non-numeric text raises NumberFormatException.
     */
    private String amount;
    private String transType;
    private String merchantName;
    private String transDate;

    public String getMerchantNo() {
        return merchantNo;
    }

    public String getTerminalNo() {
        return terminalNo;
    }

    public String getRefNo() {
        return refNo;
    }

    public String getAmount() {
        return amount;
    }

    public String getTransType() {
        return transType;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getTransDate() {
        return transDate;
    }
}
