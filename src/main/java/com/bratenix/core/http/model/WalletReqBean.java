/*
 * Common part of every wallet request body. The constructor takes the device id and service name
 * and copies appVersion and platFormCode from RxHttpManager, so RxHttpManager must be set up
 * before any request is built.
 */
package com.bratenix.core.http.model;

import com.bratenix.core.http.RxHttpManager;

import java.io.Serializable;

/**
 * 钱包接口请求体的公共部分：设备号、服务名（如 "QueryUserInfo.Req"）、App 版本和平台，
 * 子类加上各自的业务字段，整个对象转成 JSON 后加密发送
 */
public class WalletReqBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String deviceId;
    private String service;
    private String appVersion;
    private String platFormCode;

    public WalletReqBean(String deviceId, String service) {
        this.deviceId = deviceId;
        this.service = service;
        this.appVersion = RxHttpManager.getInstance().getAppVersion();
        this.platFormCode = RxHttpManager.getInstance().getPlatFormCode();
    }
}
