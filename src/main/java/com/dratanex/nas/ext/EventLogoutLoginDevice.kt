/*
 * Data class holding one flag, false by default, compared by value.
 */
package com.dratanex.nas.ext

data class EventLogoutLoginDevice(val fromVeryCodePage: Boolean = false)
