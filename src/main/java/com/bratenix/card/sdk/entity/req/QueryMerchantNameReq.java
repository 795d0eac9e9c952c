/*
 * Carries a merchant id and a terminal identification code; the constructor only forwards the
 * device id and service to WalletReqBean, and both values stay null until their setters run.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：QueryMerchantName.Req */
public class QueryMerchantNameReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String transMerId;
    private String terminalIdentificationCode;

    public QueryMerchantNameReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setTransMerId(String transMerId) {
        this.transMerId = transMerId;
    }

    public void setTerminalIdentificationCode(String terminalIdentificationCode) {
        this.terminalIdentificationCode = terminalIdentificationCode;
    }
}
