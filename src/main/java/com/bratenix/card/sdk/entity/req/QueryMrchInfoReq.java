/*
 * Carries one QR code string over WalletReqBean; the string is stored as given, with no parsing or
 * decoding.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：QueryMrchInfo.Req */
public class QueryMrchInfoReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String qrCodeStr;

    public QueryMrchInfoReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setQrCodeStr(String qrCodeStr) {
        this.qrCodeStr = qrCodeStr;
    }
}
