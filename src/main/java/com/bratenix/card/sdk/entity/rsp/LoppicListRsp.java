/*
 * Wraps the looppicItems list of LoppicListItem entries. The getter returns the stored list
 * itself, null until filled.
 */
package com.bratenix.card.sdk.entity.rsp;

import com.bratenix.card.sdk.entity.rsp.item.LoppicListItem;
import java.io.Serializable;
import java.util.List;

/** 返回：LooppicList.Req */
public class LoppicListRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<LoppicListItem> looppicItems;

    public List<LoppicListItem> getLooppicItems() {
        return looppicItems;
    }
}
