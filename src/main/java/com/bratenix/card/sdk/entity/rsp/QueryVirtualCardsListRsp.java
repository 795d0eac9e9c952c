/*
 * Returns a listData list of QueryVirtualCardsListItem. The card style response uses the same
 * field name for a different item type.
 */
package com.bratenix.card.sdk.entity.rsp;

import com.bratenix.card.sdk.entity.rsp.item.QueryVirtualCardsListItem;
import java.util.List;

/** 返回：QueryVirtualCardsList.Req */
public class QueryVirtualCardsListRsp extends ResponseBaseEntity {
    private static final long serialVersionUID = 1L;
    private List<QueryVirtualCardsListItem> listData;

    public List<QueryVirtualCardsListItem> getListData() {
        return listData;
    }
}
