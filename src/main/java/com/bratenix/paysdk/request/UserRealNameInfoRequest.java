/*
 * Request for a user's real-name details that adds only userId to what WalletReqBean's constructor
 * takes; its answer is UserRealNameInfoRsp.
 */
package com.bratenix.paysdk.request;

import com.bratenix.core.http.model.WalletReqBean;

/**
 * 查询实名信息
 */
public class UserRealNameInfoRequest extends WalletReqBean {
    private String userId;

    public UserRealNameInfoRequest(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setUserId(String userId) { this.userId = userId; }
}
