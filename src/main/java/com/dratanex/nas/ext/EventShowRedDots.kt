package com.dratanex.nas.ext

/**
 * Data class carrying one show flag, compared by value.
 */
data class EventShowRedDots(val show: Boolean)
