/*
 * Holds the response code and description common to wallet responses; subclasses add their own
 * fields and inherit these two getters.
 */
package com.bratenix.card.sdk.entity.rsp;

import java.io.Serializable;

/** 钱包接口返回的公共部分：返回码与返回描述 */
public class ResponseBaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;
    private String respCode;
    private String respDesc;

    public String getRespCode() {
        return respCode;
    }

    public String getRespDesc() {
        return respDesc;
    }
}
