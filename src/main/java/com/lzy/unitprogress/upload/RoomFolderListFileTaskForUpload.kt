/*
 * Scans the local folder in the package task's filePathFrom and turns every entry that
 * FileListUtil reports into a RoomProgress upload child, whose remote path lies under filePathTo,
 * appended to roomOkTaskAndProgress. After traversal, unless the thread was interrupted or
 * cancelled was set, addTask hands the package to the upload manager. When the traversal's second
 * result is zero, the root also gets a create-folder request, and if no children were added the
 * package is marked finished first.
 */
package com.lzy.unitprogress.upload

import com.lzy.okgo.utils.FileListUtil
import com.lzy.okgo.utils.MD5Util
import com.lzy.okgo.utils.OkLogger
import com.lzy.okserver.Transfer
import com.lzy.okserver.TransferConfig
import com.lzy.okserver.roomdb.RoomOkTask
import com.lzy.okserver.roomdb.RoomOkTaskAndProgress
import com.lzy.okserver.roomdb.RoomProgress
import java.io.File
import java.util.UUID

/**
 * 用于上传扫描本地文件夹的所有子文件和子文件夹，文件会全部创建成上传任务包含到roomOkTaskAndProgress包里面，然后传递到上传管理类进行上传，文件夹会请求远端创建
 */
