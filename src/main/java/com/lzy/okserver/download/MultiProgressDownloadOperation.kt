/*
 * Downloads every unfinished entry of a tree task on a download pool thread, one child per file,
 * with several files at once. execute() resets the flags and submits run(). run() creates folders
 * directly, queues a ProgressDownloadTask for each remaining file, starts them while fewer than
 * maxDownloadProgressCount are running, then waits on a CountDownLatch. Children report through
 * the shared listener; onFinish and onError take the child out of childRunnableTaskQueue under
 * lock, decrement childThreadCount, wake the start loop and count the latch down. stop() does the
 * same for all running children and marks unfinished progress as paused.
 */
package com.lzy.okserver.download

import com.lzy.okgo.listener.RoomProgressListener
import com.lzy.okgo.utils.FileListUtil
import com.lzy.okserver.OnTreeProgressChangeListener
import com.lzy.okserver.Transfer
import com.lzy.okserver.TransferConfig
import com.lzy.okserver.manager.ThreadPoolUtils
import com.lzy.okserver.operation.IProgressTaskHandler
import com.lzy.okserver.roomdb.RoomOkTask
import com.lzy.okserver.roomdb.RoomOkTaskAndProgress
import com.lzy.okserver.roomdb.RoomOkTaskKind
import com.lzy.okserver.roomdb.RoomProgress
import java.io.File
import java.util.LinkedList
import java.util.concurrent.CountDownLatch

/**
 * 用于进度树多线程下载的线程任务
 * 实际上就是对多个文件进行下载
 *
 * 下载线程把未完成的进度加入childTaskQueue队列，再从childTaskQueue队列中取任务执行，并添加到childRunnableTaskQueue中
 */
