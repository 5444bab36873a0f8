/*
 * Runs device backup as two groups of child progress items, folder backup and wx backup, where a
 * task's backupType of 1000 or more puts it in the wx group. addFolderBackupTask and
 * addWxBackupTask start list-file scans. addTask and addTasks take stored tasks and put each
 * unfinished child into its group map. Those children can then run as RoomBackupTask handlers on
 * the backup pool. innerListener moves finished or failed children between runningTaskList,
 * errorTaskList and the group maps. After each change, notifyProgressChange pushes one running
 * flag per group to backupStateManager. A group counts as running only while its needRun flag is
 * set, which start and resume set and pause and reset clear.
 */
package com.lzy.okserver.backup

import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.text.TextUtils
import android.util.Log
import com.lzy.okgo.exception.ServerException
import com.lzy.okgo.listener.RoomProgressListener
import com.lzy.okgo.task.PriorityRunnable
import com.lzy.okgo.utils.DeviceUtils
import com.lzy.okgo.utils.MD5Util
import com.lzy.okserver.OnGetObjectListener
import com.lzy.okserver.OnProgressChangeListener
import com.lzy.okserver.OnStateChangeListener
import com.lzy.okserver.Transfer
import com.lzy.okserver.TransferConfig
import com.lzy.okserver.manager.ThreadPoolUtils
import com.lzy.okserver.operation.IProgressTaskHandler
import com.lzy.okserver.roomdb.RoomBackupProgress
import com.lzy.okserver.roomdb.RoomBackupTaskAndProgress
import com.lzy.okserver.roomdb.RoomOkBackupTask
import com.lzy.unitprogress.backup.BackupAddFolderRequest
import com.lzy.unitprogress.backup.RoomBackupAddFolderRunnable
import com.lzy.unitprogress.backup.RoomFolderListFileTaskForBackup
import com.lzy.unitprogress.backup.RoomWXFolderListFileTaskForBackup
import com.lzy.unitprogress.task.OkTaskCallBack
import com.dratanex.base.utils.ContextUtils
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

// 监听单个任务的状态，并更新 BackupStateManager 中的备份任务状态
class BackupManagerImpl : BackupManager<RoomBackupProgress> {

