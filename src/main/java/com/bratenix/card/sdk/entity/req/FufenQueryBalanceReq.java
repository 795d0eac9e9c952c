/*
 * Holds the fields of a wallet request in one bean: after construction through WalletReqBean,
 * callers set only the fields the chosen service uses, and the rest stay null.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：FufenGenQrCode.Req 与 FufenQueryBalance.Req（两个服务的字段都在这里） */
public class FufenQueryBalanceReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String mobile;
    private String memId;
    private String merchantOrderTime;
    private String gwType;
    private String merchantTime;

    public FufenQueryBalanceReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMemId(String memId) {
        this.memId = memId;
    }

    /**
     * merchantOrderTime and merchantTime are separate fields with no link between them, so setting
     * one does not fill the other.
     */
    public void setMerchantOrderTime(String merchantOrderTime) {
        this.merchantOrderTime = merchantOrderTime;
    }

    public void setGwType(String gwType) {
        this.gwType = gwType;
    }

    public void setMerchantTime(String merchantTime) {
        this.merchantTime = merchantTime;
    }
}
