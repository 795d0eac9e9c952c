/*
 * Carries two read-only strings, msgExt and misc. A msgExt field of the same name also appears in
 * the merchant name response.
 */
package com.bratenix.card.sdk.entity.rsp;

import java.io.Serializable;

/** 返回：QueryMrchInfo.Req */
public class QueryMrchInfoRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    private String msgExt;
    private String misc;

    public String getMsgExt() {
        return msgExt;
    }

    public String getMisc() {
        return misc;
    }
}
