/*
 * Request body carrying a code, a mobile number and a device fingerprint. Each field stays null
 * until its setter runs. The device id and service string are passed unchanged to WalletReqBean.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：BindCardSignExchange.Req */
public class BindCardSignExchangeReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String fkeCode;
    private String mobile;
    private String deviceFinger;

    public BindCardSignExchangeReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setFkeCode(String fkeCode) {
        this.fkeCode = fkeCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setDeviceFinger(String deviceFinger) {
        this.deviceFinger = deviceFinger;
    }
}
