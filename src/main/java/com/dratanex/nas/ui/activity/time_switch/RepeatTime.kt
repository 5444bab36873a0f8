/*
 * Orders weekly times by minutes since day 0 at 00:00, ignoring the boot flag.
 */
package com.dratanex.nas.ui.activity.time_switch

data class RepeatTime(val boot:Boolean,//是否是开机
                              val dayOfWeek:Int,//0~6   0表示周日
                              val hour:Int,
                              val minute:Int

):Comparable<RepeatTime>{
    /**
     * Example: Monday (day 1) 08:30 gives 1440+510 = 1950.
     */
    val total = dayOfWeek*24*60+hour*60+minute
    override fun compareTo(other: RepeatTime): Int {
        return (this.total-(other.total))
    }
}
