/*
 * Runs one upload task by turning each unfinished progress entry into a child upload (folder
 * entries become FolderProgressUploadTask, others ProgressUploadTask) and starting the children on
 * the upload progress pool under a concurrency cap. run() is the driver: it queues the children,
 * starts them one by one while childThreadCount is below the cap, and then waits on a latch sized
 * to the queue. The shared listener gets every child callback; it recomputes the task's totals,
 * sends throttled progress to the upload manager and tree listener, and sets the task's final
 * status. childRunnableTaskQueue and childThreadCount are shared across threads and change only
 * under lock, which is also the monitor run() waits on. execute() must be called to start, and
 * stop() wakes run(), releases the latch for running children and pauses unfinished entries.
 */
package com.lzy.okserver.upload

import com.lzy.okgo.listener.RoomProgressListener
import com.lzy.okgo.model.Progress
import com.lzy.okserver.OnTreeProgressChangeListener
import com.lzy.okserver.Transfer
import com.lzy.okserver.TransferConfig
import com.lzy.okserver.manager.ThreadPoolUtils
import com.lzy.okserver.operation.IProgressTaskHandler
import com.lzy.okserver.roomdb.RoomOkTaskAndProgress
import com.lzy.okserver.roomdb.RoomOkTaskKind
import com.lzy.okserver.roomdb.RoomProgress

import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.concurrent.CountDownLatch

