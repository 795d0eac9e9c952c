/*
 * Matches only wallet-host links whose first path segment is exactly fuka; other text has a null
 * productName.
 */
package com.bratenix.qrcode.route.handler;

import com.bratenix.qrcode.route.qrinfo.QRInfo;

/**
 * 钱包的福卡功能码（如购卡 /fuka/recharge?m=金额）：钱包自己的码中产品名为 "fuka" 的
 */
public abstract class YFQrUrlHandler extends QrHandler {
    @Override
    public boolean canHandle(QRInfo info) {
        return "fuka".equals(info.getProductName());
    }
}
