/*
 * Pairs the list of electronic card lines with bindNums, the int bindable count. bindNums reads 0
 * if the object was never filled.
 */
package com.bratenix.card.sdk.entity.rsp;

import com.bratenix.card.sdk.entity.rsp.item.CardLineItem;
import java.io.Serializable;
import java.util.List;

/** 电子卡卡密列表及可绑定张数 */
public class QueryVirtualCardListData implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<CardLineItem> cardLines;
    private int bindNums;

    public List<CardLineItem> getCardLines() {
        return cardLines;
    }

    public int getBindNums() {
        return bindNums;
    }
}
