/*
 * Answer to SendSmsBindCardRequest: two strings with getters only, each null when not set.
 */
package com.bratenix.paysdk.response;

/**
 * 绑卡短信已发：缓存号（确认绑卡时带回）和附加应答码
 */
public class SendSmsBindCardRsp {
    private String cacheId;
    private String misc;

    public String getCacheId() { return cacheId; }

    public String getMisc() { return misc; }
}
