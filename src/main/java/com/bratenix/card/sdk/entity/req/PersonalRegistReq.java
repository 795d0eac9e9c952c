/*
 * Carries personal registration data: identity card front and back, real name, user id, mobile and
 * id card number, all strings set after WalletReqBean construction.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：PersonalRegist.Req */
public class PersonalRegistReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    /**
     * The card image fields are plain strings, and this class does not read, encode or size-check
     * whatever form the caller puts in them.
     */
    private String userCardIdFront;
    private String userIdCardBack;
    private String realName;
    private String cardUserId;
    private String mobile;
    private String idCardNo;

    public PersonalRegistReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setUserCardIdFront(String userCardIdFront) {
        this.userCardIdFront = userCardIdFront;
    }

    public void setUserIdCardBack(String userIdCardBack) {
        this.userIdCardBack = userIdCardBack;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setCardUserId(String cardUserId) {
        this.cardUserId = cardUserId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setIdCardNo(String idCardNo) {
        this.idCardNo = idCardNo;
    }
}
