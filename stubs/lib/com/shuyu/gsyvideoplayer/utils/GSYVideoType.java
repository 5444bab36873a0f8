// Stand-in for com.shuyu.gsyvideoplayer.utils.GSYVideoType (the GSYVideoPlayer library's decoder
// choice, not served): whether hardware decoding (MediaCodec) is chosen.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    private static boolean mediaCodec;

    public static boolean isMediaCodec() {
        return mediaCodec;
    }

    public static void enableMediaCodec() {
        mediaCodec = true;
    }

    public static void disableMediaCodec() {
        mediaCodec = false;
    }
}
