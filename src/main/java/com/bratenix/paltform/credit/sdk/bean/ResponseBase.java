/*
 * Common reply fields; callers compare getRespCode with the success code constant.
 */
package com.bratenix.paltform.credit.sdk.bean;

/**
 * 应答的公共部分：应答码和说明
 */
public class ResponseBase {
    public String respCode;
    public String respDesc;

    public String getRespCode() {
        return respCode;
    }
}
