package com.dratanex.nas.ui.activity.time_switch

/**
 * Repeat modes of a time switch; reordering changes their ordinals.
 */
enum class TimeFrequency {
    EVERYDAY,//每天
    ONESHOT,//仅一次
    DAYS,//一周中的某几天
    WORKDAYS,//工作日
    WEEKENDS//周末
}
