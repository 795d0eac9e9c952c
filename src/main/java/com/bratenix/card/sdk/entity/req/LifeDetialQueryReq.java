/*
 * Carries a paged query filtered by charge type and user id; all four fields are strings filled in
 * after WalletReqBean construction.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：LifeDetailQuery.Req */
public class LifeDetialQueryReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    /**
     * queryCount and pageCount are sent as the caller's strings, with no parsing, minimum or
     * default value applied here.
     */
    private String queryCount;
    private String pageCount;
    private String chargeType;
    private String userId;

    public LifeDetialQueryReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setQueryCount(String queryCount) {
        this.queryCount = queryCount;
    }

    public void setPageCount(String pageCount) {
        this.pageCount = pageCount;
    }

    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
