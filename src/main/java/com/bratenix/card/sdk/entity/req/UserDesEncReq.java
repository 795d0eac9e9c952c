/*
 * Holds mobile, memId, type and qrcode for either of the two services that share this class. Each
 * setter only stores its value. Fields left unset remain null, and deviceId and service are passed
 * on to WalletReqBean.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：FuAuthUser.Req 与 UserDesEnc.Req（两个服务的字段都在这里） */
public class UserDesEncReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String mobile;
    private String memId;
    private String type;
    private String qrcode;

    public UserDesEncReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMemId(String memId) {
        this.memId = memId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
