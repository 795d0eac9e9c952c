/*
 * Answer to the card-bin lookup, with getters only. Its bankNo, cardType and tractId match setters
 * of SendSmsBindCardRequest, and sentFields names the holder details the bind form needs.
 */
package com.bratenix.paysdk.response;

/**
 * 卡 bin 查询：银行、卡类型、交易号和需填写的要素（sentFields）
 */
public class CardBinRsp {
    private String bankNo;
    private String bankName;
    private String cardType;
    private String tractId;
    private String sentFields;

    public String getBankNo() { return bankNo; }

    public String getBankName() { return bankName; }

    public String getCardType() { return cardType; }

    public String getTractId() { return tractId; }

    public String getSentFields() { return sentFields; }
}
