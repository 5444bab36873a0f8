// Stand-in for com.shuyu.gsyvideoplayer.dlna.listener.DLNAStateCallback (not served): told when the
// DLNA service is up or gone.
package com.shuyu.gsyvideoplayer.dlna.listener;

public interface DLNAStateCallback {

    void onConnected();

    void onDisconnected();
}
