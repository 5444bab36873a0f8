/*
 * Room relation that loads one backup task row together with the progress rows whose parent_uuid
 * equals the task's tag, and derives aggregate values from that list. The finish count, total
 * size, exception and speed getters recompute only while needCalculate is true or their cache is
 * unset. calculate and calculateProgress set the flag, read those getters, then clear it and write
 * the results into mRoomOkTask. Reads and writes of the list lock on mProgressList, so they can
 * run alongside addProgress and removeProgressList. compareTo sorts tasks for display by the
 * status stored on the task row.
 */
package com.lzy.okserver.roomdb

import android.util.Log
import androidx.room.Embedded
import androidx.room.Relation

data class RoomBackupTaskAndProgress(
    @Embedded
    @JvmField
    val mRoomOkTask: RoomOkBackupTask,
    @Relation(parentColumn = "tag", entityColumn = "parent_uuid")
    @JvmField
    val mProgressList: MutableList<RoomBackupProgress>
) : Comparable<RoomBackupTaskAndProgress> {
    /**
     * This tag is the task's childTaskId, not the primary key tag.
     */
    val tag: String = mRoomOkTask.childTaskId
    /**
     * While true, the cached getters recompute from mProgressList on every read.
     */
    var needCalculate = true

    private var taskStatus = 0

    //正在执行的进度缓存(不序列化该字段)
    @Transient
    val currentProgressMap = LinkedHashMap<String, RoomBackupProgress>()

    //总数量
    val totalCount: Int
        get() {
            var size = 0
            synchronized(mProgressList) {
                size = mProgressList.size
            }
            return size
        }

    //已完成数量
    var currentFinishCount: Int = -1
        get() {
            // -1 means never computed, so the first read computes even when needCalculate is
            // false.
            if (needCalculate || field < 0) {
                field = calculateCurrentFinishCount()
            }
            return field
        }
        private set

    //总大小
    var totalSize: Long = -1
        get() {
            // -1 means never computed; after that, the cached sum is kept until needCalculate is
            // set.
            if (needCalculate || field < 0) {
                field = calculateTotalSize()
            }
            return field
        }
        private set

    //错误信息
    var exception: Throwable? = null
        get() {
            // A null cache forces a scan on each read, so a task with no errored progress rescans
            // every time.
            if (needCalculate||field==null){
                field=calculateException()
            }
            return field
        }
        private set

    //瞬时速度
    var currentSpeed: Long = 0
        get() {
            // Only LOADING items add their speed; when the flag is clear, the last sum is
            // returned, initially 0.
            if (needCalculate) {
                //如果需要重新计算
                field = 0
                synchronized(mProgressList) {
                    for (progress in mProgressList) {
                        if (progress.status == RoomOkBackupTask.LOADING) field += progress.speed
                    }
                }
            }
            return field
        }
        private set

    //进度百分比
    var fraction: Float = 0f
        get() {
            // Example: 250 finished of a 1000 total gives 0.25; a total of 0 or less gives 0
            // instead of dividing. It is recomputed on every read.
            var currentFinishSize = currentFinishSize
            var totalSize = totalSize
            field = if (totalSize > 0) {
                currentFinishSize * 1.0f / totalSize
            } else {
                0F
            }
            return field
        }
        private set

    //已经完成的进度
    val currentFinishSize: Long
        get() {
            // Not cached: adds currentSize of every progress item, whatever its status.
            var finishSize = 0L
            synchronized(mProgressList) {
                for (progress in mProgressList) {
                    finishSize += progress.currentSize
                }
            }
            return finishSize
        }

    fun hasMultiProgress(): Boolean {
        return mProgressList.size > 1
    }

    fun hasProgress(): Boolean {
        return mProgressList.isNotEmpty()
    }

    //按列表顺序排列，顺序相同时按时间排列
    override fun compareTo(other: RoomBackupTaskAndProgress): Int {
        // A higher list order sorts first, e.g. LOADING (5) before WAITING (4). On a tie, if other
        // is FINISH the newer finishDate comes first; otherwise the older date comes first.
        val listOrder = getListOrder(this)
        val otherListOrder = getListOrder(other)
        return if (listOrder == otherListOrder) {
            if (RoomOkBackupTask.FINISH == other.mRoomOkTask.status) {
                other.mRoomOkTask.finishDate.compareTo(mRoomOkTask.finishDate)
            } else {
                mRoomOkTask.date.compareTo(other.mRoomOkTask.date)
            }
        } else {
            otherListOrder.compareTo(listOrder)
        }
    }

    //任务状态
    fun getTaskStatus(): Int {
        if (needCalculate) {
            //如果需要重新计算
            taskStatus = calculateTaskStatus()
        }
        return taskStatus
    }
    //计算 任务状态
    fun calculateTaskStatus(): Int {
        // An empty list also gives 0 == 0 and counts as FINISH. Otherwise any LOADING item wins at
        // once, then PAUSE, WAITING, ERROR, and else NONE.
        if (currentFinishCount == totalCount) {
            return RoomOkBackupTask.FINISH
        } else
        {
            var isWaiting = false
            var isPause = false
            var isError = false
            synchronized(mProgressList) {
                for (progress in mProgressList) {
                    if (RoomOkBackupTask.LOADING == progress.status) {
                        // Returning from inside the inline synchronized block leaves the whole
                        // method and releases the lock.
                        return RoomOkBackupTask.LOADING
                    } else if (RoomOkBackupTask.PAUSE == progress.status) {
                        isPause = true
                    } else if (RoomOkBackupTask.WAITING == progress.status) {
                        isWaiting = true
                    } else if (RoomOkBackupTask.ERROR == progress.status) {
                        isError = true
                    }
                }
            }

            if (isPause) {
                return RoomOkBackupTask.PAUSE
            }
            if (isWaiting) {
                return RoomOkBackupTask.WAITING
            }
            if (isError) {
                return RoomOkBackupTask.ERROR
            }
            return RoomOkBackupTask.NONE
        }
    }


    private fun getListOrder(bean: RoomBackupTaskAndProgress): Int {
        // Uses the stored task status, not getTaskStatus, and ranks differently from the tree
        // nodes: here ERROR sorts below NONE.
        return when(bean.mRoomOkTask.status) {
            RoomOkBackupTask.LOADING -> 5
            RoomOkBackupTask.WAITING -> 4
            RoomOkBackupTask.PAUSE -> 3
            RoomOkBackupTask.NONE -> 2
            RoomOkBackupTask.ERROR ->  1
            RoomOkBackupTask.FINISH -> 0
            else -> 0
        }
    }

    //判断出错信息
    private fun calculateException(): Throwable? {
        synchronized(mProgressList, {
            // JVM monitors are reentrant, so getTaskStatus can take this same lock again. The
            // method returns the first errored item's exception.
            if (mProgressList.isNotEmpty() && getTaskStatus() == RoomOkBackupTask.ERROR) {
                for (progress in mProgressList) {
                    if (RoomOkBackupTask.ERROR == progress.status && progress.exception != null) {
                        return progress.exception
                    }
                }
            }
            return null
        })
    }

    //累加已完成数量
    private fun calculateCurrentFinishCount(): Int {
        var taskFinishCount = 0
        synchronized(mProgressList) {
            for (progress in mProgressList) {
                if (RoomOkBackupTask.FINISH == progress.status) {
                    taskFinishCount += 1
                }
            }
        }

        return taskFinishCount
    }

    //累加总大小
    private fun calculateTotalSize() :Long{
        var size = 0L
        synchronized(mProgressList) {
            for (progress in mProgressList) {
                var totalSize = progress.totalSize
                // A negative totalSize falls back to preSize; e.g. items of 100 and -1 with
                // preSize 40 sum to 140.
                if (totalSize < 0) {
                    totalSize = progress.preSize
                }
                size += totalSize
            }
        }
        return size
    }

    //添加进度
    fun addProgress(progress: RoomBackupProgress) {
        synchronized(mProgressList) {
            mProgressList.add(progress)
        }
    }

    //批量添加进度
    fun addProgressList(progressList: List<RoomBackupProgress>) {
        synchronized(mProgressList) {
            mProgressList.addAll(progressList)
        }
    }

    //批量移除进度
    fun removeProgressList(progressList: List<RoomBackupProgress>) {
        synchronized(mProgressList) {
            mProgressList.removeAll(progressList)
        }
    }

    /**
     * Locks this object, which is separate from the mProgressList lock the getters take.
     */
    @Synchronized
    fun calculate(calculateProgress: Boolean) {
        needCalculate = true
        // Read while the flag is set, so the total is recomputed before it is stored on the task.
        mRoomOkTask.totalSize = totalSize
        currentFinishCount = calculateCurrentFinishCount()
        // Clearing the flag freezes the cached getters until the next calculate call.
        needCalculate = false
        if (calculateProgress)
            calculateProgress()
    }

    //重新计算进度并写入任务
    @Synchronized
    fun calculateProgress() {
        needCalculate = true
        // Each getter in the log line runs while needCalculate is true, which refreshes its cache
        // before the flag is cleared.
        Log.d("RoomOkTaskAndProgress", "${mRoomOkTask.fileName} totalCount:$totalCount currentFinishCount:$currentFinishCount totalSize:$totalSize currentFinishSize:$currentFinishSize currentSpeed:$currentSpeed")
        needCalculate = false

        // The flag is clear here, so totalSize comes from the cache the log line refreshed;
        // currentFinishSize and fraction compute fresh.
        mRoomOkTask.currentSize = currentFinishSize
        mRoomOkTask.totalSize = totalSize
        mRoomOkTask.fraction = fraction
        // The choice depends on the stored task status; the exception is copied to the task only
        // for an errored task.
        if (mRoomOkTask.status == RoomOkBackupTask.ERROR) {
            exception = calculateException()
            mRoomOkTask.exception = exception
        } else {
            exception = null
            mRoomOkTask.exception = null
        }

    }
}
