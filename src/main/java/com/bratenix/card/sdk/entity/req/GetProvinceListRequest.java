/*
 * Holds a single fid string beside the device id and service name passed to WalletReqBean; fid
 * stays null if never set.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：GetProvinceList.Req */
public class GetProvinceListRequest extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String fid;

    public GetProvinceListRequest(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setFid(String fid) {
        this.fid = fid;
    }
}
