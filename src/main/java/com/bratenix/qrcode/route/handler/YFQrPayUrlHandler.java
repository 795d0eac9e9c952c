/*
 * Matches only wallet-host links whose first path segment is exactly pay, with case counted.
 */
package com.bratenix.qrcode.route.handler;

import com.bratenix.qrcode.route.qrinfo.QRInfo;

/**
 * 钱包的支付页地址 /pay/…：钱包自己的码中产品名为 "pay" 的
 */
public abstract class YFQrPayUrlHandler extends QrHandler {
    @Override
    public boolean canHandle(QRInfo info) {
        return "pay".equals(info.getProductName());
    }
}
