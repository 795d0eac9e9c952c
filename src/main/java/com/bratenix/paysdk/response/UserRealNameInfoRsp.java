/*
 * Answer to UserRealNameInfoRequest: the holder's name and certificate number as strings, each
 * null when unset.
 */
package com.bratenix.paysdk.response;

/**
 * 实名信息
 */
public class UserRealNameInfoRsp {
    private String customName;
    private String certNo;

    public String getCustomName() { return customName; }

    public String getCertNo() { return certNo; }
}
