/*
 * Adds no fields; only the inherited respCode and respDesc carry data.
 */
package com.bratenix.card.sdk.entity.rsp;

/** 返回：GetSimpleMobileMac.Req */
public class UserGetSimpleMobileMacRsp extends ResponseBaseEntity {
    private static final long serialVersionUID = 1L;
}