    /**
     * Started in init; its looper drives the Handler given to BackupManagerWrapper.
     */
    private var handlerThread: HandlerThread? = HandlerThread("Backup-Handler-Thread")
    private var handler: Handler
    private var taskManager: BackupTaskManager
    var backupManagerWrapper: BackupManager<RoomBackupProgress>
    private var onStateChangeListener: OnStateChangeListener<RoomBackupProgress?>? = null
    private var onProgressChangeListener: OnProgressChangeListener<RoomBackupProgress>? = null
    private var outRoomProgressListener: RoomProgressListener<RoomBackupProgress>? = null
    /**
     * Child tag to progress for children queued or running; entries are added by the private
     * resumeChildTasks and removed on error, finish, remove or reset.
     */
    private val runningTaskList = ConcurrentHashMap<String, RoomBackupProgress>()
    /**
     * Child tag to progress for children whose last report was an error; finish, remove, retry and
     * the reset routines clear entries.
     */
    private val errorTaskList = ConcurrentHashMap<String, RoomBackupProgress>()
    /**
     * Set by start and resume, cleared by pause and reset; isFolderTaskRunning reports false while
     * this is false, even if children remain.
     */
    private val needRunFolderBackup = AtomicBoolean(false)
    /**
     * Set true by addTask or addTasks when no unfinished folder child is left; set false by start
     * and reset; only read through its getter.
     */
    private val folderBackupComplete = AtomicBoolean(false)
    /**
     * Only zeroed by resetFolderBackupState and read by getTaskLeftCount or its getter.
     */
    private val folderTaskLeftCount = AtomicInteger(0)
    private val needRunWxTask = AtomicBoolean(false)
    private val wxBackupComplete = AtomicBoolean(false)
    private val wxTaskLeftCount = AtomicInteger(0)
    /**
     * Unfinished folder children keyed by tag, in insertion order; kept across pause so resume can
     * restart them.
     */
    private val folderBackupTaskList = linkedMapOf<String, RoomBackupProgress>()
    private val wxBackupTaskList = linkedMapOf<String, RoomBackupProgress>()
    /**
     * Scans in progress, keyed by the folder task tag or the fixed wx id; addTask and addTasks
     * drop the entry, and cancelListFolderTasks stops them all.
     */
    private val listFileTasks = linkedMapOf<String, OkTaskCallBack>()
    private val taskComplete = AtomicBoolean(false)
    /**
     * Passed to every RoomBackupTask that the public resumeChildTasks creates; it forwards each
     * event to outRoomProgressListener and keeps the tag maps in step.
     */
    private val innerListener = object : RoomProgressListener<RoomBackupProgress> {
        override fun onStart(progress: RoomBackupProgress) {
            outRoomProgressListener?.onStart(progress)
        }

        override fun onProgress(progress: RoomBackupProgress) {
            outRoomProgressListener?.onProgress(progress)
        }

        // For the three listed server codes, all three disk constraint flags are set through
        // updateBackupDiskConstraint before the bookkeeping below.
        override fun onError(progress: RoomBackupProgress) {
            (progress.exception as? ServerException)?.let {
                when (it.code) {
                    ServerException.SERVER_CODE_4004, ServerException.SERVER_CODE_4112, ServerException.SERVER_CODE_4113 -> {
                        Transfer.getInstance().backupStateManager.updateBackupDiskConstraint(true, true, true)
                    }
                }
            }
            // The child moves from running to error, so getChildTaskListByState(ERROR) and
            // retryFailedTasks find it. It stays in its group map, so the group still counts as
            // running.
            runningTaskList.remove(progress.tag)
            errorTaskList[progress.tag] = progress
            outRoomProgressListener?.onError(progress)
            notifyProgressChange()
        }

        override fun onFinish(progress: RoomBackupProgress) {
            runningTaskList.remove(progress.tag)
            errorTaskList.remove(progress.tag)
            // Uses the same 1000 threshold as addTask. Dropping the last child of a group empties
            // its map. Example: one folder child finishes, folderBackupTaskList size goes to 0,
            // and notifyProgressChange reports folder backup as not running.
            if (progress.backupType >= 1000) {
                wxBackupTaskList.remove(progress.tag)
            } else {
                folderBackupTaskList.remove(progress.tag)
            }
            outRoomProgressListener?.onFinish(progress)
            notifyProgressChange()
        }

        // Unlike onFinish, the child stays in its group map, so it still counts toward
        // isFolderTaskRunning or isWxTaskRunning until a reset or prune.
        override fun onRemove(progress: RoomBackupProgress) {
            runningTaskList.remove(progress.tag)
            errorTaskList.remove(progress.tag)
            outRoomProgressListener?.onRemove(progress)
            notifyProgressChange()
        }
    }

    private val lastProgressUpdate: Long = 0

    /**
     * The thread must be started before its looper is read; an unstarted HandlerThread has no
     * looper to give the Handler.
     */
    init {
        handlerThread!!.start()
        handler = Handler(handlerThread!!.looper)
        taskManager = BackupTaskManager(BackupTaskProcessorProxy(BackupTaskMemoryProcessor(), BackupTaskDbProcessor()))
        backupManagerWrapper = BackupManagerWrapper(this, handler)
    }

