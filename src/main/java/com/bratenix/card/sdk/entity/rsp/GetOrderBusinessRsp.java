/*
 * Describes one entity card order: creation time, payment and delivery codes, prices, tracking
 * number, contact, address, company and the list of CardMoneyEntity lines. All fields are
 * read-only and keep Java defaults (null, 0 or 0.0) until the object is filled.
 */
package com.bratenix.card.sdk.entity.rsp;

import com.bratenix.card.sdk.entity.CardMoneyEntity;
import java.util.List;

/** 返回：GetOrderBusiness.Req（一张实体卡订单的详情；金额以元计） */
public class GetOrderBusinessRsp extends ResponseBaseEntity {
    private static final long serialVersionUID = 1L;
    private String createTime;
    /**
     * payStatus, deliverMode and deliverStatus are int codes. An unfilled object reads 0 for each,
     * which cannot be told apart from a real 0.
     */
    private int payStatus;
    private int deliverMode;
    private int deliverStatus;
    /**
     * The amounts are doubles in yuan, as the class comment says, and print without padding, so
     * 12.5 shows as "12.5", not "12.50".
     */
    private double cardTotalPrice;
    private double deliverFee;
    private double cost;
    private String deliverNo;
    private String linkMan;
    private String linkPhone;
    private String address;
    private String companyName;
    private List<CardMoneyEntity> orderList;

    public String getCreateTime() {
        return createTime;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public int getDeliverMode() {
        return deliverMode;
    }

    public int getDeliverStatus() {
        return deliverStatus;
    }

    public double getCardTotalPrice() {
        return cardTotalPrice;
    }

    public double getDeliverFee() {
        return deliverFee;
    }

    public double getCost() {
        return cost;
    }

    public String getDeliverNo() {
        return deliverNo;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getLinkPhone() {
        return linkPhone;
    }

    public String getAddress() {
        return address;
    }

    public String getCompanyName() {
        return companyName;
    }

    public List<CardMoneyEntity> getOrderList() {
        return orderList;
    }
}