class MultiProgressUploadOperation(
    task: RoomOkTaskAndProgress,
    var treeNodeListener: OnTreeProgressChangeListener? = null,
) : IProgressTaskHandler<RoomOkTaskAndProgress>, Runnable {

    companion object {
        /**
         * Throttle window in milliseconds for progress reports; a LOADING update within 1000 ms of
         * the previous one is dropped.
         */
        const val REFRESH_INTERVAL = 1000L
    }

    override var task: RoomOkTaskAndProgress =task

    @Volatile
    private var needStop = false

    @Volatile
    private var childThreadCount = 0
    /**
     * Children built in the current pass that have not been started yet; run() takes them from the
     * front.
     */
    private val childTaskQueue = LinkedList<IProgressTaskHandler<RoomProgress>>()
    /**
     * Running children keyed by their progress tag; an entry is removed exactly once, by onFinish,
     * onError or stop(), whichever comes first.
     */
    private val childRunnableTaskQueue = LinkedHashMap<String, IProgressTaskHandler<RoomProgress>>()

    /**
     * Replaced on each pass with a count equal to the number of queued children and counted down
     * once for each child removed from childRunnableTaskQueue.
     */
    private var countDownLatch: CountDownLatch? = null

    private val lock = Object()

    private var lastRefreshTime = 0L

    private var lastTreeNodeRefreshTime = 0L

    private val listener = object : RoomProgressListener<RoomProgress> {

        override fun onStart(progress: RoomProgress) {
            task.calculate(true)
            // For a SINGLE task the task's destination path is copied from the child's progress.
            if (task.mRoomOkTask.taskKindClass == RoomOkTaskKind.SINGLE) {
                task.mRoomOkTask.filePathTo = progress.filePathTo // 单个上传的话，同步处理存储地址
            }
            // After stop() the status is not set back to LOADING by a late callback.
            if (!needStop) {
                task.mRoomOkTask.status = Progress.LOADING
                updateTaskProgress(task)
                updateTaskTreeNodeProgress(task, progress)
            }
        }

        override fun onProgress(progress: RoomProgress) {
            task.calculateProgress()
            if (!needStop) {
                task.mRoomOkTask.status = Progress.LOADING
                updateTaskProgress(task)
                updateTaskTreeNodeProgress(task, progress)
            }
        }

        override fun onError(progress: RoomProgress) {
            // The map and the counter change under the lock, as children end on several threads.
            synchronized(lock) {
                // Only the first end callback for a tag finds an entry, so a repeated callback, or
                // one after stop() has cleared the map, changes neither the counter nor the latch.
                val obj = childRunnableTaskQueue.remove(progress.tag)
                if (obj != null) {
                    childThreadCount --
                    task.mRoomOkTask.exception = progress.exception
                    // The task is marked ERROR and stopped only when no other child is still
                    // running; with three running and one failing, two remain and the status is
                    // left as it is.
                    if (childRunnableTaskQueue.isEmpty()) {
                        needStop = true
                        task.mRoomOkTask.status = Progress.ERROR
                    }
                    lock.notify()
                    countDownLatch?.countDown()
                }
            }
            task.calculateProgress()
            updateTaskProgress(task)
            updateTaskTreeNodeProgress(task, progress)
            // The error status is sent only when this callback left no child running.
            if (task.mRoomOkTask.status == Progress.ERROR && needStop) {
                updateTaskStatus(task)
                updateTaskTreeNodeStatus(task)
            }
        }

        override fun onFinish(progress: RoomProgress) {
            synchronized(lock) {
                val obj = childRunnableTaskQueue.remove(progress.tag)
                if (obj != null) {
                    childThreadCount --
                    lock.notify()
                    countDownLatch?.countDown()
                }
            }
            task.calculateProgress()
            updateTaskProgress(task)
            updateTaskTreeNodeProgress(task, progress)
            // A computed ERROR stops the task only when no child is still running; FINISH is
            // reported at once with this child's finish date; any other status changes nothing.
            when(task.calculateTaskStatus()){
                Progress.ERROR -> {
                    task.mRoomOkTask.status = Progress.ERROR
                    if (synchronized(lock) { childRunnableTaskQueue.isEmpty() }) {
                        needStop = true
                    }
                    if (needStop){
                        updateTaskStatus(task)
                        updateTaskTreeNodeStatus(task)
                    }
                }
                Progress.FINISH -> {
                    task.mRoomOkTask.status = Progress.FINISH
                    task.mRoomOkTask.finishDate = progress.finishDate
                    updateTaskStatus(task)
                }
            }
        }

        override fun onRemove(progress: RoomProgress) {
            // Once removal leaves the task with no entries, the task counts as finished.
            if (task.totalCount == 0){
                task.mRoomOkTask.status = Progress.FINISH
                task.mRoomOkTask.finishDate = progress.finishDate
                updateTaskStatus(task)
            }
        }

    }

    /**
     * Flags are reset before run() is handed to the upload pool, so a task stopped earlier can be
     * started again.
     */
    override fun execute() {
        needStop = false
        childThreadCount = 0
        ThreadPoolUtils.instance.uploadPool.execute { run() }
    }

    override fun stop() {
        needStop = true
        // The running children are taken out of the map under the lock, so one that finishes
        // meanwhile finds no entry and does not count down a second time. They are stopped outside
        // it, as a child's stop() may call back into the listener.
        val collection: List<IProgressTaskHandler<RoomProgress>> = synchronized(lock) {
            childRunnableTaskQueue.values.toList().also { childRunnableTaskQueue.clear() }
        }
        for (taskHandler in collection) {
            taskHandler.stop()
            // Each stopped child releases its slot and one latch count, so a run() blocked in
            // await() is not left waiting for it.
            childThreadCount --
            countDownLatch?.countDown()
        }

        // Cleared so callbacks arriving after the stop no longer reach the tree listener.
        treeNodeListener = null
        // Wakes run() if it is waiting at the concurrency cap, so it sees needStop and leaves.
        synchronized(lock) { lock.notifyAll() }
        childTaskQueue.clear()

        // Unfinished entries are shown as paused with zero speed; finished ones keep their state.
        synchronized(this.task.mProgressList) {
            task.mProgressList.forEach { progress ->
                if (progress.status != Progress.FINISH){
                    progress.status = Progress.PAUSE
                    progress.speed = 0L
                }
            }
        }
    }

    override fun run() {
        // A task with no progress entries is finished at once without starting any child.
        if (!task.hasProgress()){
            task.mRoomOkTask.finishDate = System.currentTimeMillis()
            task.mRoomOkTask.status = Progress.FINISH
            updateTaskStatus(task)
            return
        }
        // Unfinished entries are reset to WAITING with zero speed before any child is scheduled.
        synchronized(this.task.mProgressList) {
            task.mProgressList.forEach { progress ->
                if (progress.status != Progress.FINISH){
                    progress.status = Progress.WAITING
                    progress.speed = 0L
                }
            }
        }
        while (!needStop) {
            if (!task.hasProgress()){
                task.mRoomOkTask.status = Progress.FINISH
                updateTaskStatus(task)
                needStop = true
                break
            }

            /****************************添加子任务*******************************/
            task.mProgressList.forEach { progress ->
                if (progress.status != Progress.FINISH){
                    if (progress.childDir){
                        val folderTask =  FolderProgressUploadTask(
                            task.mRoomOkTask,
                            progress,
                            ThreadPoolUtils.instance.uploadProgressPool,
                            listener
                        )
                        childTaskQueue.addLast(folderTask)
                    }else{
                        val fileTask =  ProgressUploadTask(
                            progress,
                            ThreadPoolUtils.instance.uploadProgressPool,
                            listener
                        )
                        childTaskQueue.addLast(fileTask)
                    }
                }
            }
            if (childTaskQueue.size > 0) {
                // The latch is only awaited when needStop is still false, so children left
                // unstarted by a stop never hold it up.
                countDownLatch = CountDownLatch(childTaskQueue.size)
                while (childTaskQueue.peekFirst() != null && !needStop) {
                    // At the cap, wait until a child's onFinish/onError calls notify or stop()
                    // calls notifyAll, then re-check the limit and needStop. The wait re-checks
                    // them under the lock, so a notify just before it is not lost.
                    if (childThreadCount >= getMaxUploadProgressCount()) {
                        synchronized(lock) {
                            try {
                                while (childThreadCount >= getMaxUploadProgressCount() && !needStop) lock.wait()
                            } catch (e: InterruptedException) {
                                needStop = true
                            }
                        }
                        continue
                    }
                    if (needStop) {
                        break
                    }

                    val progressTaskHandler = childTaskQueue.pollFirst()
                    if (progressTaskHandler != null) {
                        // Keyed by the child's tag. onFinish/onError remove by that tag, and only
                        // a removal that hits decrements childThreadCount and the latch, so the
                        // child is recorded, under the lock, before it starts.
                        synchronized(lock) {
                            childRunnableTaskQueue[progressTaskHandler.task.tag] = progressTaskHandler
                            childThreadCount ++
                        }
                        progressTaskHandler.execute()
                    }
                }
                // A completed wait leaves the outer loop directly, so the final status then comes
                // from the listener's onFinish/onError and not from the check below.
                if (!needStop) {
                    // 等待子线程完成
                    try {
                        countDownLatch!!.await()
                        break
                    } catch (e: InterruptedException) {
                        needStop = true
                    }
                }
            }
            // Reached when nothing was queued or the pass stopped; FINISH is stored and sent only
            // if it differs from the current status, and it ends the loop.
            val status = task.calculateTaskStatus()
            when(status) {
                Progress.ERROR -> {}
                Progress.FINISH -> {
                    if (status != task.mRoomOkTask.status) {
                        task.mRoomOkTask.status = status
                        task.mRoomOkTask.finishDate = System.currentTimeMillis()
                        updateTaskStatus(task)
                    }
                    needStop = true
                }
            }
        }
    }

    /**
     * Cap on children running together: with useP2p off, 0 active upload-pool threads gives 4, 1
     * gives 3, 2 gives 2; three or more active threads, or useP2p on, gives 1.
     */
    private fun getMaxUploadProgressCount(): Int {
        val count = ThreadPoolUtils.instance.uploadPool.activeCount
        return if (count < 3 && !TransferConfig.instance.useP2p) {
            4 - count
        } else {
            1
        }

    }

    private fun updateTaskProgress(task: RoomOkTaskAndProgress) {
        val time: Long = System.currentTimeMillis()
        // Only LOADING updates are throttled, so any other status is always sent; with the last
        // send at 10000 ms, a call at 10800 ms is skipped and one at 11001 ms is sent.
        if (task.mRoomOkTask.status == Progress.LOADING && time - lastRefreshTime <= REFRESH_INTERVAL) {
            return
        }
        lastRefreshTime = time
        Transfer.instance.upLoadManager.updateTaskProgress(task)
    }

    private fun updateTaskTreeNodeProgress(task: RoomOkTaskAndProgress, progress: RoomProgress) {
        treeNodeListener?.apply {
            val time: Long = System.currentTimeMillis()
            // This throttle ignores status; the return leaves the whole method, not just the apply
            // block.
            if (time - lastTreeNodeRefreshTime <= REFRESH_INTERVAL) {
                return
            }
            lastTreeNodeRefreshTime = time
            onTreeProgressChange(task, progress)
        }
    }

    /**
     * Status changes go to the tree listener unthrottled, as long as one is still set.
     */
    private fun updateTaskTreeNodeStatus(task: RoomOkTaskAndProgress) {
        treeNodeListener?.apply {
            onTreeStatesChange(task)
        }
    }

    private fun updateTaskStatus(task: RoomOkTaskAndProgress) {
        Transfer.instance.upLoadManager.updateTaskStatus(task)
    }

}