    /**
     * The task is read back from taskManager after storing, so children come from the stored copy.
     * Non-FINISH children join the group map and are resumed only if backupStateManager allows
     * that group right now.
     */
    override fun addTask(task: RoomBackupTaskAndProgress, refresh: Boolean) {
        listFileTasks.remove(task.tag)
        taskManager.addTask(task, refresh)
        val result = taskManager.getTask(task.tag)
        if (result != null) {
            val resumeRingTasks = arrayListOf<RoomBackupProgress>()
            if (result.mRoomOkTask.backupType >= 1000) {
                if (!result.mProgressList.isEmpty()) {
                    result.mProgressList.filter {
                        it.status != RoomBackupProgress.FINISH
                    }.forEach {
                        resumeRingTasks.add(it)
                        wxBackupTaskList[it.tag] = it
                    }
                }
                // The complete flag covers the whole group map, not just this task. Example: if
                // another folder task still has 2 unfinished children, this stays false even when
                // this task has none.
                wxBackupComplete.getAndSet(wxBackupTaskList.isEmpty())
                notifyProgressChange()
                if (resumeRingTasks.isNotEmpty() && Transfer.getInstance().backupStateManager.canDoWxBackup) {
                    resumeChildTasks(resumeRingTasks)
                }
            } else {
                if (!result.mProgressList.isEmpty()) {
                    result.mProgressList.filter {
                        it.status != RoomBackupProgress.FINISH
                    }.forEach {
                        resumeRingTasks.add(it)
                        folderBackupTaskList[it.tag] = it
                    }
                }
                folderBackupComplete.getAndSet(folderBackupTaskList.isEmpty())
                notifyProgressChange()
                if (resumeRingTasks.isNotEmpty() && Transfer.getInstance().backupStateManager.canDoBackup) {
                    resumeChildTasks(resumeRingTasks)
                }
            }
        }
    }

    override fun addTasks(tasks: List<RoomBackupTaskAndProgress>, wx: Boolean, refresh: Boolean) {
        if (wx) {
            // Same id string addWxBackupTask uses, so the wx scan entry is dropped once its
            // results arrive.
            val wxTaskId: String = TransferConfig.getInstance().taskbelong + "&{WxBackupFolder}&wxbackup"
            listFileTasks.remove(wxTaskId)
        }
        taskManager.addTasks(tasks, refresh)
        val resumeRingTasks = arrayListOf<RoomBackupProgress>()
        (if (wx) taskManager.getWxTasks(TransferConfig.getInstance().taskbelong)
        else taskManager.getAllTasks(TransferConfig.getInstance().taskbelong).filter { task -> task.mRoomOkTask.backupType < 1000 }).forEach {
            if (wx) {
                if (!it.mProgressList.isEmpty()) {
                    it.mProgressList.filter { childTask ->
                        childTask.status != RoomBackupProgress.FINISH
                    }.forEach { childTask ->
                        resumeRingTasks.add(childTask)
                        wxBackupTaskList[childTask.tag] = childTask
                    }
                }
            } else {
                // In this branch children are only registered in folderBackupTaskList;
                // resumeRingTasks is filled only in the wx branch above.
                if (!it.mProgressList.isEmpty()) {
                    it.mProgressList.filter { childTask ->
                        childTask.status != RoomBackupProgress.FINISH
                    }.forEach { childTask ->
                        folderBackupTaskList[childTask.tag] = childTask
                    }
                }
            }
        }

        if (wx) {
            wxBackupComplete.getAndSet(wxBackupTaskList.isEmpty())
            notifyProgressChange()
            if (resumeRingTasks.isNotEmpty() && Transfer.getInstance().backupStateManager.canDoWxBackup) {
                resumeChildTasks(resumeRingTasks)
            }
        } else {
            folderBackupComplete.getAndSet(folderBackupTaskList.isEmpty())
            notifyProgressChange()
            if (resumeRingTasks.isNotEmpty() && Transfer.getInstance().backupStateManager.canDoBackup) {
                resumeChildTasks(resumeRingTasks)
            }
        }
    }

    /**
     * A group is reported running when its needRun flag is set and its map is non-empty; see
     * isFolderTaskRunning and isWxTaskRunning.
     */
    private fun notifyProgressChange() {
        Log.d(TAG, "notifyProgressChange()")
        val folderBackupRunning: Boolean = isFolderTaskRunning()
        val wxBackupRunning: Boolean = isWxTaskRunning()
        Transfer.getInstance().backupStateManager.updateBackupTaskStatus(folderBackupRunning, wxBackupRunning)
    }

