/*
 * Returns cards as one string rather than a list, so any structure inside it is left to the
 * caller.
 */
package com.bratenix.card.sdk.entity.rsp;

/** 返回：EntityCardInfoListQuery.Req */
public class EntityCardInfoListQueryRsp extends ResponseBaseEntity {
    private static final long serialVersionUID = 1L;
    private String cards;

    public String getCards() {
        return cards;
    }
}
