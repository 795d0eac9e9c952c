/*
 * Holds one bill-payment record: item, account number, amount, creation time and status
 * description, read through getters only.
 */
package com.bratenix.card.sdk.entity.rsp.item;

import java.io.Serializable;

/** 生活缴费记录（列表项） */
public class LifeDetailQueryItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String chargeName;
    private String accountNo;
    /**
     * As a fen string it feeds AmountUtils.branTOchyuan1, which turns "1050" into "10.50".
     */
    private String amount;
    /**
     * Creation time and status description are display text with no parsing here.
     */
    private String createTime;
    private String statusDesc;

    /** 缴费项目 */
    public String getChargeName() {
        return chargeName;
    }

    /** 户号 */
    public String getAccountNo() {
        return accountNo;
    }

    /** 金额（分） */
    public String getAmount() {
        return amount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStatusDesc() {
        return statusDesc;
    }
}
