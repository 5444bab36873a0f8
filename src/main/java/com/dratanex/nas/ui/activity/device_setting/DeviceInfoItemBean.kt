/*
 * Holds one key and value row for device settings, with an optional arrow flag.
 */
package com.dratanex.nas.ui.activity.device_setting

data class DeviceInfoItemBean(val key: String, val value: String, val showArrow: Boolean = false)
