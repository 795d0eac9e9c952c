/*
 * Returns only orgScanCode, a string that stays null unless the object is filled from outside.
 */
package com.bratenix.card.sdk.entity.rsp;

/** 返回：QueryFukaTransactionDetail.Req */
public class QueryFukaTransactionDetailRsp extends ResponseBaseEntity {
    private static final long serialVersionUID = 1L;
    private String orgScanCode;

    public String getOrgScanCode() {
        return orgScanCode;
    }
}
