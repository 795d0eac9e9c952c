/*
 * One request body for two services that both need only a user id. The user id stays null unless
 * setUserId is called, and the constructor only forwards to WalletReqBean.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：CardTypeStyleList.Req 与 GetFukaHomePageFunction.Req（两个服务的字段都在这里） */
public class CommonRequest extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String userId;

    public CommonRequest(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
