// Stand-in for com.shuyu.gsyvideoplayer.listener.VideoAllCallBack (the GSYVideoPlayer library's
// playback listener, not served): told when the stand-in player plays, pauses and is released.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {

    void onPlaying(String url);

    void onPaused(String url);

    void onReleased(String url);

    void onPlayError(String url, String message);
}
