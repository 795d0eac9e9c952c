/*
 * Collects handlers in the order they are added, plus an optional default, and builds a QRRouter
 * from them; with no default, codes that no handler accepts are dropped.
 */
package com.bratenix.qrcode.route;

import com.bratenix.qrcode.route.handler.DefaultQrHandler;
import com.bratenix.qrcode.route.handler.QrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 组装 QRRouter：handler 按加入的先后试，都不接时交给 defaultHandler
 */
public class QRRouterBuilder {
    private final List<QrHandler> handlers = new ArrayList<>();
    private DefaultQrHandler defaultHandler;

    public static QRRouterBuilder newBuilder() {
        return new QRRouterBuilder();
    }

    public QRRouterBuilder handler(QrHandler handler) {
        handlers.add(handler);
        return this;
    }

    public QRRouterBuilder defaultHandler(DefaultQrHandler handler) {
        defaultHandler = handler;
        return this;
    }

    /**
     * Each build copies the current list, so building again after more handler calls leaves
     * earlier routers unchanged.
     */
    public QRRouter build() {
        return new QRRouter(handlers, defaultHandler);
    }
}
