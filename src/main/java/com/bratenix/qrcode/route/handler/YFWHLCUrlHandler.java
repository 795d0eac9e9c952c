/*
 * Matches only wallet-host links whose first path segment is exactly whlc; letter case must match.
 */
package com.bratenix.qrcode.route.handler;

import com.bratenix.qrcode.route.qrinfo.QRInfo;

/**
 * 钱包的理财页地址 /whlc/…（打开时带加密用户号）：钱包自己的码中产品名为 "whlc" 的
 */
public abstract class YFWHLCUrlHandler extends QrHandler {
    @Override
    public boolean canHandle(QRInfo info) {
        return "whlc".equals(info.getProductName());
    }
}
