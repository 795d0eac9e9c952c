/*
 * Carries a coupon query by status, user id, merchant number and a use-required flag, all strings
 * set after WalletReqBean construction.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：QueryCouponUser.Req */
public class QueryCouponUserReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    /**
     * status and useRequired take whatever strings the caller passes, and no allowed values are
     * checked here.
     */
    private String status;
    private String userId;
    private String merNo;
    private String useRequired;

    public QueryCouponUserReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMerNo(String merNo) {
        this.merNo = merNo;
    }

    public void setUseRequired(String useRequired) {
        this.useRequired = useRequired;
    }
}
