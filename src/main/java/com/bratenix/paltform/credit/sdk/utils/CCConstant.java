package com.bratenix.paltform.credit.sdk.utils;

/**
 * 信用卡还款的常量
 */
public class CCConstant {
    /** 成功应答码 */
    public static final String HTTP_RESPONSE_CODE = "0000000";
}
