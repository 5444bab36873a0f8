/*
 * Holds a single shared instance that reports how many transfer tasks are still running, reading
 * the counts each time from the download, upload and backup managers of the Transfer singleton.
 * The file-task counts add the first two entries of the download and upload arrays element by
 * element.
 */
package com.dratanex.nas.task

import com.lzy.okserver.Transfer

/**
 * Description: 传输任务管理类
 */
class TransportManager private constructor() {
    /**
     * 获取未完成的task数量
     *
     * @return 未完成的task数量
     */
    val unfinishedTaskCount: Int
        get() {
            val g = Transfer.getInstance().downloadManager.runningCountAsync
            val u = Transfer.getInstance().upLoadManager.runningCountAsync
            return g.sum() + u.sum()
        }

    val unfinishedBackupTask: IntArray
        get() {
            return Transfer.getInstance().backupManager.getRunningCountAsync()
        }


    /**
     * This array is reused by every read of unfinishedFileTaskCount, so each read overwrites it
     * and every caller holds the same array.
     */
    private val fileTaskCounts = IntArray(2)

    val unfinishedFileTaskCount: IntArray
        get() {
            val g = Transfer.getInstance().downloadManager.runningCountAsync
            val u = Transfer.getInstance().upLoadManager.runningCountAsync

            fileTaskCounts[0] = g[0] + u[0]
            fileTaskCounts[1] = g[1] + u[1]

            return fileTaskCounts
        }

    /**
     * The holder object creates the instance the first time getInstance reads INSTANCE.
     */
    private object SingletonHolder {
        val INSTANCE = TransportManager()
    }

    companion object {
        @JvmStatic
        fun getInstance(): TransportManager = SingletonHolder.INSTANCE

    }

}
