package com.dratanex;

/**
 * @category 默认播放器选择
 */
public enum DefaultPlayer {
    //未选择
    NOT_SET,

    //Dratanex
    DRATANEX_PLAYER,

    //用户选择
    USER_PLAYER
}
