package com.dratanex.nas.ui.activity.file_manager

/**
 * Only OFFLINEDOWNLOAD changes SortBottomDialog, relabelling its time row.
 */
enum class StartFlag {
    REMOTE, //网络连接
    HASDOWNLOAD, //已下载
    SHARE, //分享链接
    COLLECTION, //收藏
    BACKUP, //智能备份
    OFFLINEDOWNLOAD, //离线下载
    DOC, //文档
    AUDIO, //音频
    RECYCLERBIN,//回收站
    XUNLEI,//迅雷
    MINESHARE,//我的分享
}
