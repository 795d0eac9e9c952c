/*
 * Client identifiers for the member SDK; each constant carries a value string equal to its name.
 */
package com.bratenix.member.utils;

/**
 * 接入会员 SDK 的客户端
 */
public enum ClientCode {
    FUKA_NEW_MALL("FUKA_NEW_MALL");

    private final String value;

    ClientCode(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
