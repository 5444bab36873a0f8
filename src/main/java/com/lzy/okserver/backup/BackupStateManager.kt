/*
 * Tracks whether automatic backup may run and reports its state. Network, battery and disk reports
 * write into one BackupTaskConstraint. Each such update ends in updateBackupConstraint, which
 * pauses the backup manager when a condition fails and resumes it once all conditions hold again.
 * It then passes the resulting state and reason to the listener. User settings are stored with
 * Hawk under a key built from the class name, "&" and the current task belong value. restore reads
 * them back, re-derives the switch flags and registers battery monitoring when auto backup is on.
 */
package com.lzy.okserver.backup

import android.util.Log

import com.lzy.okserver.Transfer
import com.lzy.okserver.TransferConfig
import com.lzy.okserver.battery.BatteryUtil
import com.orhanobut.hawk.Hawk

import kotlin.properties.Delegates

/**
 * The constraint getter and the two private update methods are synchronized on this instance, so
 * they share one lock, while the public update methods write constraint fields after the getter
 * has returned.
 */
class BackupStateManager {

    val TAG: String = BackupStateManager::class.java.simpleName

    //用户配置
    var userConfig: UserBackupConfig by Delegates.observable(
        UserBackupConfig()
    ) { property, oldValue, newValue ->
        Log.d(TAG, "property: ${userConfig.toString()}")
    }
    //微信备份类型
    var wxBackupTypeConfig: WxBackupTypeConfig by Delegates.observable(
        WxBackupTypeConfig()
    ) { property, oldValue, newValue ->
        Log.d(TAG, "property: ${wxBackupTypeConfig.toString()}")
    }
    //用户备份任务限制条件,需要考虑并发
    @Volatile
    @get:Synchronized
    var userBackupTaskConstraint: BackupTaskConstraint = BackupTaskConstraint()
    //备份状态
    var backState: BackupState by Delegates.observable(BackupState.NONE) { property, oldValue, newValue ->
    }
    //备份限制 原因
    var constraintReason: ConstraintReason = ConstraintReason.NONE
    //是否可以备份
    var canDoBackup = false
        /**
         * Only updateConstraintByUserConfig and reset change this, so it mirrors
         * userConfig.autoBackup as of the last save or restore.
         */
        private set

    //是否可以备份朋友圈
    var canDoWxBackup = false
        /**
         * True only when both autoBackup and wxAutoBackup are on in the current user config.
         */
        private set

    //硬盘不可用 提示
    var hasShowDiskError = false

    //回调
    var listener: BackupStateChangeListener? = null

    /**
     * 视频、图片等备份 更新限制条件
     */
    fun updateBackupNetworkConstraint(connected: Boolean, wifi: Boolean) {
        // Unlike the battery update there is no duplicate check, so each network report
        // re-evaluates the constraints and notifies the listener again.
        Log.d(TAG, "updateBackupNetworkConstraint: connected:$connected wifi:$wifi")
        userBackupTaskConstraint.networkConnected = connected
        userBackupTaskConstraint.networkWiFi = wifi
        updateBackupConstraint()
    }

    fun updateBackupBatteryConstraint(lowBattery: Boolean) {
        // An unchanged low-battery flag returns early, so repeated reports cause no re-evaluation
        // and no listener call.
        if (userBackupTaskConstraint.lowBattery == lowBattery) {
            return
        }
        Log.d(TAG, "updateBackupBatteryConstraint: lowBattery:$lowBattery")
        userBackupTaskConstraint.lowBattery = lowBattery
        updateBackupConstraint()
    }

    /**
     * diskSpaceAvailable defaults to true, so callers that only report selection or error treat
     * the disk as having space.
     */
    fun updateBackupDiskConstraint(
        diskSpaceAvailable: Boolean = true,
        diskSelected: Boolean,
        diskError: Boolean
    ) {
        Log.d(
            TAG,
            "updateBackupDiskConstraint: diskSpaceAvailable:$diskSpaceAvailable diskSelected:$diskSelected diskError:$diskError"
        )
        userBackupTaskConstraint.diskSpaceAvailable = diskSpaceAvailable
        userBackupTaskConstraint.diskSelected = diskSelected
        userBackupTaskConstraint.diskError = diskError
        updateBackupConstraint()
    }

