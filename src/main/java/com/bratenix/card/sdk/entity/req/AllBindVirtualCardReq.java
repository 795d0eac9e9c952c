/*
 * Request body for binding a virtual card, holding mobile, order number, bind type and card
 * number. Every field is write-only and starts null until its setter is called. Nothing here reads
 * the fields back, so they leave this class only through reflection.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：AllBindVirtualCard.Req */
public class AllBindVirtualCardReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String mobile;
    private String orderNo;
    private String bindType;
    private String cardNo;

    /**
     * Both arguments go straight to WalletReqBean; this class adds no checks on them.
     */
    public AllBindVirtualCardReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setBindType(String bindType) {
        this.bindType = bindType;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
