package com.bratenix.qrcode.route.handler;

import com.bratenix.qrcode.route.qrinfo.QRInfo;

/**
 * 其它网址（http/https）
 */
public abstract class DefaultQrUrlHandler extends QrHandler {
    @Override
    public boolean canHandle(QRInfo info) {
        String s = info.getQrStr().toLowerCase();
        return s.startsWith("http://") || s.startsWith("https://");
    }
}