    /**
     * Choosing a disk clears all disk restrictions before persisting; saveUserBackupConfig then
     * re-evaluates with these flags, because its config sync leaves the disk fields untouched.
     */
    fun saveBackupDiskBean(diskBackupDiskBean: BackupDiskBean) {
        Log.d(TAG, "saveBackupDiskBean: diskBackupDiskBean:$diskBackupDiskBean")
        userConfig.diskBean = diskBackupDiskBean
        userBackupTaskConstraint.diskSpaceAvailable = true
        userBackupTaskConstraint.diskSelected = true
        userBackupTaskConstraint.diskError = false
        saveUserBackupConfig(userConfig)
    }

    /**
     * Ignored while auto backup is off; a null reason keeps the previous reason while the state
     * still changes and the listener is still notified.
     */
    fun updateStatus(state: BackupState, reason: ConstraintReason?) {
        if (userConfig.autoBackup) {
            backState = state
            reason?.let {
                constraintReason = reason
            }
            listener?.onBackupStateChange(backState, constraintReason)
        }
    }

    /**
     * Returns every field to its default and drops the listener; appContext must be non-null here,
     * as the !! throws otherwise.
     */
    fun reset() {
        userConfig = UserBackupConfig()
        wxBackupTypeConfig = WxBackupTypeConfig()
        canDoBackup = false
        canDoWxBackup = false
        hasShowDiskError = false
        userBackupTaskConstraint = BackupTaskConstraint()
        backState = BackupState.NONE
        constraintReason = ConstraintReason.NONE
        listener = null
        //battery取消注册
        BatteryUtil.getInstance().unregisterBattery(Transfer.getInstance().appContext!!)
    }

    /**
     * A config missing from storage leaves the current value in place.
     */
    fun restore() {
        val userConf =
            TransferConfig.getInstance()
                .taskBelongValue<UserBackupConfig>("UserBackupConfig", null)
        userConf?.let {
            userConfig = it
        }
        val typeConf =
            TransferConfig.getInstance()
                .taskBelongValue<WxBackupTypeConfig>("WxBackupTypeConfig", null)
        typeConf?.let {
            wxBackupTypeConfig = it
        }
        // Passing true also resets the disk flags: the disk counts as selected only if a disk bean
        // was saved, and space and error are assumed fine until a disk update reports otherwise.
        updateConstraintByUserConfig(true)
        updateBackupConstraint()
        if (userConfig.autoBackup) {
            //battery注册
            BatteryUtil.getInstance().registerBattery(Transfer.getInstance().appContext!!)
        }
    }

    /**
     * Copies the switches from userConfig into the constraint; without updateResource the disk
     * flags keep whatever the last disk report set.
     */
    @Synchronized
    private fun updateConstraintByUserConfig(updateResource: Boolean = false) {
        canDoBackup = userConfig.autoBackup
        canDoWxBackup = userConfig.autoBackup && userConfig.wxAutoBackup
        userBackupTaskConstraint.autoBackup = userConfig.autoBackup
        userBackupTaskConstraint.wxAutoBackup = userConfig.wxAutoBackup
        userBackupTaskConstraint.allowMobileNewWork = userConfig.allowMobileNewWork
        userBackupTaskConstraint.lowBatteryBackupLimit = userConfig.disallowLowBatteryBackup
        if (updateResource) {
            userBackupTaskConstraint.diskSelected = userConfig.diskBean != null
            userBackupTaskConstraint.diskSpaceAvailable = true
            userBackupTaskConstraint.diskError = false
        }
    }

    /**
     * 视频、图片等备份 更新限制条件
     */
    @Synchronized
    private fun updateBackupConstraint() {
        //判断视频、图片等备份条件是否满足
        if (userBackupTaskConstraint.autoBackup && !userBackupTaskConstraint.canBackup()) {
            // Pausing only on the transition into RESTRAIN_UNMATCHED keeps repeated failing
            // updates from calling pauseBackup again.
            if (backState != BackupState.RESTRAIN_UNMATCHED) {
                //暂停视频、图片等备份
                Transfer.getInstance().backupManager.pauseBackup()
            }
            backState = BackupState.RESTRAIN_UNMATCHED
            // The reason follows the constraint's fixed priority order, so only the first failing
            // condition is reported.
            constraintReason = userBackupTaskConstraint.constraintReason()
        } else if (userBackupTaskConstraint.autoBackup && userBackupTaskConstraint.canBackup()) {
            // Resuming happens only when leaving RESTRAIN_UNMATCHED; if backup was already
            // allowed, the state is left as it is, so RUNNING stays RUNNING.
            if (backState == BackupState.RESTRAIN_UNMATCHED) {
                //恢复视频、图片等备份
                backState = BackupState.NONE
                constraintReason = ConstraintReason.NONE
                // With the wx switch off or its conditions unmet, only folder backup resumes.
                if (userBackupTaskConstraint.wxCanBackup()) {
                    Transfer.getInstance().backupManager.resumeBackup()
                } else {
                    Transfer.getInstance().backupManager.resumeOnlyFolderBackup()
                }
            }
        } else {
            // Auto backup is off, so no restriction applies; state and reason are cleared without
            // touching the backup manager.
            backState = BackupState.NONE
            constraintReason = ConstraintReason.NONE
        }
        // The listener is told on every evaluation, even when nothing changed.
        listener?.onBackupStateChange(backState, constraintReason)
    }

