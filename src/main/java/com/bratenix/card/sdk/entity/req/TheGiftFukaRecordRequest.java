/*
 * Describes a paged query for fuka gift records, filtered by the gift user's id, mobile and a
 * status. currentPage and pageSize are strings, so a caller passes numbers as text, for example
 * "1" and "20".
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：TheGiftFukaRecord.Req */
public class TheGiftFukaRecordRequest extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String giftUserId;
    private String giftMobile;
    private String status;
    private String currentPage;
    private String pageSize;

    /**
     * Only deviceId and service are fixed at construction; the filters and paging values are
     * optional setters.
     */
    public TheGiftFukaRecordRequest(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setGiftUserId(String giftUserId) {
        this.giftUserId = giftUserId;
    }

    public void setGiftMobile(String giftMobile) {
        this.giftMobile = giftMobile;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
