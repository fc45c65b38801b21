/*
 * Returns the first non-loopback IPv4 address found across the device's network interfaces, as
 * dotted text, or "" when there is none.
 */
package com.example.administrator.wangjie.pay.common;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 取本机的ip地址（支付风控参数frms_ip_addr）
 */
public class IPutils {

    public static String GetNetIp() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // IPv6 and loopback addresses are skipped, and when several addresses qualify
                    // the interface order decides which one is returned.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        // Returned both when no address qualifies and when listing the interfaces throws
        // SocketException.
        return "";
    }
}
