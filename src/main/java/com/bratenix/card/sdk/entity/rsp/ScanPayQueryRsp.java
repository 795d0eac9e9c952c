/*
 * Extends the common response with the result of a pay-code payment query: a success flag, three
 * amounts, card number, merchant name, reference number and creation time, all held as strings and
 * exposed only through getters.
 */
package com.bratenix.card.sdk.entity.rsp;

/** 返回：ScanPayQuery.Req（付款码支付结果） */
public class ScanPayQueryRsp extends ResponseBaseEntity {
    private static final long serialVersionUID = 1L;
    /**
     * The success flag is text, not a boolean, so callers compare string values.
     */
    private String isSuccess;
    private String tranAmt;
    private String disctAmt;
    private String orderAmt;
    private String cardNo;
    private String merchantName;
    private String referNo;
    private String createTime;

    public String getIsSuccess() {
        return isSuccess;
    }

    public String getTranAmt() {
        return tranAmt;
    }

    public String getDisctAmt() {
        return disctAmt;
    }

    public String getOrderAmt() {
        return orderAmt;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getReferNo() {
        return referNo;
    }

    public String getCreateTime() {
        return createTime;
    }
}
