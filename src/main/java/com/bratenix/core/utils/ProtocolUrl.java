package com.bratenix.core.utils;

/**
 * 协议页面地址
 */
public class ProtocolUrl {
    /** 预定积分值类卡协议 */
    public static final String RESERVE_FUKA_PROTOCOL_URL = "http://static.example/xy/reserveFukaProtocol.html";
    /** 服务类积分值类卡协议 */
    public static final String SERVICE_FUKA_PROTOCOL_URL = "http://static.example/xy/serviceFukaProtocol.html";
    /** 支付服务协议 */
    public static final String PAY_PROTOCOL_URL = "http://static.example/xy/payProtocol.html";
}
