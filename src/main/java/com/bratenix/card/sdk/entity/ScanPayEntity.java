/*
 * Scan-payment order details kept as strings: record id, merchant number, amount, merchant order
 * id, merchant name and notify URL are read-only here. fukaOrderNo and fukaOrderPrice also have
 * setters, so they are the only two values that code can fill after the object exists. Every other
 * field stays null unless reflection fills it.
 */
package com.bratenix.card.sdk.entity;

import java.io.Serializable;

/** 网页扫码支付传来的订单 */
public class ScanPayEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String fukaOrderNo;
    private String fukaOrderPrice;
    private String recordId;
    private String merNo;
    /**
     * amt is text, not a number, so callers must parse it before doing any arithmetic; a blank or
     * malformed value fails at the parse.
     */
    private String amt;
    private String merOrderId;
    private String merName;
    private String notifyUrl;

    public void setFukaOrderNo(String fukaOrderNo) {
        this.fukaOrderNo = fukaOrderNo;
    }

    public void setFukaOrderPrice(String fukaOrderPrice) {
        this.fukaOrderPrice = fukaOrderPrice;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getMerNo() {
        return merNo;
    }

    public String getAmt() {
        return amt;
    }

    public String getMerOrderId() {
        return merOrderId;
    }

    public String getMerName() {
        return merName;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public String getFukaOrderNo() {
        return fukaOrderNo;
    }

    public String getFukaOrderPrice() {
        return fukaOrderPrice;
    }
}
