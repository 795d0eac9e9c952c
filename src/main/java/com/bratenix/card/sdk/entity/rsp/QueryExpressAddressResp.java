/*
 * Wraps the expressAddressDtos list. Three address services (query, save and update) all return
 * this shape, so a save or update answer also carries an address list.
 */
package com.bratenix.card.sdk.entity.rsp;

import com.bratenix.card.sdk.entity.rsp.item.QueryExpressAddressItem;
import java.util.List;

/** 返回：QueryExpressAddress.Req、SaveExpressAddress.Req、UpdateExpressAddress.Req */
public class QueryExpressAddressResp extends ResponseBaseEntity {
    private static final long serialVersionUID = 1L;
    private List<QueryExpressAddressItem> expressAddressDtos;

    public List<QueryExpressAddressItem> getExpressAddressDtos() {
        return expressAddressDtos;
    }
}
