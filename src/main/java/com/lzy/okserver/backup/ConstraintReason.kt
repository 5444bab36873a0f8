package com.lzy.okserver.backup

/**
 * Why a backup cannot run right now. NONE means nothing blocks it.
 */
enum class ConstraintReason {
    /**
     * 没有限制
     */
    NONE,
    /**
     * 低电量
     */
    LOW_BATTERY,
    /**
     * 无网络
     */
    NO_NETWORK,
    /**
     * 数据网络
     */
    NOT_WIFI,
    /**
     * 磁盘无空间
     */
    DISK_NO_SPACE,
    /**
     * 磁盘未选择
     */
    DISK_NO_SELECT,
    /**
     * 磁盘发生错误
     */
    DISK_ERROR
}
