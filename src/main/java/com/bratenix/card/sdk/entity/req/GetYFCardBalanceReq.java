/*
 * Carries one card number string over WalletReqBean; the number is stored without any format check
 * and stays null if unset.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：GetYFCardBalance.Req */
public class GetYFCardBalanceReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String cardNo;

    public GetYFCardBalanceReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
