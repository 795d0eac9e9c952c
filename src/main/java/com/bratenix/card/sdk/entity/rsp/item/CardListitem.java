/*
 * Describes one usable card for a list: number, balance, flags for equity and support status, card
 * type and a prompt message, all as strings.
 */
package com.bratenix.card.sdk.entity.rsp.item;

import java.io.Serializable;

/** 可用福卡（列表项） */
public class CardListitem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String cardNo;
    private String balance;
    private String isCardEquity;
    private String cardType;
    private String suportStatus;
    private String promptMsg;

    public String getCardNo() {
        return cardNo;
    }

    public String getBalance() {
        return balance;
    }

    public String getIsCardEquity() {
        return isCardEquity;
    }

    public String getCardType() {
        return cardType;
    }

    public String getSuportStatus() {
        return suportStatus;
    }

    public String getPromptMsg() {
        return promptMsg;
    }

    /**
     * This is the only setter, so the card number is the one field callers can replace after the
     * item is built.
     */
    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
