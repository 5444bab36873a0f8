/*
 * Maps an integer P2P connection-type code to a fixed Chinese display label: a public IPv4 or IPv6
 * address, one of four NAT kinds, a private direct or loopback link, a TCP, HTTP or peer-node
 * forwarding mode, or the peer being offline.
 */
package com.dratanex.nas.p2ptunnel.utils;

public class P2pStatusUtils {
    /**
     * Each listed code returns its own constant, and 0 returns the "not yet detected" text. Any
     * other value, including negatives, falls to the default "unknown type" label, so the result
     * is never null.
     */
    public static final String getP2pTypeStr(int p2pType) {
        switch (p2pType) {
            case 0: {
                return "未知，还没有检测到连接类型";
            }
            case 4: {
                return "公网IPv4地址";
            }
            case 5: {
                return "完全锥形NAT";
            }
            case 6: {
                return "主机限制锥形NAT";
            }
            case 7: {
                return "端口限制锥形NAT";
            }
            case 8: {
                return "对称NAT";
            }
            case 12: {
                return "私网直连";
            }
            case 13: {
                return "私网NAT环回";
            }
            case 16: {
                return "TCPv4转发";
            }
            case 17: {
                return "HTTPv4转发";
            }
            case 24: {
                return "借助P2P节点转发";
            }
            case 32: {
                return "公网IPv6地址";
            }
            case 40: {
                return "TCPv6转发";
            }
            case 41: {
                return "HTTPv6转发";
            }
            case 65535: {
                return "对端不在线";
            }
            default: {
                return "未知类型";
            }
        }
    }
}
