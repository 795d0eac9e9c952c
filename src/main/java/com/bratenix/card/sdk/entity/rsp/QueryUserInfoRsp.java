/*
 * Reports a user's payAuthLevel and openPaymentStatus as ints, plus personCustomId, authName and
 * idNo as strings. The ints read 0 in an unfilled object, and the name and ID strings stay null
 * when they are not filled in.
 */
package com.bratenix.card.sdk.entity.rsp;

import java.io.Serializable;

/** 返回：QueryUserInfo.Req（实名等级、支付开通状态；已实名时带姓名和身份证号） */
public class QueryUserInfoRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    private int payAuthLevel;
    private int openPaymentStatus;
    private String personCustomId;
    private String authName;
    private String idNo;

    public int getPayAuthLevel() {
        return payAuthLevel;
    }

    public int getOpenPaymentStatus() {
        return openPaymentStatus;
    }

    public String getPersonCustomId() {
        return personCustomId;
    }

    public String getAuthName() {
        return authName;
    }

    public String getIdNo() {
        return idNo;
    }
}
