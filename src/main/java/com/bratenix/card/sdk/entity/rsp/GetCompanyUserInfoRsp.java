/*
 * Describes a company user's verification data: ID card images and type, identity number, real
 * name, business license image, company name, expiry date, a list of company entries and a
 * companyAuth value. Every field has a getter. Only the two ID card images, the license image and
 * companyAuth also have setters, so only those can be replaced after the object is filled.
 */
package com.bratenix.card.sdk.entity.rsp;

import com.bratenix.card.sdk.entity.rsp.item.GetCompanyItem;
import java.util.List;

/** 返回：GetCompanyUserInfo.Req */
public class GetCompanyUserInfoRsp extends ResponseBaseEntity {
    private static final long serialVersionUID = 1L;
    private String userIDCardFront;
    private String userIDCardBack;
    private String userId;
    private String businessLicenseImg;
    /**
     * companyInfos is the only list field. Its getter returns the stored list itself, so changes
     * made through that list show up in this object.
     */
    private List<GetCompanyItem> companyInfos;
    private String companyName;
    private String expiryDate;
    private String userIDCardType;
    private String identityNo;
    private String realName;
    private String companyAuth;

    public String getUserIDCardFront() {
        return userIDCardFront;
    }

    public String getUserIDCardBack() {
        return userIDCardBack;
    }

    public String getUserId() {
        return userId;
    }

    public String getBusinessLicenseImg() {
        return businessLicenseImg;
    }

    public List<GetCompanyItem> getCompanyInfos() {
        return companyInfos;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getUserIDCardType() {
        return userIDCardType;
    }

    public String getIdentityNo() {
        return identityNo;
    }

    public String getRealName() {
        return realName;
    }

    /**
     * The other fields have no setter and keep whatever they were filled with.
     */
    public void setBusinessLicenseImg(String businessLicenseImg) {
        this.businessLicenseImg = businessLicenseImg;
    }

    public void setUserIDCardFront(String userIDCardFront) {
        this.userIDCardFront = userIDCardFront;
    }

    public void setUserIDCardBack(String userIDCardBack) {
        this.userIDCardBack = userIDCardBack;
    }

    public void setCompanyAuth(String companyAuth) {
        this.companyAuth = companyAuth;
    }

    public String getCompanyAuth() {
        return companyAuth;
    }
}
