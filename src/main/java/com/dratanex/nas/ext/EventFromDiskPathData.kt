package com.dratanex.nas.ext

/**
 * 磁盘,文件管理,传递跳转所需的路径信息
 */
data class EventFromDiskPathData(
    val uuid: String,
    val currentPath: String,//当前路径
    val firstPath: String,//第一个跳转过来的地址
    val diskName: String,//磁盘名称
)
