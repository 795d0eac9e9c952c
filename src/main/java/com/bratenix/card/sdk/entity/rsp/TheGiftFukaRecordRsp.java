/*
 * Pairs one page of gift records with the total page count; getList returns the stored list
 * itself, not a copy.
 */
package com.bratenix.card.sdk.entity.rsp;

import com.bratenix.card.sdk.entity.rsp.item.TheGiftFukaRecordItem;
import java.io.Serializable;
import java.util.List;

/** 返回：TheGiftFukaRecord.Req */
public class TheGiftFukaRecordRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    private int totalPages;
    private List<TheGiftFukaRecordItem> list;

    public int getTotalPages() {
        return totalPages;
    }

    public List<TheGiftFukaRecordItem> getList() {
        return list;
    }
}
