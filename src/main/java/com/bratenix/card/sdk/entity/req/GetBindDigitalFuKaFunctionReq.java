package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：GetBindDigitalFuKaFunction.Req */
public class GetBindDigitalFuKaFunctionReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String memberId;
    private String userId;
    private String cardNo;
    private String tractId;
    private String ifNeedDecrypt;
    private String cardType;
    private String cacheId;
    private String bankNo;
    private String bankName;
    private String deviceFinger;
    private String phone;
    private String needSMS;
    private String pin;
    private String loginMobile;

    public GetBindDigitalFuKaFunctionReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setTractId(String tractId) {
        this.tractId = tractId;
    }

    public void setIfNeedDecrypt(String ifNeedDecrypt) {
        this.ifNeedDecrypt = ifNeedDecrypt;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setDeviceFinger(String deviceFinger) {
        this.deviceFinger = deviceFinger;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setNeedSMS(String needSMS) {
        this.needSMS = needSMS;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setLoginMobile(String loginMobile) {
        this.loginMobile = loginMobile;
    }
}
