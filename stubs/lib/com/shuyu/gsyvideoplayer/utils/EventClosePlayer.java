// Stand-in for com.shuyu.gsyvideoplayer.utils.EventClosePlayer (not served): the bus event, sent on
// "tag_close_player", that closes the video player screen.
package com.shuyu.gsyvideoplayer.utils;

public class EventClosePlayer {
}
