/*
 * Holds a user's backup switches and chosen disk as a serializable data class; every switch
 * defaults to off and the disk to null.
 */
package com.lzy.okserver.backup

import java.io.Serializable

data class UserBackupConfig(
    /**
     * 启用自动备份
     */
    var autoBackup: Boolean = false,

    /**
     * 微信备份
     */
    var wxAutoBackup: Boolean = false,

    /**
     * 允许手机流量下备份
     */
    var allowMobileNewWork: Boolean = false,

    /**
     * 电量低时禁止备份
     */
    var disallowLowBatteryBackup: Boolean = false,

    var diskBean: BackupDiskBean? = null,
) : Serializable
