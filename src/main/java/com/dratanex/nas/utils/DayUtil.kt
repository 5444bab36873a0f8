/*
 * Helpers for date-grouped grids and year/month pickers. They find the indices in the last row of
 * a four-column grid and check membership in that list. They also append localized year and month
 * words to a year or year.month string, and find a year's position in a YearMonthEntity list by
 * sortTime.
 */
package com.dratanex.nas.utils

import android.content.Context
import com.dratanex.business_app.appmodel.YearMonthEntity
import com.dratanex.nas.R

object DayUtil {

    const val CONDITION_YEAR = "0"
    const val CONDITION_MONTH = "1"


    /**
     * 按每行4列计算
     * @param count 元素个数
     * @return 最后一行的索引
     */
    fun getGridLastIndexList(count: Int): List<Int> {
        val result: MutableList<Int> = ArrayList<Int>()
        // Example: count 10 gives 10 % 4 = 2, so indices 8 and 9; count 8 gives a full last row, 4
        // to 7; count 0 or below gives an empty list.
        if (1 <= count && 4 >= count) {
            for (i in 0 until count) {
                result.add(i)
            }
        } else {
            if (count > 4) {
                val lastCount = count % 4
                val lastNumber = if (lastCount == 0) 4 else lastCount
                for (i in count-lastNumber until count) {
                    result.add(i)
                }
            }
        }
        return result
    }

    /**
     * 判断索引是否属于底部行
     * @param index Int
     * @param bottomList MutableList<Int>
     * @return Boolean
     */
    fun isBottomData(index: Int, bottomList: List<Int>): Boolean {
        return bottomList.contains(index)
    }


    /**
     * 将年月信息拼接上年、月文字
     * @param context Context
     * @param month Boolean
     * @param info String?
     * @return String
     */
    fun getYearMonthStr(context: Context, month: Boolean, info: String?): String {
        if (info.isNullOrEmpty()) {
            return ""
        }
        var result = info
        if (month) {
            // Every dot becomes the year word and the month word is appended; month text without a
            // dot is returned unchanged.
            if (info.contains(".")) {
                result =
                    info.replace(".", context.getString(R.string.year)) + context.getString(R.string.month)
            }
        } else {
            result = info + context.getString(R.string.year)
        }
        return result
    }

    fun getSelectYearCurrentMonthIndex(clickYear: Long, dataList: MutableList<YearMonthEntity>):Int{
        // Returns the first matching index, or 0 when the list is empty or no entry's sortTime
        // equals clickYear.
        if (dataList.isEmpty()) {
            return 0
        }
        var result = 0
        for ((index, yearMonthEntity) in dataList.withIndex()) {
            if (yearMonthEntity.sortTime == clickYear) {
                result = index
                break
            }
        }
        return result
    }
}
