/*
 * Declares the control surface of a backup engine. Start, pause, resume and stop each come in
 * overall, folder and Wx variants, and tasks, folders and Wx types can be added or removed. Most
 * queries report through an OnGetObjectListener callback rather than a return value. C is the type
 * that the progress and state listeners receive.
 */
package com.lzy.okserver.backup

import com.lzy.okgo.listener.RoomProgressListener
import com.lzy.okserver.OnGetObjectListener
import com.lzy.okserver.OnProgressChangeListener
import com.lzy.okserver.OnStateChangeListener
import com.lzy.okserver.roomdb.RoomBackupProgress
import com.lzy.okserver.roomdb.RoomBackupTaskAndProgress
import com.lzy.unitprogress.backup.BackupAddFolderRequest

interface BackupManager<C> {

    fun reset()

    fun restore()

    fun pauseBackup()

    fun pauseFolderBackup()

    fun pauseWxBackup()

    fun resumeBackup()

    fun resumeOnlyFolderBackup()

    fun resumeFolderBackup()

    fun resumeWxBackup()

    fun startBackup()

    fun startFolderBackup()

    fun startWxBackup()

    fun stopBackup()

    fun stopFolderBackup()

    fun stopWxBackup()

    /**=========get stats=================*/
    fun getCurrentBackupState(listener: OnGetObjectListener<BackupState>?)
    /**
     * The only query here that returns its result directly instead of through a listener.
     */
    fun getRunningCountAsync(): IntArray

    fun addTask(task: RoomBackupTaskAndProgress, refresh: Boolean)

    fun addTasks(tasks: List<RoomBackupTaskAndProgress>, wx:Boolean, refresh: Boolean)

    fun addCreateFolderUploadTask(baseUrl: String, request: BackupAddFolderRequest)

    fun addFolderBackupTask(folder: String, refresh: Boolean, listener: OnGetObjectListener<Boolean>?)

    fun removeFolderBackup(folder: String, listener: OnGetObjectListener<Boolean>?)

    fun addWxBackupTask(wxBackupTypes:IntArray, refresh: Boolean)

    fun removeWxBackupType(backupType:Int)

    fun setOnProgressChangeListener(onProgressChangeListener: OnProgressChangeListener<C>?)

    fun setOnRoomProgressChangeListener(roomProgressListener: RoomProgressListener<C>?)

    fun setOnStateChangeListener(onStateChangeListener: OnStateChangeListener<C>?)

    fun getBackupFolderList(listener: OnGetObjectListener<List<String>>?)

    fun getAllChildTasks(listener: OnGetObjectListener<List<RoomBackupProgress>>?)

    fun getChildTaskListByState(state: Int, listener: OnGetObjectListener<List<RoomBackupProgress>>?)

    /**
     * retry failed tasks
     */
    fun retryFailedTasks(listener: OnGetObjectListener<Boolean>?)
}
