/*
 * Returns one url string from the authorization service, null until the object is filled.
 */
package com.bratenix.card.sdk.entity.rsp;

/** 返回：FuAuthUser.Req */
public class FuAuthUserRsp extends ResponseBaseEntity {
    private static final long serialVersionUID = 1L;
    private String url;

    public String getUrl() {
        return url;
    }
}