    /**
     * Returns every child of every task of the current taskbelong, finished ones included.
     */
    override fun getAllChildTasks(listener: OnGetObjectListener<List<RoomBackupProgress>>?) {
        val result = arrayListOf<RoomBackupProgress>()
        taskManager.getAllTasks(TransferConfig.getInstance().taskbelong).forEach {
            result.addAll(it.mProgressList)
        }
        listener?.onGet(result)
    }

    /**
     * ERROR returns the error map; any other state, e.g. PAUSE, returns the running map.
     */
    override fun getChildTaskListByState(state: Int, listener: OnGetObjectListener<List<RoomBackupProgress>>?) {
        val result = arrayListOf<RoomBackupProgress>()
        if (state == RoomBackupProgress.ERROR) {
            result.addAll(errorTaskList.values)
        } else {
            result.addAll(runningTaskList.values)
        }
        listener?.onGet(result)
    }

    /**
     * Runs the block, then reports true. If the block throws any Exception, it reports false and
     * drops the exception. With a null listener the block still runs.
     */
    private fun onGetBoolean(listener: OnGetObjectListener<Boolean>?, method: () -> Unit) {
        try {
            method.invoke()
            listener?.onGet(true)
        } catch (e: Exception) {
            listener?.onGet(false)
        }
    }

    override fun addCreateFolderUploadTask(baseUrl: String, request: BackupAddFolderRequest) {
        val addFolderTask = RoomBackupAddFolderRunnable(baseUrl, request)
        ThreadPoolUtils.getInstance().serverRemoteTaskPool.execute(addFolderTask)
    }

    /**
     * One handler per child tag. A paused child's entry is removed, so the next resume builds a
     * new RoomBackupTask; a missing entry is also created on resume.
     */
    private var childOperationMap: HashMap<String, IProgressTaskHandler<RoomBackupProgress>> = HashMap()

    fun getChildOperationMap(): HashMap<String, IProgressTaskHandler<RoomBackupProgress>> = childOperationMap

    /**
     * Tags with no handler are skipped. Stopping happens before removal, so the handler is never
     * left running without an entry.
     */
    fun pauseChildTasks(tasks: List<RoomBackupProgress>, listener: OnGetObjectListener<Boolean>?) {
        onGetBoolean(listener) {
            tasks.forEach { task ->
                childOperationMap[task.tag]?.run {
                    this.stop()
                    childOperationMap.remove(task.tag)
                }
            }
        }
    }

    /**
     * A handler is built lazily on the backup pool with innerListener, then execute is called on
     * every pass, whether new or reused.
     */
    fun resumeChildTasks(tasks: List<RoomBackupProgress>, listener: OnGetObjectListener<Boolean>?) {
        onGetBoolean(listener) {
            tasks.forEach { task ->
                var operation = childOperationMap[task.tag]
                if (operation == null) {
                    operation = RoomBackupTask(task, ThreadPoolUtils.getInstance().backupPool, innerListener)
                    childOperationMap[task.tag] = operation
                }
                operation.execute()
            }
        }
    }

    private fun checkFinished() {
        if (runningTaskList.size == 0 && errorTaskList.size == 0 && Transfer.getInstance().backupStateManager.canDoBackup) {
            Transfer.getInstance().backupStateManager.updateStatus(BackupState.DONE, null)
        }
    }

