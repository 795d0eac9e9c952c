/*
 * Holds the result of one scan as the router fills it: qrStr is always set, and the other three
 * values only for wallet-host links.
 */
package com.bratenix.qrcode.route.qrinfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 扫码结果：qrStr 为码的原文；钱包自己的码（见 QRRouter）另有产品名、功能名和参数
 */
public class QRInfo {
    /**
     * Null for codes outside the wallet host, and empty for a wallet link with no path.
     */
    private String productName;
    private String functionName;
    /**
     * Starts as an empty map, so getParams is non-null for other codes; setParams replaces the map
     * rather than merging into it.
     */
    private Map<String, String> params = new HashMap<>();
    private String qrStr;

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public String getQrStr() {
        return qrStr;
    }

    public void setQrStr(String qrStr) {
        this.qrStr = qrStr;
    }
}
