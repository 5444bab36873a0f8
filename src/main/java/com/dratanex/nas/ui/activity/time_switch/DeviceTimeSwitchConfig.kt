/*
 * Holds one scheduled power time as hour, minute and a list of weekday numbers, and sorts that
 * list into a TimeFrequency, with 0 and 6 as the weekend and 1 to 5 as workdays.
 */
package com.dratanex.nas.ui.activity.time_switch

/**
 * 定时开关机配置类
 */
class DeviceTimeSwitchConfig(
    var hour: Int = 0,
    var minute: Int = 0,
    var frequency: ArrayList<Int> = arrayListOf()
) {

    /**
     * 配置的频率类型：
     * 0. [TimeFrequency.ONESHOT]仅一次
     * 1. [TimeFrequency.EVERYDAY] 每天
     * 2. [TimeFrequency.WORKDAYS] 工作日
     * 3. [TimeFrequency.WEEKENDS] 周末
     * 4. [TimeFrequency.DAYS]     自定义
     */
    fun getFrequencyType(): TimeFrequency {
        if (frequency.isEmpty()) {
            return TimeFrequency.ONESHOT
        }
        // Only the count is checked, so seven entries with duplicates still give EVERYDAY.
        if (frequency.size >= 7) {
            return TimeFrequency.EVERYDAY
        }
        if (frequency.size == 2 && frequency.contains(6) && frequency.contains(0)) {
            return TimeFrequency.WEEKENDS
        }
        if (frequency.size == 5 && frequency.contains(1) && frequency.contains(2) && frequency.contains(3) && frequency.contains(
                4
            ) && frequency.contains(5)
        ) {
            return TimeFrequency.WORKDAYS
        }

        return TimeFrequency.DAYS
    }
}
