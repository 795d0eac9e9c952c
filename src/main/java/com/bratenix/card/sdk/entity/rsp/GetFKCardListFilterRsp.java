/*
 * Wraps the filtered card list as an ArrayList of CardListitem. The getter hands back the stored
 * list itself, or null if unset.
 */
package com.bratenix.card.sdk.entity.rsp;

import com.bratenix.card.sdk.entity.rsp.item.CardListitem;
import java.util.ArrayList;

/** 返回：GetFKCardListFilter.Req */
public class GetFKCardListFilterRsp extends ResponseBaseEntity {
    private static final long serialVersionUID = 1L;
    private ArrayList<CardListitem> cardItems;

    public ArrayList<CardListitem> getCardItems() {
        return cardItems;
    }
}
