/*
 * Wraps one task record together with the list of its per-item progress entries and derives
 * aggregate figures from that list: file and finish counts, total and finished bytes, summed
 * speed, fraction and the first error. Most aggregates are cached in their backing fields. Each is
 * computed on first read from a negative sentinel and afterwards only replaced when calculate or
 * calculateProgress rescans the list, so callers should run one of those after items change. Every
 * scan locks mProgressList, and the two calculate methods also lock this object. calculateProgress
 * copies the results back onto the task record, and compareTo orders tasks by status group and
 * then by a status-dependent timestamp.
 */
package com.lzy.okserver.roomdb

import android.util.Log
import com.lzy.okserver.roomdb.RoomProgress.Companion.ERROR
import com.lzy.okserver.roomdb.RoomProgress.Companion.FINISH
import com.lzy.okserver.roomdb.RoomProgress.Companion.LOADING
import com.lzy.okserver.roomdb.RoomProgress.Companion.NONE
import com.lzy.okserver.roomdb.RoomProgress.Companion.PAUSE
import com.lzy.okserver.roomdb.RoomProgress.Companion.WAITING
import com.dratanex.base.mvvm.ext.getTAG

class RoomOkTaskAndProgress(@JvmField val mRoomOkTask: RoomOkTask, @JvmField val mProgressList: MutableList<RoomProgress>) :
    Comparable<RoomOkTaskAndProgress> {
    /**
     * Identifies this pair by the task record's child task id.
     */
    val tag:String=  mRoomOkTask.childTaskId

    /**
     * Counts finished entries that are not child directories; the -1 sentinel triggers one scan on
     * first read, and later values come from calculateProgress.
     */
    var currentFinishFileCount: Int = -1
        get() {
            if (field < 0) {
                synchronized(mProgressList) {
                    field = mProgressList.count { !it.childDir && it.status == RoomProgress.FINISH }
                }
            }
            return field;
        }
        private set


    /**
     * Counts finished entries including child directories, so it can exceed
     * currentFinishFileCount; filled lazily or by either calculate method.
     */
    var currentFinishCount: Int = -1
        get() {
            if (field < 0) {
                field = calculateCurrentFinishCount()
            }
            return field;
        }
        private set


    /**
     * Uses <= 0 as its sentinel, so a list with no file entries is rescanned on every read.
     */
    var totalFileCount:Int= 0
        get() {
            if (field <= 0) {
                synchronized(mProgressList) {
                    field = mProgressList.count { !it.childDir  }
                }
            }
            return field
        }
        private set

    /**
     * 总数量
     * @return 总数量
     */
    val totalCount: Int
        get() {
            // Read live under the list lock rather than cached, and includes child directory
            // entries.
            synchronized(mProgressList) { return mProgressList.size }

        }

    /**
     * Sum of item sizes with preSize standing in for unknown sizes; refreshed by calculate and
     * calculateProgress.
     */
    var totalSize: Long = -1L

        get() {
            if (field < 0) {
                field = calculateTotalSize()
            }
            return field;
        }
        private set

    /**
     * Adds up speed only for entries in LOADING status, so paused or finished items contribute
     * nothing.
     */
    var currentSpeed: Long = -1
        get() {
            if (field < 0) {
                var sum = 0.toLong()
                synchronized(mProgressList) {
                    for (progress in mProgressList) {
                        if (progress.status == RoomProgress.LOADING) {
                            sum += progress.speed
                        }
                    }
                }
                field = sum
            }
            return field
        }
        private set

    /**
     * Sums currentSize over all entries, directory entries included.
     */
    var currentFinishSize: Long = -1
        get() {
            if (field < 0) {
                var sum = 0.toLong()
                synchronized(mProgressList) {
                    for (progress in mProgressList) {
                        sum += progress.currentSize
                    }
                }
                field = sum
            }
            return field
        }

    /**
     * Recomputed on each read while null, so it stays null unless the task record is in ERROR
     * status and some ERROR entry carries an exception.
     */
    var exception: Throwable? = null
        get() {
            if (field == null) {
                field = calculateException()
            }
            return field
        }
        private set


    /**
     * Recomputed on every read from the cached sizes; for example 30 of 120 bytes gives 0.25, and
     * a zero or negative total gives 0.
     */
    var fraction: Float = 0f
        get() {
            field = if (totalSize > 0) currentFinishSize * 1.0f / totalSize else 0f
            return field
        }
        private set


     @Transient
     val currentProgressMap: LinkedHashMap<String, RoomProgress> = LinkedHashMap()

    /**
     * 已经完成的数量
     * @return 已经完成的数量
     */
    private fun calculateCurrentFinishCount(): Int {
        // Counts every FINISH entry, whether or not it is a child directory.
        var count = 0
        synchronized(mProgressList) {
            for (progress in mProgressList) {
                if (RoomProgress.FINISH == progress.status) {
                    count++
                }
            }
        }
        return count
    }

    /**
     * 获取总大小，需要在大小改变时手动触发
     * @return 总大小
     */
    private fun calculateTotalSize(): Long {
        // Example: entries with totalSize 100 and -1 (preSize 40) give 140.
        var sum = 0.toLong()
        synchronized(mProgressList) {
            for (progress in mProgressList) {
                var size =progress.totalSize
                if (size < 0) size = progress.preSize
                sum += size
            }
        }
        return sum
    }

    /**
     * 获取上传出错的异常，需要在大小改变时手动触发
     * @return 上传出错的异常
     */
    private fun calculateException(): Throwable? {
        // Only looks for an exception when the task record itself is in ERROR, and returns the
        // first ERROR entry that has one.
        synchronized(mProgressList) {
            if (mProgressList.isNotEmpty() && mRoomOkTask.status == RoomProgress.ERROR) {
                for (progress in mProgressList) {
                    if (RoomProgress.ERROR == progress.status && progress.exception != null) {
                        return progress.exception;
                    }
                }
            }
        }
        return null
    }

    /**
     * Sorts tasks by status group in descending rank (LOADING, WAITING, PAUSE, NONE, ERROR, then
     * FINISH and other statuses), so a loading task comes before a paused one.
     */
    override fun compareTo(other: RoomOkTaskAndProgress): Int {
        val oldListOrder = getListOrder(this);
        val newListOrder = getListOrder(other);



        var compareTo = 0
        if (oldListOrder == newListOrder) {
            val oldTime: Long;
            val newTime: Long;
            // Within one group the timestamp is chosen by the other task's status. ERROR and
            // FINISH compare other against this, putting the newest lastModified or finishDate
            // first. Other statuses compare this against other, putting the oldest date first.
            when(other.mRoomOkTask.status) {
                RoomProgress.ERROR -> {
                    newTime = mRoomOkTask.lastModified
                    oldTime = other.mRoomOkTask.lastModified
                }

                RoomProgress.FINISH -> {
                    newTime = mRoomOkTask.finishDate
                    oldTime = other.mRoomOkTask.finishDate
                }

                else -> {
                    newTime = other.mRoomOkTask.date
                    oldTime = mRoomOkTask.date
                }
            }
            // Example for two waiting tasks: this.date 100 and other.date 200 give oldTime 100 <
            // newTime 200, so -1 and this task sorts first.
            compareTo = if (oldTime < newTime) -1 else if (oldTime == newTime) 0 else 1
        } else {
            // Example: this LOADING (5) and other PAUSE (3) give 3.compareTo(5) = -1, so this task
            // sorts first.
            compareTo = newListOrder.compareTo(oldListOrder)
        }

        return compareTo
    }

    /**
     * Maps a task status to a rank where a higher number sorts earlier in compareTo.
     */
    private fun getListOrder(bean: RoomOkTaskAndProgress): Int {
        val mData: RoomOkTask?
        val mResult: Int
        mData = bean.mRoomOkTask

        when (mData.status) {
            NONE -> mResult = 2
            WAITING -> mResult = 4
            PAUSE -> mResult = 3
            LOADING -> mResult = 5
            ERROR -> mResult = 1
            else -> mResult = 0
        }
        return mResult
    }

    /**
     * Reads the list without taking its lock.
     */
    fun hasProgress(): Boolean {
        return mProgressList.isNotEmpty()
    }

    /**
     * Does not reset the cached aggregates; call calculate or calculateProgress afterwards to
     * include the new entry.
     */
    fun addProgress(progress: RoomProgress) {
        synchronized(mProgressList) { mProgressList.add(progress) }
    }

    /**
     * Derives the task status from its entries using the cached currentFinishCount, so it reflects
     * the state after the last calculate or calculateProgress call, or after the first read.
     */
    fun calculateTaskStatus(): Int {

        // An empty list gives 0 == 0 below and therefore FINISH.
        Log.d(getTAG(), "currentFinishCount:$currentFinishCount totalCount:$totalCount")
        //先判断完成的数量，与总任务数相比
        if (currentFinishCount == totalCount) return FINISH

        //如果总任务数比完成数大，再判断是否存在错误状态任务
        var isError = false //是否存在错误
        var isWaiting = false //是否存在等待
        var isPause = false //是否存在暂停
        var isLoading = false //是否存在加载

        synchronized(mProgressList) {
            for (item in mProgressList) {
                when (item.status) {
                    PAUSE -> isPause = true
                    ERROR -> isError = true
                    WAITING -> isWaiting = true
                    LOADING -> isLoading = true
                    else -> {}
                }
            }
        }

        // Precedence is LOADING, then PAUSE, WAITING and ERROR; for example one loading and one
        // failed entry yield LOADING, and NONE results only when no entry has any of these four
        // statuses.
        if (isLoading) return LOADING
        if (isPause) return PAUSE
        if (isWaiting) return WAITING
        if (isError) return ERROR
        return NONE
    }

    /**
     * 计算实现方法
     */
    @Synchronized
    fun calculate(calculateProgress: Boolean) {
        // Rescans counts and sizes in one pass but leaves finished bytes, speed, finished file
        // count and exception untouched unless calculateProgress is requested.
        var size: Long
        var totalSize = 0L
        var currentFinishCount = 0
        var totalFileCount = 0
        synchronized(mProgressList) {
            for (progress in mProgressList) {
                if (!progress.childDir) {//子文件夹不参与计算
                    totalFileCount++
                }
                if (RoomProgress.FINISH == progress.status) {
                    currentFinishCount++
                }

                size = progress.totalSize
                if (size < 0) size = progress.preSize
                totalSize += size
            }
        }
        // Writes through the private setters so later reads return these values instead of the
        // sentinels; the total size is also copied to the task record.
        this.totalSize= totalSize
        mRoomOkTask.totalSize = this.totalSize

        this.totalFileCount = totalFileCount
        Log.d("RoomOkTaskAndProgress", "totalFileCount:${this.totalFileCount}")

        this.currentFinishCount = currentFinishCount

        if (calculateProgress) {
            calculateProgress()
        }
    }

    /**
     * 计算实现方法
     */
    @Synchronized
    fun calculateProgress() {
        // Full refresh of every cached aggregate from one locked pass over the list, then copied
        // onto the task record.
        Log.d("RoomOkTaskAndProgress", "${mRoomOkTask.fileName} totalCount:$totalCount")
        var size: Long
        var currentSize = 0L
        var currentCount = 0
        var currentFileCount = 0
        var speed = 0L
        var total = 0L
        synchronized(mProgressList) {
            for (progress in mProgressList) {
                if (RoomProgress.FINISH == progress.status) {
                    currentCount++
                    if (!progress.childDir) {//子文件夹不参与计算
                        currentFileCount++
                    }
                } else if (RoomProgress.LOADING == progress.status) {
                    // Speed is summed only for LOADING entries; a FINISH entry is counted but
                    // never adds speed.
                    speed += progress.speed
                }

                size = progress.totalSize
                if (size < 0) size = progress.preSize
                total += size
                currentSize += progress.currentSize
            }
        }

        // Cached fields are assigned before fraction is read, so the fraction pushed to the task
        // record uses the new totals.
        currentFinishCount = currentCount
        currentFinishFileCount = currentFileCount
        this.totalSize = total
        currentFinishSize = currentSize
        currentSpeed= speed

        mRoomOkTask.currentSize = currentFinishSize
        mRoomOkTask.totalSize = totalSize
        mRoomOkTask.fraction= fraction

        // Whenever the task record is not in ERROR, the exception is cleared on both this object
        // and the task record.
        if (mRoomOkTask.status == ERROR) {
            exception=calculateException()
            mRoomOkTask.exception=exception
        } else {
            exception=null
            mRoomOkTask.exception=null
        }
    }
}
