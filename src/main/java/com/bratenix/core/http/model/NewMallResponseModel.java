/*
 * Generic mall-API response with code, msg and data of type T, readable only through getters.
 */
package com.bratenix.core.http.model;

/**
 * 商城接口通用返回结构，包含code、msg、data字段
 */
public class NewMallResponseModel<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
