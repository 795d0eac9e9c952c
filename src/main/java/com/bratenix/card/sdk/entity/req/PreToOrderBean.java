/*
 * Keeps the face value list, a double total, the buyer type and identity fields, the chosen
 * delivery address item and some display strings. Values go in through setters and come out
 * through getters, but cardHintTxt, qyPhone, isNeedRealName and companyAddress have setters only.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.card.sdk.entity.CardMoneyEntity;
import com.bratenix.card.sdk.entity.rsp.item.QueryExpressAddressItem;
import java.io.Serializable;
import java.util.ArrayList;

/** 实体卡下单前带到各页面的订单信息 */
public class PreToOrderBean implements Serializable {
    /**
     * The fixed serialVersionUID lets Java deserialization accept streams written before fields
     * were added, and it leaves the new fields at their defaults.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Java serialization of this bean also writes the list items and the address item, so
     * CardMoneyEntity and QueryExpressAddressItem must be serializable, or writing throws
     * NotSerializableException.
     */
    private ArrayList<CardMoneyEntity> orderList;
    /**
     * total is a double while NewMakeOrderSignReq takes cardTotalPrice as a String;
     * String.valueOf(300.0) gives "300.0", so the caller decides the string format.
     */
    private double total;
    /**
     * isPerson and cardMoney are ints that default to 0 when never set.
     */
    private int isPerson;
    private String realName;
    private String realNameNum;
    private String companyName;
    private QueryExpressAddressItem queryExpressAddressItem;
    private String isNeedRealName;
    private String cardHintTxt;
    private String qyPhone;
    private int cardMoney;
    private String companyAddress;

    public ArrayList<CardMoneyEntity> getOrderList() {
        return orderList;
    }

    public double getTotal() {
        return total;
    }

    public void setIsPerson(int isPerson) {
        this.isPerson = isPerson;
    }

    public String getRealName() {
        return realName;
    }

    public String getRealNameNum() {
        return realNameNum;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setQueryExpressAddressItem(QueryExpressAddressItem queryExpressAddressItem) {
        this.queryExpressAddressItem = queryExpressAddressItem;
    }

    public QueryExpressAddressItem getQueryExpressAddressItem() {
        return queryExpressAddressItem;
    }

    public void setOrderList(ArrayList<CardMoneyEntity> orderList) {
        this.orderList = orderList;
    }

    public void setIsNeedRealName(String isNeedRealName) {
        this.isNeedRealName = isNeedRealName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRealNameNum(String realNameNum) {
        this.realNameNum = realNameNum;
    }

    public void setCardHintTxt(String cardHintTxt) {
        this.cardHintTxt = cardHintTxt;
    }

    public void setQyPhone(String qyPhone) {
        this.qyPhone = qyPhone;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public void setCardMoney(int cardMoney) {
        this.cardMoney = cardMoney;
    }

    public int getIsPerson() {
        return isPerson;
    }

    public void setCompanyAddress(String companyAddress) {
        this.companyAddress = companyAddress;
    }

    public int getCardMoney() {
        return cardMoney;
    }

    public String getCompanyName() {
        return companyName;
    }
}
