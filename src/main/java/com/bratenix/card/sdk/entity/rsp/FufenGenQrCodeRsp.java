/*
 * Returns the platform order id and time produced when a QR code is generated. Both are strings,
 * and the time is left unparsed.
 */
package com.bratenix.card.sdk.entity.rsp;

/** 返回：FufenGenQrCode.Req */
public class FufenGenQrCodeRsp extends ResponseBaseEntity {
    private static final long serialVersionUID = 1L;
    private String platformOrderId;
    private String platformOrderTime;

    public String getPlatformOrderId() {
        return platformOrderId;
    }

    public String getPlatformOrderTime() {
        return platformOrderTime;
    }
}
