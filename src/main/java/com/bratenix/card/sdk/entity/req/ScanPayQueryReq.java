/*
 * Holds the fields for a scan-pay order lookup: user, flag, the earlier platform order's id and
 * time, transaction type and card number. Each field starts null and changes only through its own
 * setter. deviceId and service go straight to the WalletReqBean constructor.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：ScanPayQuery.Req */
public class ScanPayQueryReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String userId;
    private String flag;
    private String orgPlatformOrderId;
    private String orgPlatformOrderTime;
    private String transType;
    private String cardNo;

    /**
     * The constructor sets none of this class's fields, so any setter left uncalled leaves its
     * field null.
     */
    public ScanPayQueryReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setOrgPlatformOrderId(String orgPlatformOrderId) {
        this.orgPlatformOrderId = orgPlatformOrderId;
    }

    public void setOrgPlatformOrderTime(String orgPlatformOrderTime) {
        this.orgPlatformOrderTime = orgPlatformOrderTime;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
