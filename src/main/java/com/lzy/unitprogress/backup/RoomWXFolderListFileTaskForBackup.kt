/*
 * Sorts the files under several folders into five media categories and queues one backup task per
 * category. run first calls initMatchWxBackupType, which builds a WxBackupTypeBean and a matching
 * RoomBackupTaskAndProgress for each category. It then walks each folder with fileOpera, which
 * puts every file into the first category whose extensions match. A second pass turns the files of
 * each enabled category into progress entries on that category's task. Finally, all five tasks go
 * to the backup manager in one addTasks call. The volatile shutdown flag, toggled by onTaskStart
 * and onTaskStop, is checked before each folder, for each file and before the second pass.
 */
package com.lzy.unitprogress.backup

import android.util.Log
import com.google.gson.Gson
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
import java.io.FileNotFoundException
import java.util.Locale

class RoomWXFolderListFileTaskForBackup @JvmOverloads constructor(
    val folders: Array<String>,
    val backupTypes: IntArray,
    val owner: String,
    traverseType: Int = TRAVERSE_TREE
) : Runnable, OkTaskCallBack {
    /**
     * 强制全量备份
     */
    var forceRestart: Boolean = false
    /**
     * 文件夹遍历方式
     */
    var traverseType = if (traverseType == TRAVERSE_RECURSIVE) {
        TRAVERSE_RECURSIVE
    } else {
        TRAVERSE_TREE
    }

    @Volatile
    var shutdown = false

    /**
     * Both maps use the same bean instances as keys and keep the insertion order Video, Image,
     * Audio, Document, Other. That order decides which category wins when fileOpera matches a
     * file.
     */
    private val mHashMap = LinkedHashMap<WxBackupTypeBean, ArrayList<File>>()
    private val mBackupTaskHashMap = LinkedHashMap<WxBackupTypeBean, RoomBackupTaskAndProgress>()

    /**
     * All five categories are created whatever backupTypes holds; the set only decides isOpen. A
     * category that is not listed therefore still captures its files and keeps them out of Other.
     */
    private fun initMatchWxBackupType(backupTypes: IntArray) {
        OkLogger.d("initMatchWxBackupType")
        val hashSet = HashSet<Int>()
        for (backupType in backupTypes) {
            hashSet.add(backupType)
        }
        putAllWxBackupTypeToMap(hashSet, WxBackupTypeBean.BackupType_Video)
        putAllWxBackupTypeToMap(hashSet, WxBackupTypeBean.BackupType_Image)
        putAllWxBackupTypeToMap(hashSet, WxBackupTypeBean.BackupType_Audio)
        putAllWxBackupTypeToMap(hashSet, WxBackupTypeBean.BackupType_Document)
        putAllWxBackupTypeToMap(hashSet, WxBackupTypeBean.BackupType_Other)
    }

    /**
     * The task key is owner&wxbackup&backupType plus the code, for example
     * u&wxbackup&backupType1002 for images, and its MD5 becomes childTaskId. run recomputes the
     * same MD5 as the parent id of each progress entry. The folder list is stored as JSON. The
     * disk uuid is passed through as is, and is null when no disk bean is set.
     */
    private fun putAllWxBackupTypeToMap(hashSet: HashSet<Int>, backupType: Int) {
        val wxBackupType = WxBackupTypeBean(backupType)
        wxBackupType.isOpen = hashSet.contains(backupType)
        mHashMap[wxBackupType] = ArrayList()

        val uniqueKey = owner + "&" + "wxbackup&backupType" + wxBackupType.backupType
        val roomOkTask = RoomOkBackupTask(
            uniqueKey,
            owner,
            true,
            "",
            "",
            "",
            Transfer.getInstance().backupStateManager.userConfig.diskBean?.uuid
        )
            roomOkTask.folder = Gson().toJson(folders)
        roomOkTask.date = System.currentTimeMillis()
            roomOkTask.enable = true
            roomOkTask.backupType = wxBackupType.backupType
            roomOkTask.priority = 0
            roomOkTask.status = RoomOkBackupTask.NONE
            roomOkTask.childTaskId = MD5Util.GetMD5Code(uniqueKey)
        mBackupTaskHashMap[wxBackupType] = RoomBackupTaskAndProgress(roomOkTask, ArrayList())
    }

    override fun run() {
        if (shutdown) {
            return
        }
        initMatchWxBackupType(backupTypes)
        OkLogger.d("WxFolderListFileTask run:")
        val set = mHashMap.keys
        if (set.isEmpty()) {
            return
        }

        for (folderPath in folders) {
            if (shutdown) {
                return
            }
            val file = File(folderPath)
            if (file.exists() && file.isDirectory) {
                // Only FileNotFoundException is caught per folder; any other exception from the
                // walk propagates out of run.
                try {
                    val ints: IntArray
                    if (TRAVERSE_TREE == traverseType) {
                        ints = FileListUtil().traverseFolder(folderPath, fileOpera)
                        OkLogger.d(ints[0].toString() + ":" + ints[1])
                    } else {
                        ints = FileListUtil().traverseFolderResusion(folderPath, fileOpera)
                        OkLogger.d(ints[0].toString() + ":" + ints[1])
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
        // Stopping here discards the collected files without queuing any task.
        if (shutdown) {
            return
        }
        try {
            for (wxBackupTypeBean in mHashMap.keys) {
                // Disabled categories get no progress entries, but their tasks are still queued
                // below with empty lists.
                if (!wxBackupTypeBean.isOpen) {
                    continue
                }
                val hash = MD5Util.GetMD5Code(owner + "&wxbackup&backupType" + wxBackupTypeBean.backupType)
                val list = mHashMap[wxBackupTypeBean]!!
                for (file in list) {
                    OkLogger.d("file:" + file.absolutePath)
                    // This raw string, not its MD5, becomes the progress id, so a given owner and
                    // path always yield the same id.
                    val uniqueKey = owner + "&" + file.absolutePath + "&wxbackup"

                    val progress = RoomBackupProgress(
                        uniqueKey, hash, file.isDirectory, wxBackupTypeBean.backupType, file.name,
                        "", file.absolutePath, ""
                    )
                    progress.url = TransferConfig.getInstance().deviceHostUrl
                    // The category's display name, not a path, is stored as the entry's folder.
                    progress.folder = wxBackupTypeBean.name
                    progress.totalSize = file.length()
                    progress.lastModifiedTime = file.lastModified()
                    progress.fraction = 0f
                    progress.currentSize = 0L
                    progress.status = RoomBackupProgress.NONE
                    progress.priority = -100
                    progress.speed = 0
                    progress.date = System.currentTimeMillis()
                    val backupTaskAndProgress = mBackupTaskHashMap[wxBackupTypeBean]
                    if (backupTaskAndProgress != null) {
                        backupTaskAndProgress.addProgress(progress)
                    }
                }
                // Runs once per enabled category. The map check always passes because
                // initMatchWxBackupType created a task for every key.
                if (forceRestart) {
                    //删除对应类型数据 全量重新备份
                    if (mBackupTaskHashMap[wxBackupTypeBean] != null) {
                        Transfer.getInstance().backupManager.removeWxBackupType(wxBackupTypeBean.backupType)
                    }
                }
            }
            val backupTasks: MutableList<RoomBackupTaskAndProgress> = ArrayList<RoomBackupTaskAndProgress>()
            backupTasks.addAll(mBackupTaskHashMap.values)
            // Only the owner matching TransferConfig's taskbelong gets its tasks queued; for any
            // other owner, everything built above is dropped.
            if (owner == TransferConfig.getInstance().taskbelong) {
                Transfer.getInstance().backupManager.addTasks(backupTasks, true, true)
            }
        } catch (e: Exception) {
            // Errors from building entries or from queuing are logged under the tag ===> and
            // swallowed, so run returns normally.
            Log.e("===>", e.message + "")
            e.printStackTrace()
        }

    }

    /**
     * Other accepts any file without checking that it exists or is readable. Every other category
     * needs the file to exist and be readable, and its name to end with a filter either as listed
     * or fully uppercased. For example, a.mp4 and a.MP4 match Video, while a.Mp4 matches no filter
     * and falls through to Other.
     */
    private fun matchType(file: File, wxBackupTypeBean: WxBackupTypeBean): Boolean {
        if (WxBackupTypeBean.BackupType_Other == wxBackupTypeBean.backupType) {
            //其他类型匹配全部文件
            return true
        }

        for (filter in wxBackupTypeBean.filters) {
            if (file.exists() && file.canRead()) {
                if (file.name.endsWith(filter) || file.name.endsWith(filter.uppercase(Locale.getDefault()))) {
                    return true
                }
            }
        }
        return false
    }

    private val fileOpera = object : FileListUtil.FileOpera {
        override fun doFile(file: File) {
            if (shutdown) {
                return
            }
            try {
                // Categories are tried in map order and the loop returns at the first match, so
                // each file lands in one list. Other matches everything and comes last, so it
                // receives what no earlier category takes.
                for (wxBackupTypeBean in mHashMap.keys) {
                    val matchType = matchType(file, wxBackupTypeBean)
                    OkLogger.d("doFile:" + wxBackupTypeBean.backupType + " :" + matchType)
                    if (matchType) {
                        mHashMap[wxBackupTypeBean]?.add(file)
                        return
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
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
