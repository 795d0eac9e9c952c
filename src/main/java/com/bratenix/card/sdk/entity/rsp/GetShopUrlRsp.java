/*
 * Returns one url string that two services share, and nothing here checks its format.
 */
package com.bratenix.card.sdk.entity.rsp;

import java.io.Serializable;

/** 返回：GetBindDigitalFuKaFunction.Req、GetShopUrl.Req */
public class GetShopUrlRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    private String url;

    public String getUrl() {
        return url;
    }
}
