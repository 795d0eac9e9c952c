/*
 * Holds one previously used invoice title, readable through a single getter.
 */
package com.bratenix.card.sdk.entity.rsp.item;

import java.io.Serializable;

/** 发票抬头历史（列表项） */
public class QueryInvoiceHisytoryItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String invoiceTitle;

    /** 发票抬头 */
    public String getInvoiceTitle() {
        return invoiceTitle;
    }
}
