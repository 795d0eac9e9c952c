/*
 * Carries scan-based point of sale requests: a caller builds it through WalletReqBean, then sets
 * the amounts, merchant and terminal identifiers, trace and batch numbers, and references to the
 * original transaction. It also exposes getters for the amounts, merchant names, card number,
 * transaction type, reference number and flag name, so the same object can be read back after it
 * is filled. All other fields have setters only.
 */
package com.bratenix.card.sdk.entity.req;

import com.bratenix.core.http.model.WalletReqBean;

/** 请求体：PosCusScan.Req 与 PosRefundScan.Req（两个服务的字段都在这里） */
public class PosRequest extends WalletReqBean {
    private static final long serialVersionUID = 1L;
    /**
     * cardTicketAmt, totalAmt and tranAmt are three separate strings, and none is derived from the
     * others, so a caller that wants them to agree must set each one.
     */
    private String cardTicketAmt;
    private String totalAmt;
    private String tranAmt;
    private String couponNo;
    private String merchantId;
    private String tranType;
    private String cardNum;
    private String userId;
    /**
     * merchantName and merName are distinct fields, each with its own getter and setter, so
     * setting one leaves the other null.
     */
    private String merchantName;
    private String referNo;
    private String flagName;
    private String merName;
    private String mobile;
    /**
     * terminalId, traceNo and batchNo have setters only, so they cannot be read back through this
     * class.
     */
    private String terminalId;
    private String traceNo;
    private String batchNo;
    private String flag;
    /**
     * orgDateTime and orgReferNo are held alongside referNo; setOrgReferNo does not change
     * referNo, and setReferNo does not change orgReferNo.
     */
    private String orgDateTime;
    private String orgReferNo;
    private String diveceFinger;
    private String payPass;

    public PosRequest(String deviceId, String service) {
        super(deviceId, service);
    }

    public void setCardTicketAmt(String cardTicketAmt) {
        this.cardTicketAmt = cardTicketAmt;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public String getTranAmt() {
        return tranAmt;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public void setTranAmt(String tranAmt) {
        this.tranAmt = tranAmt;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getTranType() {
        return tranType;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getCardTicketAmt() {
        return cardTicketAmt;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public String getReferNo() {
        return referNo;
    }

    public String getFlagName() {
        return flagName;
    }

    public String getMerName() {
        return merName;
    }

    public void setMerName(String merName) {
        this.merName = merName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setTraceNo(String traceNo) {
        this.traceNo = traceNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    /**
     * flag and flagName are separate fields: setFlag does not set flagName, so getFlagName returns
     * null unless setFlagName was called.
     */
    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setReferNo(String referNo) {
        this.referNo = referNo;
    }

    public void setTranType(String tranType) {
        this.tranType = tranType;
    }

    public void setFlagName(String flagName) {
        this.flagName = flagName;
    }

    public void setOrgDateTime(String orgDateTime) {
        this.orgDateTime = orgDateTime;
    }

    public void setOrgReferNo(String orgReferNo) {
        this.orgReferNo = orgReferNo;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setDiveceFinger(String diveceFinger) {
        this.diveceFinger = diveceFinger;
    }

    public void setPayPass(String payPass) {
        this.payPass = payPass;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
