/*
 * Builds and sends every repayment request. request creates a body with the service name plus the
 * configured device and user; each public method fills in that service's fields; send posts the
 * JSON to requestUrl plus a fixed path, with an optional session header. Results go only to the
 * caller's observer, and the Context parameters are not used. Config values are read at call time,
 * so the host fills the singleton before the first call.
 */
package com.bratenix.paltform.credit.sdk.http;

import android.content.Context;

import com.bratenix.core.http.RxHttpManager;
import com.bratenix.paltform.credit.sdk.CreditCardConfig;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 信用卡还款的接口：钱包通道（requestUrl + /metwallet/index/json），服务名见各方法
 */
public class RequestApi {

    private static final Gson GSON = new Gson();

    /**
     * Reads the config on each call, so a change the host makes takes effect on the next request.
     */
    private static CreditRequest request(String service) {
        CreditCardConfig config = CreditCardConfig.getInstance();
        return new CreditRequest(config.deviceId, service, config.userId);
    }

    private static void send(CreditRequest request, CustomerObserver<?> observer) {
        CreditCardConfig config = CreditCardConfig.getInstance();
        Map<String, String> headers = new HashMap<>();
        // The header is added only when a session is set; a null sessionId sends no header at all.
        if (config.sessionId != null) {
            headers.put("sessionId", config.sessionId);
        }
        // If requestUrl is null, string concatenation turns the address into
        // "null/metwallet/index/json".
        RxHttpManager.getInstance().doEncryptRequest(config.requestUrl + "/metwallet/index/json", GSON.toJson(request), 60, headers, observer);
    }

    /** 支持还款的银行 */
    public static void doUpRepaySupportList(Context context, CustomerObserver<?> observer) {
        send(request("UpRepaySupportList.Req"), observer);
    }

    /** 实名认证 */
    public static void doToAuthRealName(Context context, String name, String idNo, CustomerObserver<?> observer) {
        CreditRequest r = request("AuthRealName.Req");
        r.name = name;
        r.idNo = idNo;
        send(r, observer);
    }

    /** 用户绑定的银行卡 */
    public static void doGetCardList(Context context, CustomerObserver<?> observer) {
        send(request("GetCardList.Req"), observer);
    }

    /** 已添加的还款信用卡 */
    public static void doUpRepayCardList(Context context, CustomerObserver<?> observer) {
        send(request("UpRepayCardList.Req"), observer);
    }

    /** 删除还款信用卡 */
    public static void doUpDelCreditCard(Context context, String cardNo, CustomerObserver<?> observer) {
        CreditRequest r = request("UpDelCreditCard.Req");
        r.cardNo = cardNo;
        send(r, observer);
    }

    /** 添加还款信用卡（持卡人为实名用户） */
    public static void doUpAddCreditCard(Context context, String cardNo, String customId, CustomerObserver<?> observer) {
        CreditRequest r = request("UpAddCreditCard.Req");
        r.cardNo = cardNo;
        // The value passed as customId is sent in the customName field.
        r.customName = customId;
        send(r, observer);
    }

    /** 实名信息 */
    public static void doGetAuthRealName(Context context, CustomerObserver<?> observer) {
        send(request("GetAuthRealName.Req"), observer);
    }

    /** 信用卡的还款信息（限额、次数、最近一笔）和本次还款的订单号 */
    public static void doUpRepayCardInfo(Context context, String bankNo, String cardNo, CustomerObserver<?> observer) {
        CreditRequest r = request("UpRepayCardInfo.Req");
        r.bankNo = bankNo;
        r.cardNo = cardNo;
        send(r, observer);
    }

    /** 可用于付款的银行卡 */
    public static void doUpRepayTokenList(Context context, CustomerObserver<?> observer) {
        send(request("UpRepayTokenList.Req"), observer);
    }

    /** 还款记录（分页） */
    public static void doUpRepayRecord(Context context, int pageSize, int pageNo, CustomerObserver<?> observer) {
        CreditRequest r = request("UpRepayRecord.Req");
        // Because the ints are boxed into Integer fields, both are always sent, even when zero.
        r.pageSize = pageSize;
        r.pageNo = pageNo;
        send(r, observer);
    }

    /** 付款还款：订单号、金额（分）、付款卡、支付密码 */
    public static void doUpRepay(Context context, String orderNo, String txnAmt, String tokenId, String payPwd, CustomerObserver<?> observer) {
        CreditRequest r = request("UpRepay.Req");
        r.orderNo = orderNo;
        // txnAmt is in fen, so 100.50 yuan is "10050". payPwd is the value the popup reads from
        // its password field.
        r.txnAmt = txnAmt;
        r.tokenId = tokenId;
        r.payPwd = payPwd;
        send(r, observer);
    }
}
