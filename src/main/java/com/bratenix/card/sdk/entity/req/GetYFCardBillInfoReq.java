/*
 * Carries a paged bill query for one card: a card number, a page position and a date range, all
 * strings set after WalletReqBean construction.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：GetYFCardBillInfo.Req */
public class GetYFCardBillInfoReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String cardNumber;
    private String currentPage;
    private String pageSize;
    /**
     * endDate and startDate are stored separately, with no check of their format or that the start
     * comes before the end.
     */
    private String endDate;
    private String startDate;

    public GetYFCardBillInfoReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }
}
