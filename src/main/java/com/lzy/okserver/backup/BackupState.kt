package com.lzy.okserver.backup

/**
 * Overall state of the backup run, reported through BackupStateChangeListener.
 */
enum class BackupState {
    NONE,
    RESTRAIN_UNMATCHED,// 不满足进度状态，停止中
    SCANNING,//将比对结果加入到数据库中
    RUNNING,//正在备份中
    DONE, // 备份完成
}
