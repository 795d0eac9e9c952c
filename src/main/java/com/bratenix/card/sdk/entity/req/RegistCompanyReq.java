/*
 * Carries company registration data: after WalletReqBean construction the caller sets the license
 * and identity card images, the company and legal person names, the license and id numbers, the id
 * card type, an authorization string and an expiry date.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：RegistCompany.Req */
public class RegistCompanyReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    /**
     * The image fields are plain strings, and this class stores whatever form the caller supplies
     * without reading or checking it.
     */
    private String businessLicenseImg;
    private String userIDCardFront;
    private String userIDCardBack;
    private String companyName;
    private String cardUserId;
    private String mobile;
    private String legalPerson;
    private String businessLicense;
    /**
     * userIdCardNo and userIDCardType are not checked against each other.
     */
    private String userIdCardNo;
    private String userIDCardType;
    /**
     * companyAuthorization is the only field here with a getter, so it alone can be read back from
     * this object.
     */
    private String companyAuthorization;
    /**
     * expiryDate is a free string, with no date format check and no past-date check applied here.
     */
    private String expiryDate;

    public RegistCompanyReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setBusinessLicenseImg(String businessLicenseImg) {
        this.businessLicenseImg = businessLicenseImg;
    }

    public void setUserIDCardFront(String userIDCardFront) {
        this.userIDCardFront = userIDCardFront;
    }

    public void setUserIDCardBack(String userIDCardBack) {
        this.userIDCardBack = userIDCardBack;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCardUserId(String cardUserId) {
        this.cardUserId = cardUserId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setLegalPerson(String legalPerson) {
        this.legalPerson = legalPerson;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public void setUserIdCardNo(String userIdCardNo) {
        this.userIdCardNo = userIdCardNo;
    }

    public void setUserIDCardType(String userIDCardType) {
        this.userIDCardType = userIDCardType;
    }

    public void setCompanyAuthorization(String companyAuthorization) {
        this.companyAuthorization = companyAuthorization;
    }

    public String getCompanyAuthorization() {
        return companyAuthorization;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }
}
