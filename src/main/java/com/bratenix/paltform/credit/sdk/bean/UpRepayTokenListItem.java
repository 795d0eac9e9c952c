/*
 * tokenId goes into the repayment request; bankName and cardNoTail only label the choice.
 */
package com.bratenix.paltform.credit.sdk.bean;

/**
 * 可付款的银行卡：付款标识、银行、卡号后四位
 */
public class UpRepayTokenListItem {
    public String tokenId;
    public String bankName;
    public String cardNoTail;
}
