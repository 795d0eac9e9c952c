/*
 * Exposes qrCode and trackStr read-only. Nothing here assigns them, so each getter returns null
 * unless the object is filled from outside.
 */
package com.bratenix.card.sdk.entity.rsp;

/** 返回：CardTrackInfo.Req */
public class CardTrackInfoRsp extends ResponseBaseEntity {
    private static final long serialVersionUID = 1L;
    private String qrCode;
    private String trackStr;

    public String getQrCode() {
        return qrCode;
    }

    public String getTrackStr() {
        return trackStr;
    }
}
