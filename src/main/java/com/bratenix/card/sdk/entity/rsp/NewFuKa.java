/*
 * Describes one card in the home page and gift lists: status, card number, balance and card type,
 * all strings. Card number, balance and type can be set, so a caller can build or adjust an entry,
 * while cardStatus has only a getter.
 */
package com.bratenix.card.sdk.entity.rsp;

import java.io.Serializable;

/** 首页、赠送列表里的一张福卡 */
public class NewFuKa implements Serializable {
    private static final long serialVersionUID = 1L;
    private String cardStatus;
    private String cardNo;
    private String balance;
    private String cardType;

    public String getCardStatus() {
        return cardStatus;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCardType() {
        return cardType;
    }
}
