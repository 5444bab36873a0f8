/*
 * Collects every file under one backup task's source folder into progress entries, then hands the
 * task to the backup manager. run walks the folder with FileListUtil in tree or recursive mode and
 * passes fileOpera as the callback. Each file reaches addFolderChildUploadTask, which builds a
 * RoomBackupProgress and appends it to the shared roomBackupTaskAndProgress. The volatile shutdown
 * flag is set by onTaskStop and cleared by onTaskStart; it makes run and the callback stop adding
 * work. The handoff happens only when neither shutdown nor a thread interrupt is seen after the
 * walk.
 */
package com.lzy.unitprogress.backup

import com.lzy.okgo.utils.FileListUtil
import com.lzy.okgo.utils.MD5Util
import com.lzy.okgo.utils.OkLogger
import com.lzy.okserver.Transfer
import com.lzy.okserver.TransferConfig
import com.lzy.okserver.roomdb.RoomBackupProgress
import com.lzy.okserver.roomdb.RoomBackupTaskAndProgress
import com.lzy.okserver.roomdb.RoomOkBackupTask
import com.lzy.unitprogress.task.OkTaskCallBack
import java.io.File

class RoomFolderListFileTaskForBackup @JvmOverloads constructor(
    val roomBackupTaskAndProgress: RoomBackupTaskAndProgress,
    val refresh: Boolean = false,
    traverseType: Int = TRAVERSE_TREE,
) : Runnable, OkTaskCallBack {
    /**
     * 文件夹遍历方式
     */
    var traverseType = if (traverseType == TRAVERSE_RECURSIVE) {
        TRAVERSE_RECURSIVE
    } else {
        TRAVERSE_TREE
    }

    /**
     * Volatile so that a write from the thread calling onTaskStop is seen by the thread running
     * the walk; the flag is read in run and in each doFile call.
     */
    @Volatile
    private var shutdown = false

    private val mFolder: String = roomBackupTaskAndProgress.mRoomOkTask.filePathFrom
    private val owner: String = roomBackupTaskAndProgress.mRoomOkTask.owner

    override fun run() {
        if (shutdown) {
            return
        }

        val file = File(mFolder)
        if (file.exists() && file.isDirectory) {
            try {
                val ints: IntArray
                if (TRAVERSE_TREE == traverseType) {
                    ints = FileListUtil().traverseFolder(mFolder, fileOpera)
                    OkLogger.d(ints[0].toString() + ":" + ints[1])
                } else {
                    ints = FileListUtil().traverseFolderResusion(mFolder, fileOpera)
                    OkLogger.d(ints[0].toString() + ":" + ints[1])
                }
                OkLogger.d("ints[1]:" + ints[1])
                val thread = Thread.currentThread()
                if (!thread.isInterrupted && !shutdown) {
                    // A zero second count from the walk, with no progress entries collected,
                    // stamps the finish time and marks the task FINISH before it is handed over.
                    if (ints[1] == 0 && !roomBackupTaskAndProgress.hasProgress()) {
                        //没有文件需要备份 直接完成
                        roomBackupTaskAndProgress.mRoomOkTask.finishDate = System.currentTimeMillis()
                        roomBackupTaskAndProgress.mRoomOkTask.status = RoomOkBackupTask.FINISH
                    }
                    // Only a task whose owner equals TransferConfig's taskbelong is queued; for
                    // any other owner, the entries collected above are not passed on.
                    if (owner == TransferConfig.getInstance().taskbelong) {
                        Transfer.getInstance().backupManager.addTask(roomBackupTaskAndProgress, refresh)
                    }
                }
            } catch (e: Exception) {
                // The exception is only printed, so a failed walk or handoff leaves the task
                // unqueued and run returns normally.
                e.printStackTrace()
            }
        }

    }

    /**
     * Builds one pending entry for a file. Its id is the MD5 of the key from
     * generateTransportUniqueKey, so the same owner, folder and path always give the same id. It
     * links to the parent through childTaskId and the task uuid. Size, modification time and name
     * are read from disk now. Fraction, current size and speed start at zero, with status NONE and
     * priority -100.
     */
    private fun addFolderChildUploadTask(localFileFullPath: String, roomOkTask: RoomOkBackupTask) {
        val roomProgressKey = generateTransportUniqueKey(
            roomOkTask.owner, mFolder, localFileFullPath, "", "", "backup"
        )
        val file = File(localFileFullPath)

        val progress = RoomBackupProgress(
            MD5Util.GetMD5Code(roomProgressKey), roomOkTask.childTaskId, file.isDirectory,
            0, file.name,
            roomOkTask.uuid, localFileFullPath, ""
        )
        progress.url = TransferConfig.getInstance().deviceHostUrl
        progress.totalSize = file.length()
        progress.lastModifiedTime = file.lastModified()
        progress.fileName = file.name
        progress.folder = mFolder
        progress.fraction = 0f
        progress.currentSize = 0L
        progress.status = RoomBackupProgress.NONE
        progress.priority = -100
        progress.speed = 0
        progress.date = System.currentTimeMillis()
        roomBackupTaskAndProgress.addProgress(progress)
    }

    private val fileOpera = object : FileListUtil.FileOpera {
        override fun doFile(file: File) {
            // Checked per file so that no more entries are added once onTaskStop has run during
            // the walk.
            if (shutdown) {
                return
            }
            OkLogger.d("file:" + file.absolutePath)
            addFolderChildUploadTask(file.absolutePath, roomBackupTaskAndProgress.mRoomOkTask)
        }

        override fun doFileDir(file: File) {
            OkLogger.d("dir:" + file.absolutePath)
        }

    }

    override fun onTaskStart() {
        shutdown = false

    }

    override fun onTaskStop() {
        shutdown = true
    }

    companion object {
        private const val TRAVERSE_TREE = 1
        private const val TRAVERSE_RECURSIVE = 0
        /**
         * Joins the six parts with '&' and adds a trailing '&'. For example, owner u, folder /a,
         * path /a/b.jpg, empty remote path and uuid, and type backup give u&/a&/a/b.jpg&&&backup&.
         */
        private fun generateTransportUniqueKey(
            owner: String, folder: String,
            localPath: String,
            remotePath: String, uuid: String, type: String
        ): String {
            return StringBuilder()
                .append(owner).append("&")
                .append(folder).append("&")
                .append(localPath).append("&")
                .append(remotePath).append("&")
                .append(uuid).append("&")
                .append(type).append("&").toString()
        }
    }
}
