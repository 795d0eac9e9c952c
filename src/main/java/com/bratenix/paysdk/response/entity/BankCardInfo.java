/*
 * One bound card in PayInitRsp's cards list. It is Serializable and has only String fields, so a
 * whole card can be put into an Intent or Bundle.
 */
package com.bratenix.paysdk.response.entity;

import java.io.Serializable;

/**
 * 已绑定的银行卡：卡号（掩码）、绑卡号、银行和卡类型
 */
public class BankCardInfo implements Serializable {
    private String bindId;
    private String cardNo;
    private String bankName;
    private String cardType;

    public String getBindId() { return bindId; }

    public String getCardNo() { return cardNo; }

    public String getBankName() { return bankName; }

    public String getCardType() { return cardType; }
}
