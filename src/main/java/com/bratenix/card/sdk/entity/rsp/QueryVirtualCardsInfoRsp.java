/*
 * Wraps QueryVirtualCardListData in one data field; getData returns null when nothing was filled
 * in.
 */
package com.bratenix.card.sdk.entity.rsp;

/** 返回：QueryVirtualCardsInfo.Req */
public class QueryVirtualCardsInfoRsp extends ResponseBaseEntity {
    private static final long serialVersionUID = 1L;
    private QueryVirtualCardListData data;

    public QueryVirtualCardListData getData() {
        return data;
    }
}
