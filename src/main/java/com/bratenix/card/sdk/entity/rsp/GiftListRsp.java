/*
 * Holds only a virtualCardItemList of NewFuKa, the same element type the home page response uses
 * for its card lists.
 */
package com.bratenix.card.sdk.entity.rsp;

import java.util.ArrayList;

/** 返回：GiftList.Req */
public class GiftListRsp extends ResponseBaseEntity {
    private static final long serialVersionUID = 1L;
    private ArrayList<NewFuKa> virtualCardItemList;

    public ArrayList<NewFuKa> getVirtualCardItemList() {
        return virtualCardItemList;
    }
}
