/*
 * Carries four inputs, province, city, card count and total price, all strings that the caller
 * sets after WalletReqBean construction.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：GetDeliveryFee.Req（按配送地区和张数计算快递费） */
public class GetDeliveryFeeReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String provId;
    private String cityId;
    private String cardNum;
    private String cardTotalPrice;

    public GetDeliveryFeeReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setProvId(String provId) {
        this.provId = provId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * cardNum and cardTotalPrice are neither parsed nor checked against each other, so values such
     * as "3" and "300" are sent exactly as given.
     */
    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setCardTotalPrice(String cardTotalPrice) {
        this.cardTotalPrice = cardTotalPrice;
    }
}
