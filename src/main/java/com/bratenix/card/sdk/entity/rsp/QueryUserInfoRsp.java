package com.bratenix.card.sdk.entity.rsp;

import java.io.Serializable;

/** 返回：QueryUserInfo.Req */
public class QueryUserInfoRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    private String payAuthLevel;
    private String openPaymentStatus;
    private String personCustomId;

    public String getPayAuthLevel() {
        return payAuthLevel;
    }

    public String getOpenPaymentStatus() {
        return openPaymentStatus;
    }

    public String getPersonCustomId() {
        return personCustomId;
    }
}
