/*
 * Gathers an order for electronic cards: the buyer's mobile and user id, the card style and face,
 * the card count, the order cost and the getCardInfosWay choice. Every value is a string, counts
 * and amounts included, so numbers are passed as text.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：VirtualCardMakeOrder.Req（电子卡下单：卡面、面值（分）、张数、取卡密方式） */
public class VirtualCardMakeOrderReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String mobile;
    private String userId;
    private String cardStyleId;
    private String cardFace;
    private String cardNum;
    private String orderCost;
    private String getCardInfosWay;

    public VirtualCardMakeOrderReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setCardStyleId(String cardStyleId) {
        this.cardStyleId = cardStyleId;
    }

    public void setCardFace(String cardFace) {
        this.cardFace = cardFace;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    /**
     * orderCost is a plain string; nothing in this class ties it to cardFace or cardNum.
     */
    public void setOrderCost(String orderCost) {
        this.orderCost = orderCost;
    }

    public void setGetCardInfosWay(String getCardInfosWay) {
        this.getCardInfosWay = getCardInfosWay;
    }
}
