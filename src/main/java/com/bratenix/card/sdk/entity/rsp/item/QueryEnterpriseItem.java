/*
 * Holds one enterprise name for choosing an invoice title, readable through a single getter.
 */
package com.bratenix.card.sdk.entity.rsp.item;

import java.io.Serializable;

/** 企业发票抬头（列表项） */
public class QueryEnterpriseItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String enterpriseName;

    /** 企业名称 */
    public String getEnterpriseName() {
        return enterpriseName;
    }
}
