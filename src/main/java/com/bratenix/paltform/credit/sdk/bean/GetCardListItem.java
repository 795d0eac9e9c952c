/*
 * A bound bank card from the card list, shown as its bank plus last four digits.
 */
package com.bratenix.paltform.credit.sdk.bean;

/**
 * 用户绑定的银行卡：卡号、账户类型（P1 储蓄卡）、银行
 */
public class GetCardListItem {
    public String cardNo;
    public String accountType;
    public String bankName;
}
