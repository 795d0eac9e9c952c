/*
 * Base of every QR handler: the router calls handle only on the first handler whose canHandle
 * returns true.
 */
package com.bratenix.qrcode.route.handler;

import com.bratenix.qrcode.route.qrinfo.QRInfo;

/**
 * 一类码的处理：canHandle 判断是否归它，handle 由使用方实现
 */
public abstract class QrHandler {
    public abstract boolean canHandle(QRInfo info);

    public abstract void handle(QRInfo info);
}
