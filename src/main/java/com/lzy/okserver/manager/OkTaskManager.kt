package com.lzy.okserver.manager

import android.os.Handler
import android.os.HandlerThread
import com.lzy.okserver.OnGetObjectListener
import com.lzy.okserver.OnProgressChangeListener
import com.lzy.okserver.OnStateChangeListener
import com.lzy.okserver.OnTreeProgressChangeListener
import com.lzy.okserver.Transfer
import com.lzy.okserver.TransferConfig
import com.lzy.okserver.operation.IProgressTaskHandler
import com.lzy.okserver.roomdb.RoomOkTask
import com.lzy.okserver.roomdb.RoomOkTaskAndProgress
import com.lzy.okserver.roomdb.RoomOkTaskType

/**
 * The TaskManager under DownloadManagerImpl and UploadManagerImpl: the tasks of one type for the
 * current owner, kept in memory (OkTaskMemoryProcessor) and in Room (OkTaskDbProcessor), each running
 * task driven by one operation. All calls arrive on this manager's own thread through its wrapper,
 * so the maps here need no locks.
 */
abstract class OkTaskManager(private val taskType: RoomOkTaskType, threadName: String) :
    TaskManager<RoomOkTaskAndProgress> {

    private val handlerThread = HandlerThread(threadName).apply { start() }
    protected val handler = Handler(handlerThread.looper)
    private val memory = OkTaskMemoryProcessor()
    private val db = OkTaskDbProcessor()
    /** The operation of each started task, by task tag; dropped when the task stops, fails or ends. */
    private val operations = HashMap<String, IProgressTaskHandler<RoomOkTaskAndProgress>>()
    private var onProgressChangeListener: OnProgressChangeListener<RoomOkTaskAndProgress>? = null
    private var onStateChangeListener: OnStateChangeListener<RoomOkTaskAndProgress>? = null
    private var treeListener: OnTreeProgressChangeListener? = null

    private val owner get() = TransferConfig.instance.taskbelong

    protected abstract fun createOperation(
        task: RoomOkTaskAndProgress,
        treeListener: OnTreeProgressChangeListener?
    ): IProgressTaskHandler<RoomOkTaskAndProgress>

    override fun addTask(task: RoomOkTaskAndProgress) {
        addTasks(listOf(task), null)
    }

    /** Saved, then started at once when transfers are allowed now; otherwise they wait for a resume. */
    override fun addTasks(tasks: List<RoomOkTaskAndProgress>, listener: OnGetObjectListener<Boolean>?) {
        onGetBoolean(listener) {
            memory.addTasks(tasks)
            db.addTasks(tasks)
            if (Transfer.instance.canTransportTask) start(tasks)
        }
    }

    /** An unknown tag gets no answer. */
    override fun getTask(taskTag: String, listener: OnGetObjectListener<RoomOkTaskAndProgress>?) {
        memory.getTask(taskTag)?.let { listener?.onGet(it) }
    }

    override fun getAllTasks(listener: OnGetObjectListener<List<RoomOkTaskAndProgress>>?) {
        listener?.onGet(memory.getAllTasks(taskType, owner))
    }

    override fun getTaskCountByState(state: Int, listener: OnGetObjectListener<Int>?) {
        listener?.onGet(memory.getTaskCountByState(taskType, owner, state))
    }

    override fun getTaskListByState(state: Int, listener: OnGetObjectListener<List<RoomOkTaskAndProgress>>?) {
        listener?.onGet(memory.getTaskListByState(taskType, owner, state))
    }

    override fun getRunningCount(listener: OnGetObjectListener<Int>?) {
        listener?.onGet(memory.getRunningCount())
    }

    override fun getRunningCountAsync(): IntArray = memory.getRunningCountAsync()

    override fun getFinishTasks(listener: OnGetObjectListener<List<RoomOkTaskAndProgress>>?) {
        listener?.onGet(memory.getFinishTasks(taskType, owner))
    }

    override fun getRunningTasks(listener: OnGetObjectListener<List<RoomOkTaskAndProgress>>?) {
        listener?.onGet(memory.getRunningTasks(taskType, owner))
    }

    override fun pauseAllTask(reason: Int, listener: OnGetObjectListener<Boolean>?) {
        pauseTasks(memory.getTaskListByState(taskType, owner, RoomOkTask.PAUSE), reason, listener)
    }

    override fun pauseTask(task: RoomOkTaskAndProgress, reason: Int, listener: OnGetObjectListener<Boolean>?) {
        pauseTasks(listOf(task), reason, listener)
    }

    /** Stops each task's operation and saves it paused, with its progress, and why it was paused. */
    override fun pauseTasks(tasks: List<RoomOkTaskAndProgress>, reason: Int, listener: OnGetObjectListener<Boolean>?) {
        onGetBoolean(listener) {
            tasks.forEach { task ->
                operations.remove(task.tag)?.stop()
                memory.pauseTask(task)
                if (task.mRoomOkTask.status == RoomOkTask.PAUSE && task.mRoomOkTask.taskStateReason != RoomOkTask.REASON_BY_USER) task.mRoomOkTask.taskStateReason = reason
                db.updateTaskProgress(task)
                onStateChangeListener?.onStateChange(task)
            }
        }
    }

    override fun resumeAllTasks(reason: Int, listener: OnGetObjectListener<Boolean>?) {
        resumeTasks(memory.getTaskListByState(taskType, owner, RoomOkTask.PAUSE), reason, listener)
    }

    override fun resumeTask(task: RoomOkTaskAndProgress, reason: Int, listener: OnGetObjectListener<Boolean>?) {
        resumeTasks(listOf(task), reason, listener)
    }

    /**
     * A task the user paused resumes only when the user asks (REASON_BY_USER), also after a restore,
     * which sets every unfinished task back to NONE but keeps why it was paused.
     */
    override fun resumeTasks(tasks: List<RoomOkTaskAndProgress>, reason: Int, listener: OnGetObjectListener<Boolean>?) {
        onGetBoolean(listener) {
            start(tasks.filter {
                reason == RoomOkTask.REASON_BY_USER || it.mRoomOkTask.taskStateReason != RoomOkTask.REASON_BY_USER
            })
        }
    }

    override fun deleteTask(task: RoomOkTaskAndProgress, listener: OnGetObjectListener<Boolean>?) {
        deleteTasks(listOf(task), listener)
    }

    override fun deleteTasks(tasks: List<RoomOkTaskAndProgress>, listener: OnGetObjectListener<Boolean>?) {
        onGetBoolean(listener) {
            tasks.forEach { operations.remove(it.tag)?.stop() }
            memory.deleteTasks(tasks)
            db.deleteTasks(tasks)
        }
    }

    override fun deleteAll(listener: OnGetObjectListener<Boolean>?) {
        onGetBoolean(listener) {
            stopAll()
            memory.deleteAll(taskType, owner)
            db.deleteAll(taskType, owner)
        }
    }

    override fun setOnProgressChangeListener(listener: OnProgressChangeListener<RoomOkTaskAndProgress>?) {
        onProgressChangeListener = listener
    }

    override fun setOnStateChangeListener(listener: OnStateChangeListener<RoomOkTaskAndProgress>?) {
        onStateChangeListener = listener
    }

    /** Also handed to the operations running now, so an open folder view follows them. */
    override fun setOnTreeProgressChangeListener(listener: OnTreeProgressChangeListener?) {
        treeListener = listener
        handler.post { operations.values.forEach { setTreeListener(it, listener) } }
    }

    protected abstract fun setTreeListener(
        operation: IProgressTaskHandler<RoomOkTaskAndProgress>,
        listener: OnTreeProgressChangeListener?
    )

    override fun updateTaskProgress(task: RoomOkTaskAndProgress) {
        db.updateTaskProgress(task)
        onProgressChangeListener?.onProgressChange(task)
    }

    override fun updateTaskStatus(task: RoomOkTaskAndProgress) {
        val status = task.mRoomOkTask.status
        if (status == RoomOkTask.ERROR || status == RoomOkTask.FINISH) operations.remove(task.tag)
        memory.updateTaskState(task)
        db.updateTaskProgress(task)
        onStateChangeListener?.onStateChange(task)
    }

    /** Every unfinished task comes back not started (the DAO's resetTasksStatus). */
    override fun restore() {
        reset()
        db.resetTasksStatus(taskType, owner)
        db.resetTasksLastRefreshTime(taskType, owner)
        memory.addTasks(db.getAllTasks(taskType, owner))
    }

    override fun reset() {
        stopAll()
        memory.reset()
    }

    private fun stopAll() {
        operations.values.forEach { it.stop() }
        operations.clear()
    }

    /** Each unfinished task gets a new operation; the pool runs as many at once as it has threads. */
    private fun start(tasks: List<RoomOkTaskAndProgress>) {
        tasks.filter { it.mRoomOkTask.status != RoomOkTask.FINISH && !operations.containsKey(it.tag) }.forEach { task ->
            memory.resumeTask(task)
            task.mRoomOkTask.taskStateReason = RoomOkTask.REASON_NORMAL
            db.updateParentTask(task)
            val operation = createOperation(task, treeListener)
            operations[task.tag] = operation
            operation.execute()
            onStateChangeListener?.onStateChange(task)
        }
    }

    /** Any exception is answered false instead of being thrown. */
    private fun onGetBoolean(listener: OnGetObjectListener<Boolean>?, method: () -> Unit) {
        try {
            method.invoke()
            listener?.onGet(true)
        } catch (e: Exception) {
            e.printStackTrace()
            listener?.onGet(false)
        }
    }
}
