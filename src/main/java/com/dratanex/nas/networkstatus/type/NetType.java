package com.dratanex.nas.networkstatus.type;

/**
 * The kind of network the phone is on.
 */
public enum NetType {
    /** No network */
    NONE,
    WIFI,
    /** Cellular data */
    MOBILE,
    /** Wired */
    ETHERNET
}
