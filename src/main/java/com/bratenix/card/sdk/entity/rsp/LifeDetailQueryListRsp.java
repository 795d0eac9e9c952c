/*
 * Pairs a list of LifeDetailQueryItem entries with totalRecordCount. That int is kept apart from
 * the list, so it need not equal the list's size, and it reads 0 when unfilled.
 */
package com.bratenix.card.sdk.entity.rsp;

import com.bratenix.card.sdk.entity.rsp.item.LifeDetailQueryItem;
import java.io.Serializable;
import java.util.List;

/** 返回：LifeDetailQuery.Req */
public class LifeDetailQueryListRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    private int totalRecordCount;
    private List<LifeDetailQueryItem> lifeDetailQueryRsp;

    public int getTotalRecordCount() {
        return totalRecordCount;
    }

    public List<LifeDetailQueryItem> getLifeDetailQueryRsp() {
        return lifeDetailQueryRsp;
    }
}
