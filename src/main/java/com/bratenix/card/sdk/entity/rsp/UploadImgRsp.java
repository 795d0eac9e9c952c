package com.bratenix.card.sdk.entity.rsp;

/** 图片上传的返回 */
public class UploadImgRsp extends ResponseBaseEntity {
    private static final long serialVersionUID = 1L;
    private String url;
    private String businessLicenseImg;
    private String userIDCardFront;
    private String userIDCardBack;
    private String companyAuth;
    private String userId;
    private String userIDCardType;
    private String realName;
    private String identityNo;

    public String getUrl() {
        return url;
    }

    public String getBusinessLicenseImg() {
        return businessLicenseImg;
    }

    public String getUserIDCardFront() {
        return userIDCardFront;
    }

    public String getUserIDCardBack() {
        return userIDCardBack;
    }

    public String getCompanyAuth() {
        return companyAuth;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserIDCardType() {
        return userIDCardType;
    }

    public String getRealName() {
        return realName;
    }

    public String getIdentityNo() {
        return identityNo;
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

    public void setCompanyAuth(String companyAuth) {
        this.companyAuth = companyAuth;
    }
}
