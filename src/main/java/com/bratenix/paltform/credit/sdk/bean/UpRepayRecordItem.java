/*
 * Serializable, so the detail page can receive a whole record as the "item" extra. Amount and time
 * stay strings until they are formatted.
 */
package com.bratenix.paltform.credit.sdk.bean;

import java.io.Serializable;

/**
 * 还款记录：订单号、还款的卡、金额（分）、时间（yyyyMMddHHmmss）、付款卡、状态
 */
public class UpRepayRecordItem implements Serializable {
    public String orderNo;
    public String bankName;
    public String accountNo;
    public String txnAmt;
    public String txnTime;
    public String payCardName;
    public String statusDesc;
}
