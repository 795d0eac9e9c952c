/*
 * One supported bank. staticURL is its logo address, and the adapter skips loading when it is
 * empty.
 */
package com.bratenix.paltform.credit.sdk.bean.rsp;

/**
 * 支持还款的银行
 */
public class UpRepaySupportListItem {
    public String bankNo;
    public String bankName;
    public String staticURL;
}