    /**
     * The status moves to SCANNING unless it is RESTRAIN_UNMATCHED. A scan is queued with priority
     * Int.MIN_VALUE and recorded in listFileTasks, then a remote create-folder request is sent for
     * the same folder.
     */
    override fun addFolderBackupTask(folder: String, refresh: Boolean, listener: OnGetObjectListener<Boolean>?) {
        onGetBoolean(listener) {
            if (Transfer.getInstance().backupStateManager.backState != BackupState.RESTRAIN_UNMATCHED) {
                Transfer.getInstance().backupStateManager.updateStatus(BackupState.SCANNING, null)
            }
            // Example: taskbelong "u1" and folder "/sdcard/DCIM" give "u1&/sdcard/DCIM&backup".
            // removeFolderBackup looks the task up by the MD5 of this string, which is the
            // childTaskId set below.
            val tag = TransferConfig.getInstance().taskbelong + "&" + folder + "&backup"
            val diskUuid = Transfer.getInstance().backupStateManager.userConfig.diskBean?.uuid
            val task = RoomOkBackupTask(tag, TransferConfig.getInstance().taskbelong, true, File(folder).name, folder, "", diskUuid)
            task.folder = folder
            task.priority = 0
            task.status = RoomOkBackupTask.NONE
            task.date = System.currentTimeMillis()
            task.childTaskId = MD5Util.GetMD5Code(tag)
            val taskAndProgress = RoomBackupTaskAndProgress(task, arrayListOf<RoomBackupProgress>())
            val listFileTask = RoomFolderListFileTaskForBackup(taskAndProgress, refresh)
            ThreadPoolUtils.getInstance().listFileThreadPool.execute(PriorityRunnable(Int.MIN_VALUE, listFileTask))
            listFileTasks[taskAndProgress.tag] = listFileTask
            val deviceName = DeviceUtils.getDeviceName(ContextUtils.getContext())
            // Falls back to Build.MODEL when DeviceUtils returns an empty name.
            val fileName = if (TextUtils.isEmpty(deviceName)) Build.MODEL else deviceName
            val comSource = ContextUtils.getString(com.lzy.okgo.R.string.ok_comefrom, fileName)
            // The external storage root is stripped, leading slashes are trimmed, and one slash is
            // added back. Example: root "/storage/emulated/0" and folder
            // "/storage/emulated/0/DCIM/Camera" give "/DCIM/Camera".
            val filePath = "/" + File(folder).absolutePath.replace(Environment.getExternalStorageDirectory().absolutePath, "").trimStart('/')
            addCreateFolderUploadTask(TransferConfig.getInstance().deviceHostUrl,
                    BackupAddFolderRequest(comSource, comSource, filePath, diskUuid))
        }
    }

    /**
     * With an empty array no scan starts and only the running flags are pushed.
     */
    override fun addWxBackupTask(wxBackupTypes: IntArray, refresh: Boolean) {
        if (wxBackupTypes.isNotEmpty()) {
            if (Transfer.getInstance().backupStateManager.backState != BackupState.RESTRAIN_UNMATCHED) {
                Transfer.getInstance().backupStateManager.updateStatus(BackupState.SCANNING, null)
            }
            val wxFolders = WxBackupTypeConfig.getWxBackupFolders()
            // The scan uses the types currently held by backupStateManager, not the wxBackupTypes
            // argument, which only decides whether to scan.
            val types = Transfer.getInstance().backupStateManager.wxBackupTypeConfig.getCurrentWxBackupTypes()
            val wxTaskId: String = TransferConfig.getInstance().taskbelong + "&{WxBackupFolder}&wxbackup"
            val listFileTask = RoomWXFolderListFileTaskForBackup(wxFolders, types, TransferConfig.getInstance().taskbelong)
            ThreadPoolUtils.getInstance().listFileThreadPool.execute(listFileTask)
            // Any earlier wx scan entry under this id is replaced in the map but not stopped here.
            listFileTasks[wxTaskId] = listFileTask
        } else {
            notifyProgressChange()
        }
    }

    override fun getCurrentBackupState(listener: OnGetObjectListener<BackupState>?) {
        listener?.onGet(Transfer.getInstance().backupStateManager.backState)
    }

    /**
     * Index 0 is the running count and index 1 is the error count.
     */
    override fun getRunningCountAsync(): IntArray {
        return intArrayOf(runningTaskList.size, errorTaskList.size)
    }

    /**
     * Scans are stopped, but handlers are only forgotten, not stopped. Group maps, the tag maps
     * and the flags are left as they are.
     */
    override fun reset() {
        cancelListFolderTasks()
        childOperationMap.clear()
        taskManager.reset()
    }

