/*
 * Matches only wallet-host links whose first path segment is exactly jhzf; a null productName
 * fails the test.
 */
package com.bratenix.qrcode.route.handler;

import com.bratenix.qrcode.route.qrinfo.QRInfo;

/**
 * 钱包的聚合支付码 /jhzf/…（凭用户授权换取页面地址）：钱包自己的码中产品名为 "jhzf" 的
 */
public abstract class YFJHZFUrlHandler extends QrHandler {
    @Override
    public boolean canHandle(QRInfo info) {
        return "jhzf".equals(info.getProductName());
    }
}
