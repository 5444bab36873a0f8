/*
 * Immutable event carrying a disk's uuid, name, and current and first paths.
 */
package com.dratanex.nas.ext

data class EventFromDownloadPathData(
    val uuid: String,
    val currentPath: String,//当前路径
    val firstPath: String,//第一个跳转过来的地址
    val diskName: String,//磁盘名称
)
