/*
 * Request bean for a card-binding call. It carries user and member ids, card and bank details, the
 * holder's certificate, CVN2, expiry, PIN, name and phone, SMS settings, and device identifiers.
 * The constructor passes its method and version strings to WalletReqBean unchanged. Every other
 * field is set through plain setters with no checks, so a field stays null, false or 0 until it is
 * set. toString prints a partial, masked view of the fields.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/**
 * The fields are independent: no setter changes another field, and neither does the constructor.
 */
public class BindFukaCardCompatibleReq extends WalletReqBean {
    private String userId;
    private String cardNo;
    private String tractId;
    private String cardType;
    private String bindType;
    //是否需要短信验证
    private boolean needSMS;
    private String bankNo;
    private String bankName;
    private String smsCode;
    private String certType;
    private String certNo;
    private String cvn2;
    private String expired;
    private String pin;
    private String name;
    private String phone;
    private String deviceFinger;
    private String aftdeviceId;
    private String registPhone;
    private String memberId;
    private String cacheId;
    /**
     * An int flag rather than a boolean; it is 0 until setIfNeedDecrypt is called.
     */
    private int ifNeedDecrypt;
    /**
     * Pins the Java serialization version id at 1, so the id is not recomputed from the class
     * shape when fields change.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Only method and version are passed to the superclass; all binding fields start unset.
     */
    public BindFukaCardCompatibleReq(String method, String version) {
        super(method, version);
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getTractId() {
        return tractId;
    }

    public void setTractId(String tractId) {
        this.tractId = tractId;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public boolean isNeedSMS() {
        return needSMS;
    }

    public void setNeedSMS(boolean needSMS) {
        this.needSMS = needSMS;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getSmsCode() {
        return smsCode;
    }

    public void setSmsCode(String smsCode) {
        this.smsCode = smsCode;
    }

    public String getCertType() {
        return certType;
    }

    public void setCertType(String certType) {
        this.certType = certType;
    }

    public String getCertNo() {
        return certNo;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public String getCvn2() {
        return cvn2;
    }

    public void setCvn2(String cvn2) {
        this.cvn2 = cvn2;
    }

    public String getExpired() {
        return expired;
    }

    public void setExpired(String expired) {
        this.expired = expired;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDeviceFinger() {
        return deviceFinger;
    }

    public void setDeviceFinger(String deviceFinger) {
        this.deviceFinger = deviceFinger;
    }

    public String getAftdeviceId() {
        return aftdeviceId;
    }

    public void setAftdeviceId(String aftdeviceId) {
        this.aftdeviceId = aftdeviceId;
    }

    public String getRegistPhone() {
        return registPhone;
    }

    public void setRegistPhone(String registPhone) {
        this.registPhone = registPhone;
    }

    public String getBindType() {
        return bindType;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getCacheId() {
        return cacheId;
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    public void setIfNeedDecrypt(int ifNeedDecrypt) {
        this.ifNeedDecrypt = ifNeedDecrypt;
    }

    /**
     * The label printed is "PersonBindAccountRequest", not this class's name. bindType, the device
     * fields, registPhone, memberId, cacheId and ifNeedDecrypt are left out.
     */
    @Override
    public String toString() {
        // cardNo, smsCode, certNo, cvn2 and pin are printed as the literal "****" whatever they
        // hold, even when null. Every other listed field is printed as its value.
        return "PersonBindAccountRequest [userId=" + userId + ", cardNo=****, tractId="
                + tractId + ", cardType=" + cardType + ", needSMS=" + needSMS + ", bankNo="
                + bankNo + ", bankName=" + bankName + ", smsCode=****, certType="
                + certType + ", certNo=****, cvn2=****, expired=" + expired
                + ", pin=****, name=" + name + ", phone=" + phone + "]";
    }
}
