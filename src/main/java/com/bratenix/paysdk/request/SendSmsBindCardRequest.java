/*
 * Request body for sending the SMS code that confirms binding a bank card, filled field by field
 * through setters before it is sent. It carries the card number, the card-bin values and the
 * holder's details, and its answer is a SendSmsBindCardRsp.
 */
package com.bratenix.paysdk.request;

import com.bratenix.core.http.model.WalletReqBean;

/**
 * 绑卡发送短信验证码：卡号、卡 bin 信息和持卡人要素
 */
public class SendSmsBindCardRequest extends WalletReqBean {
    private String userId;
    private String cardNo;
    /**
     * Holds the tractId that a CardBinRsp returned for the same card number.
     */
    private String tractId;
    private String bankNo;
    /**
     * Being a primitive, this is false unless setNeedSMS is called, while every String field stays
     * null until its setter runs.
     */
    private boolean needSMS;
    private String phone;
    private String certNo;
    private String name;
    private String cardType;
    private String cvn2;
    private String expired;
    private String deviceFinger;

    public SendSmsBindCardRequest(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setUserId(String userId) { this.userId = userId; }

    public void setCardNo(String cardNo) { this.cardNo = cardNo; }

    public void setTractId(String tractId) { this.tractId = tractId; }

    public void setBankNo(String bankNo) { this.bankNo = bankNo; }

    public void setNeedSMS(boolean needSMS) { this.needSMS = needSMS; }

    public void setPhone(String phone) { this.phone = phone; }

    public void setCertNo(String certNo) { this.certNo = certNo; }

    public void setName(String name) { this.name = name; }

    public void setCardType(String cardType) { this.cardType = cardType; }

    public void setCvn2(String cvn2) { this.cvn2 = cvn2; }

    public void setExpired(String expired) { this.expired = expired; }

    public void setDeviceFinger(String deviceFinger) { this.deviceFinger = deviceFinger; }
}
