/*
 * Reads scanned text into a QRInfo and hands it to one handler only: the first in list order whose
 * canHandle accepts it, else the default handler, else nobody. Only http or https links on YF_HOST
 * get productName, functionName and params, so handlers keyed on a product name skip all other
 * text.
 */
package com.bratenix.qrcode.route;

import android.net.Uri;

import com.bratenix.qrcode.route.handler.DefaultQrHandler;
import com.bratenix.qrcode.route.handler.QrHandler;
import com.bratenix.qrcode.route.qrinfo.QRInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 扫码分发：把码读成 QRInfo，交给第一个接它的 handler，没有则交给 defaultHandler。
 * 钱包自己的码是码域名 YF_HOST 下的地址 http(s)://YF_HOST/产品名/功能名?参数，读出产品名、功能名和参数。
 */
public class QRRouter {
    public static final String YF_HOST = "q.card.example";

    private final List<QrHandler> handlers;
    private final DefaultQrHandler defaultHandler;

    /**
     * Package-private and copying the list, so a router comes from QRRouterBuilder and later
     * builder calls leave it unchanged.
     */
    QRRouter(List<QrHandler> handlers, DefaultQrHandler defaultHandler) {
        this.handlers = new ArrayList<>(handlers);
        this.defaultHandler = defaultHandler;
    }

    public void route(String text) {
        QRInfo info = read(text);
        for (QrHandler handler : handlers) {
            if (handler.canHandle(info)) {
                handler.handle(info);
                return;
            }
        }
        if (defaultHandler != null) defaultHandler.handle(info);
    }

    private static QRInfo read(String text) {
        QRInfo info = new QRInfo();
        info.setQrStr(text);
        Uri uri = Uri.parse(text.trim());
        String scheme = uri.getScheme() == null ? "" : uri.getScheme().toLowerCase();
        if ((scheme.equals("http") || scheme.equals("https")) && YF_HOST.equalsIgnoreCase(uri.getHost())) {
            List<String> path = uri.getPathSegments();
            info.setProductName(path.size() > 0 ? path.get(0) : "");
            info.setFunctionName(path.size() > 1 ? path.get(1) : "");
            Map<String, String> params = new HashMap<>();
            for (String name : uri.getQueryParameterNames()) params.put(name, uri.getQueryParameter(name));
            info.setParams(params);
        }
        return info;
    }
}
