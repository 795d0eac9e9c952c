/*
 * Generic wallet result pairing respCode with data of type T, with a getter and setter for each.
 */
package com.bratenix.core.http.model;

/**
 * 钱包接口返回结果，data为解密后的业务数据
 */
public class WalletRspBean<T> {
    private String respCode;
    private T data;

    public String getRespCode() {
        return respCode;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