    /**
     * Tasks reload for the current taskbelong, handlers are dropped, and group maps, flags and
     * counters are cleared through resetBackupState.
     */
    override fun restore() {
        taskManager.restore(TransferConfig.getInstance().taskbelong)
        childOperationMap.clear()
        resetBackupState()
    }

    /**
     * Queued runnables are cleared from the backup pool first, so children waiting in the queue do
     * not start after their groups are paused.
     */
    override fun pauseBackup() {
        ThreadPoolUtils.getInstance().backupPool.queue.clear()
        pauseFolderBackup()
        pauseWxBackup()
        onStateChangeListener?.onStateChange(null)
    }

    /**
     * Children stay in folderBackupTaskList so resumeFolderBackup can restart them; clearing the
     * flag alone makes the group report not running.
     */
    override fun pauseFolderBackup() {
        needRunFolderBackup.getAndSet(false)
        val tasks = arrayListOf<RoomBackupProgress>()
        tasks.addAll(folderBackupTaskList.values)
        pauseChildTasks(tasks, null)
        if (!folderBackupTaskList.isEmpty()) {
            notifyProgressChange()
        }
    }

    override fun pauseWxBackup() {
        needRunWxTask.getAndSet(false)
        val tasks = arrayListOf<RoomBackupProgress>()
        tasks.addAll(wxBackupTaskList.values)
        pauseChildTasks(tasks, null)
        if (!wxBackupTaskList.isEmpty()) {
            notifyProgressChange()
        }
    }

    /**
     * Each child's handler is stopped and the child is removed from every map before the task
     * itself is deleted from taskManager.
     */
    override fun removeFolderBackup(folder: String, listener: OnGetObjectListener<Boolean>?) {
        onGetBoolean(listener) {
            val taskId = MD5Util.GetMD5Code(TransferConfig.getInstance().taskbelong + "&" + folder + "&backup")
            val task = taskManager.getTask(taskId)
            task?.run {
                task.mProgressList.forEach { child ->
                    childOperationMap[child.tag]?.run {
                        this.stop()
                        childOperationMap.remove(child.tag)
                    }
                    folderBackupTaskList.remove(child.tag)
                    runningTaskList.remove(child.tag)
                    errorTaskList.remove(child.tag)
                }
                taskManager.deleteTask(task)
                notifyProgressChange()
            }
        }
    }

    override fun removeWxBackupType(backupType: Int) {
        // Key is the MD5 of "<taskbelong>&wxbackup&backupType<type>", one task per wx type.
        val taskId = MD5Util.GetMD5Code(TransferConfig.getInstance().taskbelong + "&wxbackup&backupType" + backupType)
        val task = taskManager.getTask(taskId)
        task?.run {
            task.mProgressList.forEach { child ->
                childOperationMap[child.tag]?.run {
                    this.stop()
                    childOperationMap.remove(child.tag)
                }
                wxBackupTaskList.remove(child.tag)
                runningTaskList.remove(child.tag)
                errorTaskList.remove(child.tag)
            }
            taskManager.deleteTask(task)
            notifyProgressChange()
        }
    }

    override fun resumeBackup() {
        resumeFolderBackup()
        resumeWxBackup()
        onStateChangeListener?.onStateChange(null)
    }

    override fun resumeOnlyFolderBackup() {
        resumeFolderBackup()
        onStateChangeListener?.onStateChange(null)
    }

    /**
     * FINISH children are pruned from the map while iterating, and the rest are resumed. If none
     * are left, startFolderBackup rescans every configured folder.
     */
    override fun resumeFolderBackup() {
        needRunFolderBackup.getAndSet(true)
        val tasks = arrayListOf<RoomBackupProgress>()
        val it = folderBackupTaskList.entries.iterator()
        while (it.hasNext()) {
            val element = it.next()
            val child = element.value
            if (child.status == RoomBackupProgress.FINISH) {
                it.remove()
                continue
            }
            tasks.add(child)
        }
        resumeChildTasks(tasks)
        if (tasks.isNotEmpty()) {
            notifyProgressChange()
        } else {
            startFolderBackup()
        }
    }