    /**
     * 保存基本配置
     * 是否需要 更新 备份条件
     */
    fun saveUserBackupConfig(userBackupConfig: UserBackupConfig) {
        // This logs the previous userConfig, since the new one is assigned only below.
        Log.d(TAG, "property: ${userConfig.toString()}")
        val taskBelong = TransferConfig.getInstance().taskbelong
        // The key joins the class simple name, "&" and taskbelong, so each task belong keeps its
        // own stored config.
        Hawk.put(UserBackupConfig::class.java.simpleName + "&" + taskBelong, userBackupConfig)
        // userConfig must be assigned before the two updates below, because both read it.
        userConfig = userBackupConfig
        updateConstraintByUserConfig()
        updateBackupConstraint()
    }

    /**
     * 保存朋友圈备份配置
     */
    fun saveWxBackupTypeConfig(wxBackupTypeConfig: WxBackupTypeConfig) {
        Log.d(TAG, "property: ${wxBackupTypeConfig.toString()}")
        val taskBelong = TransferConfig.getInstance().taskbelong
        // Stored per task belong like the user config; no switch is checked here before the wx
        // task is added with the currently selected types.
        Hawk.put(WxBackupTypeConfig::class.java.simpleName + "&" + taskBelong, wxBackupTypeConfig)
        this.wxBackupTypeConfig = wxBackupTypeConfig
        //启动微信备份
        Transfer.getInstance().backupManager.addWxBackupTask(
            wxBackupTypeConfig.getCurrentWxBackupTypes(), true
        )
    }

    /**
     * 开启自动备份
     */
    fun turnOnAutoBackupSwitch() {
        // Starts only what the current userConfig allows, so autoBackup must already be saved as
        // true for anything to start; both switches on starts full backup, autoBackup alone starts
        // folder backup only.
        Transfer.getInstance().backupManager.restore()
        //battery注册
        BatteryUtil.getInstance().registerBattery(Transfer.getInstance().appContext!!)
        if (userConfig.autoBackup && userConfig.wxAutoBackup) {
            Transfer.getInstance().backupManager.startBackup()
        } else if (userConfig.autoBackup) {
            Transfer.getInstance().backupManager.startFolderBackup()
        }
    }

    /**
     * 关闭自动备份
     */
    fun turnOffAutoBackupSwitch() {
        // Unregisters battery monitoring, then stops and resets the backup manager; userConfig and
        // the constraint are not changed here.
        BatteryUtil.getInstance().unregisterBattery(Transfer.getInstance().appContext!!)
        Transfer.getInstance().backupManager.stopBackup()
        Transfer.getInstance().backupManager.reset()
    }

    /**
     * 开启微信备份
     */
    fun turnOnWxBackupSwitch() {
        Transfer.getInstance().backupManager.startWxBackup()
    }

    /**
     * 关闭微信备份
     */
    fun turnOffWxBackupSwitch() {
        Transfer.getInstance().backupManager.stopWxBackup()
    }

    /**
     * A constraint failure takes precedence: while RESTRAIN_UNMATCHED, task reports are ignored.
     * With canDoBackup true, an idle folder task and a running wx task give RUNNING, and both idle
     * give DONE. With canDoBackup false the result is NONE.
     */
    fun updateBackupTaskStatus(folderTaskRunning: Boolean, wxTaskRunning: Boolean) {
        if (backState != BackupState.RESTRAIN_UNMATCHED) {
            val running = folderTaskRunning || wxTaskRunning
            if (canDoBackup && !running) {
                backState = BackupState.DONE
                constraintReason = ConstraintReason.NONE
            } else if (canDoBackup && running) {
                backState = BackupState.RUNNING
                constraintReason = ConstraintReason.NONE
            } else {
                backState = BackupState.NONE
                constraintReason = ConstraintReason.NONE
            }
            listener?.onBackupStateChange(backState, constraintReason)
        }
    }
}
