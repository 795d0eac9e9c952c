/*
 * Returns a list of merchant shops with two counters, currentNum and showNum. Both counters are
 * strings, so they must be parsed before comparing; as text, "10" sorts before "9".
 */
package com.bratenix.card.sdk.entity.rsp;

import com.bratenix.card.sdk.entity.rsp.item.QueryEnterMerchantItem;
import java.io.Serializable;
import java.util.List;

/** 返回：QueryNewEnterMerchants.Req */
public class QueryEnterMerchantsRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<QueryEnterMerchantItem> enterShops;
    private String currentNum;
    private String showNum;

    public List<QueryEnterMerchantItem> getEnterShops() {
        return enterShops;
    }

    public String getCurrentNum() {
        return currentNum;
    }

    public String getShowNum() {
        return showNum;
    }
}
