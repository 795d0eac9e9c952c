/*
 * Accepts every code, so if it is added as an ordinary handler it shadows all the handlers after
 * it.
 */
package com.bratenix.qrcode.route.handler;

import com.bratenix.qrcode.route.qrinfo.QRInfo;

/**
 * 兜底：其它处理都不接的码
 */
public abstract class DefaultQrHandler extends QrHandler {
    @Override
    public boolean canHandle(QRInfo info) {
        return true;
    }
}
