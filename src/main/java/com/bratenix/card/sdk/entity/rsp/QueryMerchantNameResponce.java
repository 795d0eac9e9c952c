/*
 * Returns the merchant name lookup result in one msgExt string, read-only here.
 */
package com.bratenix.card.sdk.entity.rsp;

/** 返回：QueryMerchantName.Req */
public class QueryMerchantNameResponce extends ResponseBaseEntity {
    private static final long serialVersionUID = 1L;
    private String msgExt;

    public String getMsgExt() {
        return msgExt;
    }
}
