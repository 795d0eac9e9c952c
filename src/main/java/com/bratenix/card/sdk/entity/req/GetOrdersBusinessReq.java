/*
 * Carries a paged order query: a caller builds it through WalletReqBean, then sets the mobile,
 * paging, status and filter strings, and any filter left unused stays null.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：GetOrdersBusiness.Req 与 QueryVirtualCardsList.Req（两个服务的字段都在这里） */
public class GetOrdersBusinessReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String mobile;
    /**
     * pageSize and currentPage are strings, so a page number such as "2" is passed on unparsed;
     * this class has no range check and no default page.
     */
    private String pageSize;
    private String currentPage;
    private String status;
    private String orderCode;
    /**
     * status and orderStatus are two independent fields, so setting one never copies its value
     * into the other.
     */
    private String orderStatus;
    private String cardType;
    /**
     * orderStartTime and orderEndTime are not compared here, so an end time earlier than the start
     * time is passed on as given.
     */
    private String orderStartTime;
    private String orderEndTime;
    private String linkMan;

    public GetOrdersBusinessReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setOrderStartTime(String orderStartTime) {
        this.orderStartTime = orderStartTime;
    }

    public void setOrderEndTime(String orderEndTime) {
        this.orderEndTime = orderEndTime;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }
}
