/*
 * The reply to the card info request. Its amounts are fen strings, so "10000" is 100.00 yuan;
 * monthCount is the only numeric field.
 */
package com.bratenix.paltform.credit.sdk.bean.rsp;

import com.bratenix.paltform.credit.sdk.bean.ResponseBase;

/**
 * 还款信息：本次订单号、银行、最近一笔（时间 MMddHHmm、金额分）、单笔限额（分）、当月剩余次数
 */
public class UpRepayCardInfoRsp extends ResponseBase {
    public String orderNo;
    public String bankName;
    public String staticURL;
    public String txnTime;
    public String txnAmt;
    public String highest;
    public String lowest;
    public int monthCount;
}
