/*
 * Holds one page of entity card orders together with an int totalCount. With totalCount, a caller
 * can work out the number of pages; for example, 45 orders at 10 per page give 5 pages.
 */
package com.bratenix.card.sdk.entity.rsp;

import com.bratenix.card.sdk.entity.rsp.item.GetOrdersBusinessItem;
import java.io.Serializable;
import java.util.List;

/** 实体卡订单分页数据 */
public class GetOrdersBusinessData implements Serializable {
    private static final long serialVersionUID = 1L;
    private int totalCount;
    private List<GetOrdersBusinessItem> pageData;

    public int getTotalCount() {
        return totalCount;
    }

    public List<GetOrdersBusinessItem> getPageData() {
        return pageData;
    }
}
