/*
 * Delegates every BackupManager call to another manager and moves most of them onto the thread
 * behind a Handler. Posted calls return at once and run later on that thread, in posting order.
 * getRunningCountAsync, the three listener setters and addCreateFolderUploadTask run directly on
 * the caller's thread instead. A direct call can therefore take effect before posted calls made
 * earlier. For example, a listener set right after startBackup is already in place when
 * startBackup runs.
 */
package com.lzy.okserver.backup

import android.os.Handler
import com.lzy.okgo.listener.RoomProgressListener
import com.lzy.okserver.OnGetObjectListener
import com.lzy.okserver.OnProgressChangeListener
import com.lzy.okserver.OnStateChangeListener
import com.lzy.okserver.roomdb.RoomBackupProgress
import com.lzy.okserver.roomdb.RoomBackupTaskAndProgress
import com.lzy.unitprogress.backup.BackupAddFolderRequest

/**
 * manager does the work, and handler decides where posted calls run. The wrapper keeps no state of
 * its own.
 */
class BackupManagerWrapper<C>(private val manager: BackupManager<C>, private val handler: Handler) : BackupManager<C> {

    override fun reset() {
        // The Boolean returned by post is not checked. If the handler's looper has quit, this call
        // and every posted call below is dropped without notice.
        handler.post {
            manager.reset()
        }
    }

    override fun restore() {
        handler.post {
            manager.restore()
        }
    }


    override fun pauseBackup() {
        handler.post {
            manager.pauseBackup()
        }
    }

    override fun pauseFolderBackup() {
        handler.post {
            manager.pauseFolderBackup()
        }
    }

    override fun pauseWxBackup() {
        handler.post {
            manager.pauseWxBackup()
        }
    }

    override fun resumeBackup() {
        handler.post {
            manager.resumeBackup()
        }
    }

    override fun resumeFolderBackup() {
        handler.post {
            manager.resumeFolderBackup()
        }
    }

    override fun resumeWxBackup() {
        handler.post {
            manager.resumeWxBackup()
        }
    }

    override fun startBackup() {
        handler.post {
            manager.startBackup()
        }
    }

    override fun startFolderBackup() {
        handler.post {
            manager.startFolderBackup()
        }
    }

    override fun startWxBackup() {
        handler.post {
            manager.startWxBackup()
        }
    }

    override fun stopBackup() {
        handler.post {
            manager.stopBackup()
        }
    }

    override fun stopFolderBackup() {
        handler.post {
            manager.stopFolderBackup()
        }
    }

    override fun stopWxBackup() {
        handler.post {
            manager.stopWxBackup()
        }
    }

    override fun getCurrentBackupState(listener: OnGetObjectListener<BackupState>?) {
        handler.post {
            // The listener is passed through unchanged. The thread it is called on is decided by
            // the wrapped manager, not by this wrapper.
            manager.getCurrentBackupState(listener)
        }
    }

    /**
     * Not posted: despite the name, the count runs synchronously on the caller's thread and the
     * array comes straight back.
     */
    override fun getRunningCountAsync(): IntArray {
        return manager.getRunningCountAsync()
    }

    override fun addTask(task: RoomBackupTaskAndProgress, refresh: Boolean) {
        handler.post {
            // The lambda captures the task by reference. Changes the caller makes before the
            // posted block runs are therefore seen by manager.addTask.
            manager.addTask(task, refresh)
        }
    }

    override fun addTasks(tasks: List<RoomBackupTaskAndProgress>, wx: Boolean, refresh: Boolean) {
        handler.post {
            manager.addTasks(tasks, wx, refresh)
        }
    }

    override fun addFolderBackupTask(folder: String, refresh: Boolean, listener: OnGetObjectListener<Boolean>?) {
        handler.post {
            manager.addFolderBackupTask(folder, refresh, listener)
        }
    }

    override fun addWxBackupTask(wxBackupTypes: IntArray, refresh: Boolean) {
        handler.post {
            manager.addWxBackupTask(wxBackupTypes, refresh)
        }
    }

    override fun removeFolderBackup(folder: String, listener: OnGetObjectListener<Boolean>?) {
        handler.post {
            manager.removeFolderBackup(folder, listener)
        }
    }

    override fun removeWxBackupType(backupType: Int) {
        handler.post {
            manager.removeWxBackupType(backupType)
        }
    }

    override fun setOnProgressChangeListener(onProgressChangeListener: OnProgressChangeListener<C>?) {
        // Setters run at once, so the listener is in place for any posted call that has not yet
        // run.
        manager.setOnProgressChangeListener(onProgressChangeListener)
    }

    override fun setOnRoomProgressChangeListener(roomProgressListener: RoomProgressListener<C>?) {
        manager.setOnRoomProgressChangeListener(roomProgressListener)
    }

    override fun setOnStateChangeListener(onStateChangeListener: OnStateChangeListener<C>?) {
        manager.setOnStateChangeListener(onStateChangeListener)
    }

    override fun addCreateFolderUploadTask(baseUrl: String, request: BackupAddFolderRequest) {
        // Runs on the caller's thread, unlike the other add methods. It can therefore run ahead of
        // addTask or addFolderBackupTask calls still waiting in the handler's queue.
        manager.addCreateFolderUploadTask(baseUrl, request)
    }

    override fun getBackupFolderList(listener: OnGetObjectListener<List<String>>?) {
        handler.post {
            manager.getBackupFolderList(listener)
        }
    }

    override fun getAllChildTasks(listener: OnGetObjectListener<List<RoomBackupProgress>>?) {
        handler.post {
            manager.getAllChildTasks(listener)
        }
    }

    override fun getChildTaskListByState(state: Int, listener: OnGetObjectListener<List<RoomBackupProgress>>?) {
        handler.post {
            manager.getChildTaskListByState(state, listener)
        }
    }

    override fun retryFailedTasks(listener: OnGetObjectListener<Boolean>?) {
        handler.post { manager.retryFailedTasks(listener) }
    }

    override fun resumeOnlyFolderBackup() {
        handler.post { manager. resumeOnlyFolderBackup()}
    }


}
