/*
 * Returns one page of bill items in an ArrayList, handed back as stored, together with pageCount,
 * an int that reads 0 when unfilled.
 */
package com.bratenix.card.sdk.entity.rsp;

import com.bratenix.card.sdk.entity.rsp.item.GetYFCardBillInfoItem;
import java.util.ArrayList;

/** 返回：GetYFCardBillInfo.Req */
public class GetYFCardBillInfoRsp extends ResponseBaseEntity {
    private static final long serialVersionUID = 1L;
    private ArrayList<GetYFCardBillInfoItem> billItems;
    private int pageCount;

    public ArrayList<GetYFCardBillInfoItem> getBillItems() {
        return billItems;
    }

    public int getPageCount() {
        return pageCount;
    }
}
