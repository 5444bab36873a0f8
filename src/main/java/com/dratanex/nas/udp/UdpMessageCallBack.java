package com.dratanex.nas.udp;

/**
 * Receives each reply text of a discovery broadcast (UpdSinglePortRunnable).
 */
public interface UdpMessageCallBack {
    void onMessage(String message);
}