    override fun resumeWxBackup() {
        needRunWxTask.getAndSet(true)
        val tasks = arrayListOf<RoomBackupProgress>()
        val it = wxBackupTaskList.entries.iterator()
        while (it.hasNext()) {
            val element = it.next()
            val child = element.value
            if (child.status == RoomBackupProgress.FINISH) {
                it.remove()
                continue
            }
            tasks.add(child)
        }
        resumeChildTasks(tasks)
        if (tasks.isNotEmpty()) {
            notifyProgressChange()
        } else {
            startWxBackup()
        }
    }

    /**
     * Only NONE, PAUSE, ERROR and WAITING children are taken. Each is marked WAITING and put in
     * runningTaskList before any handler runs. Under RESTRAIN_UNMATCHED, children are marked and
     * registered but no handler executes.
     */
    private fun resumeChildTasks(tasks: ArrayList<RoomBackupProgress>) {
        val resumeRingTasks = arrayListOf<RoomBackupProgress>()
        tasks.forEach {
            if (it.status == RoomBackupProgress.NONE || RoomBackupProgress.PAUSE == it.status || RoomBackupProgress.ERROR == it.status || RoomBackupProgress.WAITING == it.status) {
                if (RoomBackupProgress.ERROR == it.status) {
                    errorTaskList.remove(it.tag)
                }
                resumeRingTasks.add(it)
                it.status = RoomBackupProgress.WAITING
                runningTaskList[it.tag] = it
            }
        }
        if (Transfer.getInstance().backupStateManager.backState != BackupState.RESTRAIN_UNMATCHED) {
            resumeChildTasks(resumeRingTasks, null)
        }
    }

    override fun startBackup() {
        startFolderBackup()
        startWxBackup()
    }

    /**
     * Every configured folder is rescanned with refresh set, and each scan goes through
     * addFolderBackupTask.
     */
    override fun startFolderBackup() {
        needRunFolderBackup.getAndSet(true)
        folderBackupComplete.getAndSet(false)
        taskManager.getBackupFolderList().forEach {
            addFolderBackupTask(it, true, null)
        }
    }

    override fun startWxBackup() {
        needRunWxTask.getAndSet(true)
        wxBackupComplete.getAndSet(false)
        addWxBackupTask(Transfer.getInstance().backupStateManager.wxBackupTypeConfig.getCurrentWxBackupTypes(), true)
    }

    /**
     * The running and error maps are cleared both before and after the group stops; the stop
     * routines also remove their own tags from both maps.
     */
    override fun stopBackup() {
        ThreadPoolUtils.getInstance().backupPool.queue.clear()
        runningTaskList.clear()
        errorTaskList.clear()
        stopFolderBackup()
        stopWxBackup()
        runningTaskList.clear()
        errorTaskList.clear()
    }

    /**
     * Pause stops the handlers, then reset empties the group and clears its flags, so the
     * following notify reports the folder group as not running.
     */
    override fun stopFolderBackup() {
        Log.d(TAG, "stopFolderBackup")
        pauseFolderBackup()
        resetFolderBackupState()
        notifyProgressChange()
    }

    override fun stopWxBackup() {
        Log.d(TAG, "stopWxBackup")
        pauseWxBackup()
        resetWxBackupState()
        notifyProgressChange()
    }

    override fun setOnProgressChangeListener(onProgressChangeListener: OnProgressChangeListener<RoomBackupProgress>?) {
        this.onProgressChangeListener = onProgressChangeListener
    }

    override fun setOnRoomProgressChangeListener(roomProgressListener: RoomProgressListener<RoomBackupProgress>?) {
        outRoomProgressListener = roomProgressListener
    }

