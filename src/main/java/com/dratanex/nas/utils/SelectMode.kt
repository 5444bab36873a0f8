/*
 * Lists four modes, YEAR, MONTH, DAY and ALL, without fields or behavior.
 */
package com.dratanex.nas.utils

enum class SelectMode {
    YEAR,
    MONTH,
    DAY,
    ALL
}