class RoomFolderListFileTaskForUpload @JvmOverloads constructor(
    val roomOkTaskAndProgress: RoomOkTaskAndProgress,
    traverseType: Int = TRAVERSE_TREE
) : Runnable {

    companion object {
        private const val TRAVERSE_RECURSIVE = 0
        private const val TRAVERSE_TREE = 1
        /**
         * Joins the fields with "&" and appends a random UUID, so equal inputs still give distinct
         * keys. A null uuid appears as the text "null", as in
         * "a&/x/f.txt&/R&null&upload_child&<random>".
         */
        private fun generateTransportUniqueKey(
            owner: String,
            localPath: String,
            remotePath: String,
            uuid: String?,
            type: String
        ): String {
            return owner + "&" + localPath + "&" + remotePath + "&" + uuid + "&" + type + "&" + UUID.randomUUID()
                .toString()
        }
    }

    private val mFolder: String = roomOkTaskAndProgress.mRoomOkTask.filePathFrom

    /**
     * 远端上传路径
     */
    private val mRemotePath: String = roomOkTaskAndProgress.mRoomOkTask.filePathTo
    private val mUuid: String? = roomOkTaskAndProgress.mRoomOkTask.uuid


    /**
     * Volatile, so a value set from another thread is seen by run. It is checked only after
     * traversal ends, so it stops the handover, not the scan.
     */
    @Volatile
    var cancelled = false
    var traverseType: Int = traverseType

    /**
     * Any value other than 0 is stored as TRAVERSE_TREE, so 7 becomes 1. Later assignments to
     * traverseType are not normalized, and run treats every value except 1 as recursive.
     */
    init {
        this.traverseType = if (traverseType == TRAVERSE_RECURSIVE) {
            TRAVERSE_RECURSIVE
        } else {
            TRAVERSE_TREE
        }
    }

    /**
     * 文件操作对象
     */
    private val fileOpera: FileListUtil.FileOpera = object : FileListUtil.FileOpera {
        override fun doFile(file: File) {
            OkLogger.d("file:${file.absolutePath}")
            val roomProgress = productFolderChildUploadTask(file.absolutePath, roomOkTaskAndProgress.mRoomOkTask)
            roomOkTaskAndProgress.addProgress(roomProgress)
        }

        // Directories get the same kind of RoomProgress as files, with childDir set to true.
        override fun doFileDir(file: File) {
            val roomProgress = productFolderChildUploadTask(file.absolutePath, roomOkTaskAndProgress.mRoomOkTask)
            roomProgress.childDir = true
            roomOkTaskAndProgress.addProgress(roomProgress)
        }
    }


    /**
     * Queues a remote create-folder request only for an existing directory whose listing is
     * non-null and empty. A null listing, or any content, means nothing is sent. The root itself
     * maps to mRemotePath, and any other directory maps to mRemotePath joined with its path below
     * mFolder.
     */
    private fun doCreateRemoteDir(file: File) {
        OkLogger.d("dir:${file.absolutePath}")
        if (file.exists() && file.isDirectory) {
            val files: Array<File>?
            files = file.listFiles()
            if (files?.isEmpty() == true) {
                val relativePath: String
                relativePath = if (file.absolutePath == mFolder) {
                    mRemotePath
                } else {
                    // The Regex is concatenated as its pattern text, so this is a plain-text prefix replacement
                    val fullFolderPath = file.absolutePath.replaceFirst(File(mFolder).toString() + "/".toRegex(), "")
                    OkLogger.d("relativePath:${fullFolderPath}")
                    if (mRemotePath.endsWith("/")) {
                        mRemotePath + fullFolderPath
                    } else {
                        "$mRemotePath/$fullFolderPath"
                    }
                }
                val uploadAddDirRequest = UploadAddFileRequest()
                uploadAddDirRequest.setPath(relativePath)
                uploadAddDirRequest.setType(2)
                uploadAddDirRequest.setUuid(mUuid)
                Transfer.getInstance().upLoadManager.addCreateFolderUploadTask(
                    TransferConfig.getInstance().deviceHostUrl, uploadAddDirRequest
                )
            }
        }
    }

    /**
     * Traversal fills the package through fileOpera. Any exception is printed, and the package is
     * then not handed over but reported failed (status 4) with that exception.
     */
    override fun run() {
        // When mFolder is missing or is not a directory, this does nothing at all, not even a
        // status change.
        val selectedFile: File = File(mFolder)
        if (selectedFile.exists() && selectedFile.isDirectory) {
            try {
                val ints: IntArray
                // traverseType 1 uses traverseFolder, and every other value uses
                // traverseFolderResusion.
                if (TRAVERSE_TREE == traverseType) {
                    ints = FileListUtil().traverseFolder(mFolder, fileOpera)
                    OkLogger.d("${ints[0]}:${ints[1]}")
                } else {
                    ints = FileListUtil().traverseFolderResusion(mFolder, fileOpera)
                    OkLogger.d("${ints[0]}:${ints[1]}")
                }
                OkLogger.d("ints[1]:${ints[1]}")
                // When the thread is interrupted or cancelled is set, the filled package is
                // dropped without being handed over or given a status.
                if (!Thread.currentThread().isInterrupted && !cancelled) {
                    if (ints[1] == 0) {
                        doCreateRemoteDir(selectedFile)
                        // With no children collected, the package is stamped finished before
                        // addTask, so the manager receives it already complete.
                        if (!roomOkTaskAndProgress.hasProgress()) {
                            roomOkTaskAndProgress.mRoomOkTask.finishDate = System.currentTimeMillis()
                            roomOkTaskAndProgress.mRoomOkTask.status = RoomOkTask.FINISH
                        }
                    }
                    Transfer.getInstance().upLoadManager.addTask(roomOkTaskAndProgress)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                roomOkTaskAndProgress.mRoomOkTask.exception = e
                roomOkTaskAndProgress.mRoomOkTask.status = RoomOkTask.ERROR
                Transfer.getInstance().upLoadManager.updateTaskStatus(roomOkTaskAndProgress)
            }
        }
    }

    /**
     * Builds a pending child entry whose id is the MD5 of a fresh unique key. For example, mFolder
     * "/sdcard/A" with file "/sdcard/A/b/c.txt" gives the remote path "/R/b/c.txt" for both
     * mRemotePath "/R" and "/R/".
     */
    private fun productFolderChildUploadTask(localFileFullPath: String, roomOkTask: RoomOkTask): RoomProgress {
        val uniqueKey = generateTransportUniqueKey(
            roomOkTask.owner, localFileFullPath, mRemotePath, roomOkTask.uuid, "upload_child"
        )
        val file = File(localFileFullPath)
        val relativePath: String
        val fullFolderPath = file.absolutePath.replaceFirst(mFolder + "/".toRegex(), "")
        relativePath = if (mRemotePath.endsWith("/")) {
            mRemotePath + fullFolderPath
        } else {
            "$mRemotePath/$fullFolderPath"
        }
        return RoomProgress(
            MD5Util.GetMD5Code(uniqueKey),
            roomOkTask.childTaskId,
            true,
            file.name,
            roomOkTask.uuid,
            localFileFullPath,
            relativePath
        ).apply {
            // The entry starts with zero progress and speed, status NONE and priority -100. Its
            // url is read from TransferConfig at creation time.
            url = TransferConfig.getInstance().deviceHostUrl
            parentRemotePath = mRemotePath
            folder = mFolder
            fraction = 0f
            totalSize = file.length()
            currentSize = 0L
            status = RoomProgress.NONE
            priority = -100
            speed = 0L
            date = System.currentTimeMillis()
        }
    }
}