    /**
     * The listener is stored with an unchecked cast to the nullable-progress type; pauseBackup and
     * the resume methods call it with null.
     */
    override fun setOnStateChangeListener(onStateChangeListener: OnStateChangeListener<RoomBackupProgress>?) {
        this.onStateChangeListener = onStateChangeListener as OnStateChangeListener<RoomBackupProgress?>?
    }

    override fun getBackupFolderList(listener: OnGetObjectListener<List<String>>?) {
        val floderList = taskManager.getBackupFolderList()
        listener?.onGet(floderList)
    }

    private fun resetBackupState() {
        resetFolderBackupState()
        resetWxBackupState()
        taskComplete.getAndSet(false)
    }

    /**
     * The group's tags are removed from the running and error maps before the group map is
     * cleared, so the counts stay consistent.
     */
    private fun resetFolderBackupState() {
        needRunFolderBackup.getAndSet(false)
        folderBackupComplete.getAndSet(false)
        folderBackupTaskList.values.forEach {
            runningTaskList.remove(it.tag)
            errorTaskList.remove(it.tag)
        }
        folderBackupTaskList.clear()
        folderTaskLeftCount.getAndSet(0)
    }

    private fun resetWxBackupState() {
        needRunWxTask.getAndSet(false)
        wxBackupComplete.getAndSet(false)
        wxBackupTaskList.values.forEach {
            runningTaskList.remove(it.tag)
            errorTaskList.remove(it.tag)
        }
        wxBackupTaskList.clear()
        wxTaskLeftCount.getAndSet(0)
    }

    fun getNeedRunFolderBackup(): AtomicBoolean = needRunFolderBackup

    fun getFolderBackupComplete(): AtomicBoolean = folderBackupComplete

    fun getFolderTaskLeftCount(): AtomicInteger = folderTaskLeftCount

    fun getNeedRunWxTask(): AtomicBoolean = needRunWxTask

    fun getWxBackupComplete(): AtomicBoolean = wxBackupComplete

    fun getWxTaskLeftCount(): AtomicInteger = wxTaskLeftCount

    fun getFolderBackupTaskList(): LinkedHashMap<String, RoomBackupProgress> = folderBackupTaskList

    fun getWxBackupTaskList(): LinkedHashMap<String, RoomBackupProgress> = wxBackupTaskList

    fun getListFileTasks(): LinkedHashMap<String, OkTaskCallBack> = listFileTasks

    fun getTaskComplete(): AtomicBoolean = taskComplete

    /**
     * Sum of the two group counters; both are only ever zeroed here.
     */
    fun getTaskLeftCount(): Int = folderTaskLeftCount.get() + wxTaskLeftCount.get()

    fun isRunning(): Boolean {
        return isFolderTaskRunning() || isWxTaskRunning()
    }

    fun isFolderTaskRunning(): Boolean {
        return needRunFolderBackup.get() && folderBackupTaskList.size > 0
    }

    fun isWxTaskRunning(): Boolean {
        return needRunWxTask.get() && wxBackupTaskList.size > 0
    }

    /**
     * Rescans only the groups whose needRun flag is still set, for example after a pause clears
     * one of them.
     */
    fun recheckBackup() {
        Log.d(TAG, "recheckBackup")
        if (needRunFolderBackup.get()) {
            startFolderBackup()
        }
        if (needRunWxTask.get()) {
            startWxBackup()
        }
    }

    /**
     * The error list is copied before clearing. The private resumeChildTasks then sets each child
     * to WAITING and registers it as running.
     */
    override fun retryFailedTasks(listener: OnGetObjectListener<Boolean>?) {
        onGetBoolean(listener) {
            val failedTasks = ArrayList(errorTaskList.values)
            errorTaskList.clear()
            resumeChildTasks(failedTasks)
        }
    }

    /**
     * onTaskStop is called on every scan, then the map is emptied, so later addTask calls find no
     * entry to drop.
     */
    private fun cancelListFolderTasks() {
        listFileTasks.values.forEach {
            it.onTaskStop()
        }
        listFileTasks.clear()
    }

    companion object {
        private const val TAG = "BackupManagerImpl"
    }
}
