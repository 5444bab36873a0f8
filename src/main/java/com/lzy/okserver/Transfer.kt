/*
 * Process-wide singleton that owns the download, upload and backup managers and the backup state
 * manager. initTasks must run first because it assigns the lateinit managers, and every other
 * method here touches them; calling one earlier throws UninitializedPropertyAccessException.
 * restoreTasks writes the owner tag and host URL into TransferConfig before each manager restores,
 * so the restore reads values stored under that owner. The two inner get listeners are passed into
 * every pause and resume call at the moment it is made.
 */
package com.lzy.okserver

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.lzy.okserver.backup.BackupManager
import com.lzy.okserver.backup.BackupManagerImpl
import com.lzy.okserver.backup.BackupStateManager
import com.lzy.okserver.download.DownloadManager
import com.lzy.okserver.download.DownloadManagerImpl
import com.lzy.okserver.manager.ThreadPoolUtils
import com.lzy.okserver.roomdb.RoomBackupProgress
import com.lzy.okserver.roomdb.RoomOkTask
import com.lzy.okserver.roomdb.RoomOkTaskAndProgress
import com.lzy.okserver.upload.UploadManager
import com.lzy.okserver.upload.UploadManagerImpl

class Transfer private constructor() {
    companion object {
        /**
         * Renaming the generated getter keeps it from clashing on the JVM with the explicit
         * getInstance below.
         */
        @get:JvmName("instanceValue")
        val instance = Transfer()
        fun getInstance() = instance
    }

    var canTransportTask = false
    lateinit var downloadManager: DownloadManager<RoomOkTaskAndProgress>
    lateinit var upLoadManager: UploadManager<RoomOkTaskAndProgress>
    lateinit var backupManager: BackupManager<RoomBackupProgress>
    lateinit var backupStateManager: BackupStateManager
    var appContext: Application? = null
    /**
     * Bound to the main looper, so any work posted through it runs on the UI thread.
     */
    var handler: Handler = Handler(Looper.getMainLooper())

    fun initTasks(context: Application) {
        appContext = context
        // Every call sets both concurrency limits back to three, replacing any values set earlier.
        TransferConfig.instance.downloadConcurrentCount = 3
        TransferConfig.instance.uploadConcurrentCount = 3
        // Each call builds new managers, so calling it again replaces the old managers and their
        // state.
        downloadManager = DownloadManagerImpl().downloadManagerWrapper
        upLoadManager = UploadManagerImpl().uploadManagerWrapper
        backupManager = BackupManagerImpl().backupManagerWrapper
        backupStateManager =  BackupStateManager()
    }


    fun restoreTasks(taskBelong: String, baseUrl: String) {
        TransferConfig.instance.taskbelong = taskBelong
        TransferConfig.instance.deviceHostUrl = baseUrl
        downloadManager.restore()
        upLoadManager.restore()
        backupManager.restore()
        backupStateManager.restore()
    }

    fun resetAllTasks(){
        // The task pool is stopped and rebuilt first; then transfers are paused and backup
        // stopped, and only after that are the managers and the backup state reset.
        ThreadPoolUtils.instance.stopAndReInitTaskPool()
        downloadManager.pauseAllTask(RoomOkTask.REASON_NORMAL,downloadInnerGetListener)
        upLoadManager.pauseAllTask(RoomOkTask.REASON_NORMAL,uploadInnerGetListener)
        backupManager.stopBackup()
        downloadManager.reset()
        upLoadManager.reset()
        backupManager.reset()
        backupStateManager.reset()
    }


    fun startAllDownloads() {
       downloadManager.resumeAllTasks(RoomOkTask.REASON_NORMAL,downloadInnerGetListener)
    }

    fun stopAllDownloads() {
        downloadManager.pauseAllTask(RoomOkTask.REASON_NORMAL,downloadInnerGetListener)
    }

    fun startAllUploads() {
        upLoadManager.resumeAllTasks(RoomOkTask.REASON_NORMAL,uploadInnerGetListener)

    }

    fun stopAllUploads() {
        upLoadManager.pauseAllTask(RoomOkTask.REASON_NORMAL,uploadInnerGetListener)
    }

    fun autoIncreaseBackup() {

    }


    /**
     * The setter only logs and stores the value; it is read again each time downloads are paused
     * or resumed.
     */
    var downloadInnerGetListener: OnGetObjectListener<Boolean>? = null
        set(value) {
            Log.d("Transfer","value:" + value)
            field = value
        }

    /**
     * Same as the download listener, but it is used by the upload pause and resume calls.
     */
    var uploadInnerGetListener: OnGetObjectListener<Boolean>? = null
        set(value) {
            Log.d("Transfer","value:" + value)
            field = value
        }
}
