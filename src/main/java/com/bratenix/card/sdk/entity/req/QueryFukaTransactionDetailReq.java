/*
 * Names one card transaction by card number, merchant number, terminal number and an original
 * reference number, each a string set after WalletReqBean construction.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：QueryFukaTransactionDetail.Req */
public class QueryFukaTransactionDetailReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String cardNumber;
    private String merchantNo;
    private String terminalNo;
    /**
     * orgCardSysReferNo is stored as given, and nothing here checks that it matches the card,
     * merchant or terminal set beside it.
     */
    private String orgCardSysReferNo;

    public QueryFukaTransactionDetailReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setMerchantNo(String merchantNo) {
        this.merchantNo = merchantNo;
    }

    public void setTerminalNo(String terminalNo) {
        this.terminalNo = terminalNo;
    }

    public void setOrgCardSysReferNo(String orgCardSysReferNo) {
        this.orgCardSysReferNo = orgCardSysReferNo;
    }
}
