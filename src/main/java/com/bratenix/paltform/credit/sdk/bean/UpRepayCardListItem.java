/*
 * Serializable, so an added credit card can travel between pages inside an Intent or Bundle.
 */
package com.bratenix.paltform.credit.sdk.bean;

import java.io.Serializable;

/**
 * 还款信用卡：卡号、银行名称、银行编号、银行图标地址
 */
public class UpRepayCardListItem implements Serializable {
    public String accountNo;
    public String bankName;
    public String bankNo;
    public String staticURL;
}