class MultiProgressDownloadOperation(rp: RoomOkTaskAndProgress, treeNodeListener: OnTreeProgressChangeListener? = null) :
    IProgressTaskHandler<RoomOkTaskAndProgress>, Runnable {
    val TAG = javaClass.simpleName
    companion object{
        /**
         * Shared by database writes while LOADING and by tree node callbacks, each with its own
         * last-refresh timestamp.
         */
        const val REFRESH_INTERVAL = 1000L //刷新数据间隔时间，毫秒
    }

    /**
     * Read and changed both by run() and by listener callbacks arriving on child threads.
     */
    override var task: RoomOkTaskAndProgress = rp

    /**
     * Read into a local before each use, because stop() sets it to null while callbacks may still
     * arrive.
     */
    var treeNodeListener: OnTreeProgressChangeListener? = treeNodeListener

    //下载任务队列
    private val childTaskQueue = LinkedList<IProgressTaskHandler<RoomProgress>>()
    //正在执行的任务，key为文件tag
    private val childRunnableTaskQueue = LinkedHashMap<String, IProgressTaskHandler<RoomProgress>>()
    //当前正在执行的子任务数
    @Volatile
    private var childThreadCount = 0
    //下载业务是否已中断
    @Volatile
    private var needStop = false
    //用于控制任务暂停和继续的锁
    private val lock = Object()
    //用于等待所有子任务结束
    private var countDownLatch: CountDownLatch? = null
    //记录上一次更新数据的时间
    private var lastRefreshTime: Long = 0
    //记录上一次更新TreeNode数据的时间
    private var lastTreeNodeRefreshTime: Long = 0

    /**
     * 在下载线程池中异步执行
     */
    override fun execute() {
        // Both flags are reset so an operation that was stopped earlier can be executed again.
        needStop = false
        childThreadCount = 0
        ThreadPoolUtils.getInstance().downloadPool.execute(this)
    }

    override fun stop() {
        needStop = true
        var handler: IProgressTaskHandler<RoomProgress>
        // The running children are taken out of the map under the lock, so a child that finishes
        // or fails meanwhile finds no entry and does not decrement or count down again.
        val running = synchronized(lock) {
            ArrayList(childRunnableTaskQueue.values).also { childRunnableTaskQueue.clear() }
        }
        for (aTask in running) {
            handler = aTask
            handler.stop()
            // Each stopped child is counted off here, so the latch that run() awaits can still
            // reach zero.
            childThreadCount--
            countDownLatch?.countDown()
        }
        //置空treeNodeListener，不再进行回调
        treeNodeListener = null
        synchronized(lock) {
            lock.notifyAll()
        }
        // With needStop already set, the start loop in run() leaves anyway; clearing drops the
        // children that were never started.
        childTaskQueue.clear()
        //未完成的进度都改为暂停状态
        synchronized(task.mProgressList) {
            for (progress in task.mProgressList) {
                if (progress.status != RoomProgress.FINISH) {
                    progress.status = RoomProgress.PAUSE
                    progress.speed = 0L
                }
            }
        }

    }

    /**
     * Runs on a downloadPool thread. The outer loop normally passes once: it returns after the
     * latch opens, or sets needStop once the computed status is FINISH.
     */
    override fun run() {
        //下载的是文件夹时先创建目标文件夹
        if (task.mRoomOkTask.dir){
            File(task.mRoomOkTask.filePathTo).mkdirs()
        }

        //检查进度任务是否存在
        if (!task.hasProgress()) {
            //整个下载没有子文件。也就是下载一个空文件夹
            task.mRoomOkTask.finishDate = System.currentTimeMillis()
            task.mRoomOkTask.status = RoomOkTask.FINISH
            updateTaskStatus(task)
            return
        }

        //未完成的进度都改为等待状态
        synchronized(task.mProgressList) {
            // Synchronized on the list itself, the same monitor stop() uses when it marks entries
            // as paused.
            for (progress in task.mProgressList) {
                if (progress.status != RoomProgress.FINISH) {
                    progress.status = RoomProgress.WAITING
                    progress.speed = 0L
                }
            }
        }

        // Entries already FINISH are skipped on every pass, so a pass only queues what is still
        // left.
        while (!needStop) {
            if (task.hasProgress()) {
                for (progress in task.mProgressList) {
                    //只将未完成的任务添加到队列中
                    if (progress.status != RoomProgress.FINISH){
                        //文件夹直接创建，不需要下载
                        if (progress.childDir){
                            // Folder entries are completed at once on this thread and never enter
                            // the queue or the latch.
                            folderDownloadTask(progress)
                        }else{
                            val downloadTask = ProgressDownloadTask(
                                progress,
                                ThreadPoolUtils.getInstance().downloadProgressPool, listener
                            )
                            childTaskQueue.addLast(downloadTask)
                        }
                    }
                }
                if (childTaskQueue.size > 0) {
                    // The latch counts each queued file. It reaches zero once every child has
                    // finished, failed or been stopped, since each of those paths counts down
                    // once.
                    countDownLatch = CountDownLatch(childTaskQueue.size)
                    //一直循环直到所有子任务都已开始执行
                    while (childTaskQueue.peekFirst() != null && !needStop) {
                        // The limit is read again on each pass; with one active pool thread it is
                        // 3, so the fourth child waits here until a running one ends.
                        if (childThreadCount >= maxDownloadProgressCount) {
                            synchronized(lock) {
                                try {
                                    // Woken by the notify in onFinish or onError, or by notifyAll
                                    // in stop(); the count is checked again under the lock, so a
                                    // notify just before the wait is not lost. An interrupt ends
                                    // the task.
                                    while (childThreadCount >= maxDownloadProgressCount && !needStop) lock.wait()
                                } catch (ex: InterruptedException) {
                                    needStop = true
                                }
                            }
                        } else if (!needStop) {
                            //有空闲线程时，就从子任务队列中出队一个任务并添加到childRunnableTaskQueue中
                            childTaskQueue.pollFirst()?.let {
                                // The map is keyed by progress tag. A second child with the same
                                // tag replaces the first, and only one removal will count down.
                                // The child is recorded before it starts, so one that finishes at
                                // once still finds its entry.
                                synchronized(lock) {
                                    childRunnableTaskQueue[(it.task.tag)] = it
                                    childThreadCount++
                                }
                                // Started outside the lock, so a child whose callbacks arrive at
                                // once can take the lock in onFinish or onError.
                                it.execute()
                            }
                        }
                    }
                    if (!needStop) {
                        try {
                            //等待所有子任务结束，由countDownLatch.countDown()唤醒
                            countDownLatch!!.await()
                            // The final status has already been written by onFinish or onError, so
                            // nothing more is computed here.
                            return
                        } catch (ignore: InterruptedException) {
                            needStop = true
                        }

                    }
                }
                // Reached only when no file was queued, for example when every remaining entry was
                // a folder, or after a stop or interrupt.
                val calculateTaskStatus = task.calculateTaskStatus()
                if (calculateTaskStatus == RoomOkTask.FINISH){
                    // The status is written only when it changes, so a task already marked FINISH
                    // by folderDownloadTask is not written twice.
                    if (calculateTaskStatus != task.mRoomOkTask.status){
                        //修改节点状态并更新
                        task.mRoomOkTask.status = calculateTaskStatus
                        task.mRoomOkTask.finishDate=System.currentTimeMillis()//任务结束时间
                        this.updateTaskStatus(task)
                    }
                    needStop = true
                }
            } else {
                task.mRoomOkTask.status = RoomOkTask.FINISH
                updateTaskStatus(task)
                needStop = true
            }
        }
    }

    //文件夹下载任务：不进行请求，如果有文件类型记录，就创建，有文件夹类型就创建文件夹
    private fun folderDownloadTask(progress: RoomProgress) {
        //获取相对路径
        var relativePath = ""
        // Example: filePathFrom "/a/b", entry "/a/b/c", filePathTo "/x" gives "c" and then "/x/c";
        // with "/a/b/" and "/a/b/c" the first branch gives "/c" and then "/x/c".
        val currentDirPath = task.mRoomOkTask.filePathFrom
        if (currentDirPath.endsWith("/")) {
            // The folder's path, its last "/" included, becomes one "/" that joins the target path.
            relativePath =
                progress.filePathFrom.replaceFirst(task.mRoomOkTask.filePathFrom, "/")
            relativePath = task.mRoomOkTask.filePathTo + relativePath
        } else {
            relativePath =
                progress.filePathFrom.replaceFirst(task.mRoomOkTask.filePathFrom + "/".toRegex(), "")
            relativePath = task.mRoomOkTask.filePathTo + "/" + relativePath
        }
        if (progress.childDir) {
            val childDir = File(relativePath)
            // mkdirs() also creates any missing parent folders along the path.
            childDir.mkdirs()
        }else{
            FileListUtil.createOrRenameFile(relativePath)
        }
        //直接标记为完成，不新创建线程
        progress.let {
            // The entry counts as done without any request, so calculateProgress() below includes
            // it at once.
            it.status = RoomProgress.FINISH
            it.finishDate = System.currentTimeMillis()
        }
        //修改任务进度：
        task.calculateProgress()
        //更新数据库：
        updateTaskProgress(task)

        //所有进度完成时更新任务状态
        val calculateTaskStatus = task.calculateTaskStatus()
        // When the only remaining entries are folders, this is where the task's finished status is
        // written.
        if (calculateTaskStatus == RoomOkTask.FINISH){
            task.mRoomOkTask.status = calculateTaskStatus
            task.mRoomOkTask.finishDate=progress.finishDate
            this.updateTaskStatus(task)
        }
    }

    /**
     * One listener is shared by all children, so its callbacks can run at the same time on
     * different child threads.
     */
    private val listener: RoomProgressListener<RoomProgress> = object : RoomProgressListener<RoomProgress>{

        override fun onStart(progress: RoomProgress) {
            task.calculate(true)
            // For a SINGLE task, the task's target path and file name are taken from its one
            // progress entry.
            if (task.mRoomOkTask.taskKindClass == RoomOkTaskKind.SINGLE){
                task.mRoomOkTask.filePathTo = progress.filePathTo
                task.mRoomOkTask.fileName = progress.fileName
            }
            // After stop(), progress is still recalculated, but the task is not put back to
            // LOADING or written.
            if (!needStop) {
                task.mRoomOkTask.status = RoomOkTask.LOADING
                updateTaskProgress(task)
                updateTaskTreeNodeProgress(task, progress)
            }
        }

        override fun onProgress(progress: RoomProgress) {
            task.calculateProgress()
            if (!needStop){
                task.mRoomOkTask.status = RoomOkTask.LOADING
                updateTaskProgress(task)
                updateTaskTreeNodeProgress(task, progress)// 这个方法已经做了频率限制
            }
        }

        override fun onError(progress: RoomProgress) {
            synchronized(lock) {
                // The entry is null when stop() has already removed this child, so it is not
                // counted down twice.
                val removeProgress = childRunnableTaskQueue.remove(progress.tag)
                if (removeProgress != null) {
                    childThreadCount--
                    task.mRoomOkTask.exception = progress.exception
                    // The task fails only when the last running child fails; earlier failures just
                    // free a slot for the next child.
                    if (childRunnableTaskQueue.isEmpty()) {
                        needStop = true
                        task.mRoomOkTask.status = RoomOkTask.ERROR
                    }
                    lock.notify()
                    countDownLatch?.countDown()
                }
            }
            task.calculateProgress()
            updateTaskProgress(task)
            updateTaskTreeNodeProgress(task, progress)
            // The status is written and the tree notified only once the whole task has stopped in
            // error.
            if (task.mRoomOkTask.status == RoomOkTask.ERROR && needStop) {
                updateTaskStatus(task)
                updateTaskTreeNodeStatus(task)
            }
        }

        override fun onFinish(progress: RoomProgress) {
            synchronized(lock) {
                // A null result means stop() already handled this child, so the count and the
                // latch are left alone.
                val removeProgress = childRunnableTaskQueue.remove(progress.tag)
                if (removeProgress != null) {
                    childThreadCount--
                    lock.notify()
                    countDownLatch?.countDown()
                }
            }
            task.calculateProgress()
            // 更新进度
            updateTaskProgress(task)
            updateTaskTreeNodeProgress(task, progress)
            // 根据进度，判断任务的状态，只剩下完成和结束时错误两种状态都需要自动更新状态，中间状态不需要更新
            when(task.calculateTaskStatus()){
                RoomOkTask.FINISH -> {
                    task.mRoomOkTask.status = RoomOkTask.FINISH
                    task.mRoomOkTask.finishDate = progress.finishDate
                    updateTaskStatus(task)
                }
                RoomOkTask.ERROR -> {
                    task.mRoomOkTask.status = RoomOkTask.ERROR
                    // An ERROR outcome is final only when no child is still running; until then
                    // the remaining children go on.
                    if (synchronized(lock) { childRunnableTaskQueue.isEmpty() }){
                        needStop = true
                    }
                    if (needStop){
                        updateTaskStatus(task)
                        updateTaskTreeNodeStatus(task)
                    }
                }
            }
        }

        override fun onRemove(progress: RoomProgress) {
            // With no entries left to count, the task is treated as finished.
            if (task.totalCount == 0){
                task.mRoomOkTask.status = RoomOkTask.FINISH
                task.mRoomOkTask.finishDate = progress.finishDate
                updateTaskStatus(task)
            }
        }

    }

    private val maxDownloadProgressCount: Int
        get() {
            // activeCount includes the thread running this operation. With 0 active threads the
            // limit is 4, with 1 it is 3, with 2 it is 2, and with 3 or more, or when P2P is on,
            // it is 1.
            var freeThreadCount = ThreadPoolUtils.getInstance().downloadPool.activeCount
            return if (freeThreadCount >= 3 || TransferConfig.getInstance().useP2p) {
                1
            } else {
                freeThreadCount = 4 - freeThreadCount
                freeThreadCount
            }
        }


    /**
     * 这里多线程下载时不需要再刷新任务状态
     */
    private fun updateTaskProgress(task: RoomOkTaskAndProgress) {
        // Statuses other than LOADING are written at once. LOADING writes are spaced out: after a
        // write at 0 ms, one at 500 ms is skipped and one at 1001 ms goes through.
        val now = System.currentTimeMillis()
        //下载中的任务按照刷新间隔更新数据库数据
        if (task.mRoomOkTask.status != RoomOkTask.LOADING || now- lastRefreshTime > REFRESH_INTERVAL){
            lastRefreshTime = now
            Transfer.getInstance().downloadManager.updateTaskProgress(task)
        }
    }

    private fun updateTaskStatus(task: RoomOkTaskAndProgress) {
        Transfer.getInstance().downloadManager.updateTaskStatus(task)
    }

    /**
     * 更新UI界面
     */
    private fun updateTaskTreeNodeProgress(task: RoomOkTaskAndProgress, roomProgress: RoomProgress) {
        // The local copy keeps the null check and the call on the same value, even if stop()
        // clears the field in between.
        val nodeListener = treeNodeListener
        if (nodeListener != null) {
            val now = System.currentTimeMillis()
            // A progress update that comes within one interval of the last callback is dropped,
            // even if it is the last one for that file.
            if (now - lastTreeNodeRefreshTime <= REFRESH_INTERVAL) return
            //按照刷新间隔更新UI信息
            lastTreeNodeRefreshTime = now
            nodeListener.onTreeProgressChange(task, roomProgress)
        }
    }

    /**
     * Status changes are not rate-limited, unlike the progress callbacks above.
     */
    private fun updateTaskTreeNodeStatus(task: RoomOkTaskAndProgress) {
        val nodeListener = treeNodeListener
        if (nodeListener != null) {
            nodeListener.onTreeStatesChange(task)
        }
    }


}
