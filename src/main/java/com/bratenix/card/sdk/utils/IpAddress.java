/*
 * Scans each interface's addresses in enumeration order, skipping IPv6 and loopback ones; when
 * several interfaces are up, that order decides which address is returned.
 */
package com.bratenix.card.sdk.utils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/** 本机的 IPv4 地址（第一个非回环地址），没有时为 "0.0.0.0" */
public class IpAddress {

    public static String getIPAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException ignored) {
        }
        return "0.0.0.0";
    }
}
