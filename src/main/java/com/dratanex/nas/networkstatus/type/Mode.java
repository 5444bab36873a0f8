package com.dratanex.nas.networkstatus.type;

/**
 * Which network changes a @NetSubscribe method is told of.
 */
public enum Mode {
    /** Every change of the network type */
    AUTO
}
