/*
 * Generic member-API response with a head holding retCode and retMsg and a body of type T. It has
 * no setters, so values come only from field-based deserialization.
 */
package com.bratenix.core.http.model;

/**
 * 会员接口通用返回结构，包含head(retCode、retMsg)和body
 */
public class MemberResponseModel<T> {
    private Head head;
    private T body;

    public Head getHead() {
        return head;
    }

    public T getBody() {
        return body;
    }

    public static class Head {
        private String retCode;
        private String retMsg;

        public String getRetCode() {
            return retCode;
        }

        public String getRetMsg() {
            return retMsg;
        }
    }
}
