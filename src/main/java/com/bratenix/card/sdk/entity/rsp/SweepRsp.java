/*
 * Describes a scanned card: a type code, balance and front image, plus card number and password.
 */
package com.bratenix.card.sdk.entity.rsp;

import java.io.Serializable;

/** 扫卡得到的卡信息（1 福卡，2 需手输） */
public class SweepRsp implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * cardNo and password are public fields without getters, read and written directly.
     */
    public String cardNo;
    public String password;
    private int sweepType;
    private String balance;
    private String cardFrontImg;

    public int getSweepType() {
        return sweepType;
    }

    public String getBalance() {
        return balance;
    }

    public String getCardFrontImg() {
        return cardFrontImg;
    }
}
