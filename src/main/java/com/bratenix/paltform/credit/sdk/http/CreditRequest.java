/*
 * The request body that RequestApi turns into JSON with a default Gson, which leaves out null
 * fields. Each service sets only the fields it needs, so only those are sent; pageSize and pageNo
 * are Integer so they too can stay null.
 */
package com.bratenix.paltform.credit.sdk.http;

import com.bratenix.core.http.model.WalletReqBean;

/**
 * 信用卡还款的请求体：服务名之外只带各服务用到的字段（空字段不发送）
 */
class CreditRequest extends WalletReqBean {
    String userId;
    String cardNo;
    String customName;
    String name;
    String idNo;
    String bankNo;
    Integer pageSize;
    Integer pageNo;
    String orderNo;
    String txnAmt;
    String tokenId;
    String payPwd;

    CreditRequest(String deviceId, String service, String userId) {
        super(deviceId, service);
        this.userId = userId;
    }
}
