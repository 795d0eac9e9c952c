/*
 * Wraps a list of CardTypeStyleItem entries behind a getter only. getListData returns the stored
 * list itself, or null if it was never filled.
 */
package com.bratenix.card.sdk.entity.rsp;

import com.bratenix.card.sdk.entity.rsp.item.CardTypeStyleItem;
import java.io.Serializable;
import java.util.ArrayList;

/** 返回：CardTypeStyleList.Req */
public class CardTypeStyleListRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    private ArrayList<CardTypeStyleItem> listData;

    public ArrayList<CardTypeStyleItem> getListData() {
        return listData;
    }
}
