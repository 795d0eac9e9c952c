/*
 * Carries the fields of a card password reset request: a mobile number with its mobileMac, the
 * card number and two password strings. Values go in only through setters, and nothing in the
 * class reads them back. The constructor passes deviceId and service straight to WalletReqBean.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：ResetCardPwdSign.Req */
public class ResetCardPwdInfo extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String mobileNum;
    private String mobileMac;
    private String cardNo;
    private String password;
    private String password1;

    public ResetCardPwdInfo(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setMobileNum(String mobileNum) {
        this.mobileNum = mobileNum;
    }

    public void setMobileMac(String mobileMac) {
        this.mobileMac = mobileMac;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPassword1(String password1) {
        this.password1 = password1;
    }
}
