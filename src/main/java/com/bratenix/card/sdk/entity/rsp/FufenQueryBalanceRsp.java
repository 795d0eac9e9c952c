/*
 * Reports a balance plus whether and how it passes to a card, through a flag, an account type, a
 * protocol type and a protocol URL. All five are strings, so isPassToCard is a text flag rather
 * than a boolean, and balance must be parsed before any arithmetic.
 */
package com.bratenix.card.sdk.entity.rsp;

import java.io.Serializable;

/** 返回：FufenQueryBalance.Req */
public class FufenQueryBalanceRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    private String isPassToCard;
    private String passToCardAccountType;
    private String passToCardProtocolType;
    private String balance;
    private String passToCardProtocolUrl;

    public String getIsPassToCard() {
        return isPassToCard;
    }

    public String getPassToCardAccountType() {
        return passToCardAccountType;
    }

    public String getPassToCardProtocolType() {
        return passToCardProtocolType;
    }

    public String getBalance() {
        return balance;
    }

    public String getPassToCardProtocolUrl() {
        return passToCardProtocolUrl;
    }
}
