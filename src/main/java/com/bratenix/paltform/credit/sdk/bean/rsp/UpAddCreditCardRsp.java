/*
 * The reply to adding a repayment card, with the card number, bank name and bank number.
 */
package com.bratenix.paltform.credit.sdk.bean.rsp;

import com.bratenix.paltform.credit.sdk.bean.ResponseBase;

public class UpAddCreditCardRsp extends ResponseBase {
    public String accNo;
    public String bankName;
    public String bankNo;
}
