/*
 * Holds the conditions that decide whether backup may run: the user switches and the network,
 * battery and disk state. canBackup and wxCanBackup combine them into yes or no answers, and
 * constraintReason names the first failing condition.
 */
package com.lzy.okserver.backup

class BackupTaskConstraint(
    //文件备份开关
    var autoBackup: Boolean = false,
    //朋友圈备份开关
    var wxAutoBackup: Boolean = false,
    //允许流量新增任务
    var allowMobileNewWork: Boolean = false,
    //连接网络 约束
    var networkConnected: Boolean = false,
    //是否是wifi
    var networkWiFi: Boolean = false,
    //低电量 是否限制
    var lowBatteryBackupLimit: Boolean = false,
    //是否是低电量
    var lowBattery: Boolean = false,
    //是否选择硬盘的空间
    var diskSelected: Boolean = false,
    //硬盘是否可用 空间满
    var diskSpaceAvailable: Boolean = true,
    //硬盘是否可用
    var diskError: Boolean = false
): Cloneable {
    //原因
    var reason: ConstraintReason = ConstraintReason.NONE

    /**
     * super.clone makes a shallow field copy, which holds only Booleans and one ConstraintReason
     * value here.
     */
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }

    /**
     * Network type is checked here rather than in constraintMatch. For example, connected on
     * mobile data with allowMobileNewWork false gives false, and constraintReason gives NOT_WIFI.
     */
    fun canBackup(): Boolean {
        return autoBackup
                && constraintMatch()
                && (networkWiFi || allowMobileNewWork)
    }

    /**
     * Same as canBackup plus the wx switch, so it is never true when canBackup is false.
     */
    fun wxCanBackup(): Boolean {
        return autoBackup
                && wxAutoBackup
                && constraintMatch()
                && (networkWiFi || allowMobileNewWork)
    }

    private fun constraintMatch(): Boolean {
        // Low battery blocks backup only when lowBatteryBackupLimit is set.
        return (!lowBatteryBackupLimit || !lowBattery) && networkConnected && diskSelected && !diskError && diskSpaceAvailable
    }

    fun constraintReason(): ConstraintReason {
        // Checks run in a fixed priority, so low battery with no network still reports
        // LOW_BATTERY. The switches are not checked, so with all conditions met it returns NONE
        // even if autoBackup is off.
        if (lowBatteryBackupLimit && lowBattery) {
            return ConstraintReason.LOW_BATTERY
        } else if (!networkConnected) {
            return ConstraintReason.NO_NETWORK
        } else if (!networkWiFi && !allowMobileNewWork) {
            return ConstraintReason.NOT_WIFI
        } else if (!diskSpaceAvailable) {
            return ConstraintReason.DISK_NO_SPACE
        } else if (!diskSelected) {
            return ConstraintReason.DISK_NO_SELECT
        } else if (diskError) {
            return ConstraintReason.DISK_ERROR
        }
        return ConstraintReason.NONE
    }

}
