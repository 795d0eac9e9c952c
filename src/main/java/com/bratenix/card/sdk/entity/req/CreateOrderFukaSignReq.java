/*
 * One order-creation request body shared by two signing services, with title, merchant record and
 * number, amount, order id, phone, content, notify URL, user and merchant user ids, and goods
 * type. Each caller sets what its service needs, and unset fields stay null. Only the amount can
 * be read back here.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：CreateOrderFukaSign.Req 与 CreateOrderSign.Req（两个服务的字段都在这里） */
public class CreateOrderFukaSignReq extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    private String title;
    private String merchantInfoRecordId;
    private String merNo;
    /**
     * The amount is a string, not a number, so whoever builds the request decides its format;
     * nothing here parses or checks it.
     */
    private String merchantOrderAmt;
    private String merchantOrderId;
    private String phoneNum;
    private String content;
    private String notifyUrl;
    private String userId;
    private String goodsType;
    private String merchantUserId;

    public CreateOrderFukaSignReq(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMerchantInfoRecordId(String merchantInfoRecordId) {
        this.merchantInfoRecordId = merchantInfoRecordId;
    }

    public void setMerNo(String merNo) {
        this.merNo = merNo;
    }

    public void setMerchantOrderAmt(String merchantOrderAmt) {
        this.merchantOrderAmt = merchantOrderAmt;
    }

    public void setMerchantOrderId(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public void setMerchantUserId(String merchantUserId) {
        this.merchantUserId = merchantUserId;
    }

    /**
     * The only getter in the class, so code holding this request can recheck the amount before
     * sending while every other field stays write-only.
     */
    public String getMerchantOrderAmt() {
        return merchantOrderAmt;
    }
}
