/*
 * Mutable holder for a decrypted wallet response: response code, description and body string.
 * toString prints all three fields, including the full body.
 */
package com.bratenix.core.http.model;

/**
 * 钱包接口解密后的返回结果
 */
public class BaseRspBean {
    private String respCode;
    private String respDesc;
    private String body;

    public String getRespCode() {
        return respCode;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    public String getRespDesc() {
        return respDesc;
    }

    public void setRespDesc(String respDesc) {
        this.respDesc = respDesc;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "BaseRspBean{respCode='" + respCode + "', respDesc='" + respDesc + "', body='" + body + "'}";
    }
}
