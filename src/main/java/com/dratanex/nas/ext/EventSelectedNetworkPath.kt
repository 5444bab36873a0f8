package com.dratanex.nas.ext

/**
 * Data class wrapping one path string; instances with equal paths are equal.
 */
data class EventSelectedNetworkPath(val path: String)
