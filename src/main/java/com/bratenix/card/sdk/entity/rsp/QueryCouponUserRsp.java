/*
 * Wraps the couponUserList of QueryCouponUserItem entries. The getter returns the stored list
 * itself, and null when nothing was filled in.
 */
package com.bratenix.card.sdk.entity.rsp;

import com.bratenix.card.sdk.entity.rsp.item.QueryCouponUserItem;
import java.io.Serializable;
import java.util.List;

/** 返回：QueryCouponUser.Req */
public class QueryCouponUserRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<QueryCouponUserItem> couponUserList;

    public List<QueryCouponUserItem> getCouponUserList() {
        return couponUserList;
    }
}
