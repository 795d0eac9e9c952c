/*
 * Carries a card order: after WalletReqBean construction the caller sets the buyer, the face value
 * list, the price totals, the delivery choice, the address fields and the buyer type details.
 * Every field except the order list is a String, so amounts and flags pass through unparsed and
 * unchecked.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.card.sdk.entity.CardMoneyEntity;
import com.bratenix.core.http.model.WalletReqBean;
import java.util.ArrayList;

/** 请求体：NewMakeOrderSign.Req（实体卡下单：面额张数、购买人、配送方式与收货信息；金额以元计） */
public class NewMakeOrderSignReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String mobile;
    private String userId;
    /**
     * Holds the line items as CardMoneyEntity objects; the setter keeps the caller's ArrayList
     * reference, so later edits to that list also change this request.
     */
    private ArrayList<CardMoneyEntity> orderList;
    /**
     * cardTotalPrice, cost and deliverFee are independent strings, and nothing here computes or
     * checks one from the others.
     */
    private String cardTotalPrice;
    private String cost;
    private String deliverMode;
    private String deliverFee;
    /**
     * addressId sits beside the separate linkMan, linkPhone, address, provId and cityId fields,
     * and setting one does not fill the others.
     */
    private String addressId;
    private String linkMan;
    private String linkPhone;
    private String address;
    private String provId;
    private String cityId;
    /**
     * isPerson is a String here while PreToOrderBean keeps it as an int, so copying between the
     * two needs a conversion such as String.valueOf.
     */
    private String isPerson;
    private String companyName;
    private String realName;
    private String realNameNum;

    public NewMakeOrderSignReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setOrderList(ArrayList<CardMoneyEntity> orderList) {
        this.orderList = orderList;
    }

    public void setCardTotalPrice(String cardTotalPrice) {
        this.cardTotalPrice = cardTotalPrice;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public void setDeliverMode(String deliverMode) {
        this.deliverMode = deliverMode;
    }

    public void setDeliverFee(String deliverFee) {
        this.deliverFee = deliverFee;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public void setLinkPhone(String linkPhone) {
        this.linkPhone = linkPhone;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setProvId(String provId) {
        this.provId = provId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setIsPerson(String isPerson) {
        this.isPerson = isPerson;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRealNameNum(String realNameNum) {
        this.realNameNum = realNameNum;
    }
}
