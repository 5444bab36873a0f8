/*
 * Keeps download or upload task records in memory only, sorted by status into three tag-keyed
 * maps: running, finished and error. Adding a task or changing its state moves the record between
 * the maps, and lookups copy the values out so callers get lists they can change freely. Each map
 * has its own lock, and no method holds two locks at once, so reading several maps is not one
 * atomic step. The type and owner arguments are never read, so every caller sees the same task
 * set.
 */
package com.lzy.okserver.manager

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.lzy.okserver.roomdb.RoomOkTask
import com.lzy.okserver.roomdb.RoomOkTaskAndProgress
import com.lzy.okserver.roomdb.RoomOkTaskType
import com.dratanex.base.mvvm.ext.getTAG

// Status codes: 1 waiting, 3 paused, 4 error, 5 finished; anything else is kept as running.
class OkTaskMemoryProcessor : ITaskInternalProcessor<RoomOkTaskAndProgress> {
    /**
     * Tasks that are waiting, running or paused, keyed by tag. LinkedHashMap keeps insertion
     * order, so the lists returned later come out in the order tasks were added.
     */
    private val runningTaskList = LinkedHashMap<String, RoomOkTaskAndProgress>()
    private val finishTaskList = LinkedHashMap<String, RoomOkTaskAndProgress>()
    private val errorTaskList = LinkedHashMap<String, RoomOkTaskAndProgress>()
    private val wipLiveData = MutableLiveData<Int>()

    override fun restore(taskType: RoomOkTaskType, owner: String) {

    }

    override fun updateTaskWithoutSave(task: RoomOkTaskAndProgress) {
        updateTaskState(task)
    }


    override fun updateTaskProgress(task: RoomOkTaskAndProgress) {

    }

    /**
     * Puts each task into one map, chosen from its status at call time. A tag already held in
     * another map stays there, and getTask finds the running copy first.
     */
    override fun addTasks(tasks: List<RoomOkTaskAndProgress>) {
        tasks.forEach { p ->
            when (p.mRoomOkTask.status) {
                RoomOkTask.ERROR -> {
                    synchronized(errorTaskList) {
                        errorTaskList[p.tag] = p
                    }
                }
                RoomOkTask.FINISH -> {
                    synchronized(finishTaskList) {
                        finishTaskList[p.tag] = p
                    }
                }
                else -> {
                    synchronized(runningTaskList) {
                        runningTaskList[p.tag] = p
                    }
                }
            }

        }
    }

    override fun addTask(task: RoomOkTaskAndProgress) {
        addTasks(arrayListOf(task))
    }

    /**
     * Looks in the maps in order (running, then finished, then error) and returns the first match,
     * or null if no map holds the tag.
     */
    override fun getTask(taskTag: String): RoomOkTaskAndProgress? {
        return synchronized(runningTaskList) { runningTaskList[taskTag] }
            ?: synchronized(finishTaskList) { finishTaskList[taskTag] }
            ?: synchronized(errorTaskList) { errorTaskList[taskTag] }
    }

    /**
     * The map is chosen from the task's current status, not from where it was stored. For example,
     * a task stored as running whose status is now FINISH is looked for only in finishTaskList.
     */
    override fun deleteTask(task: RoomOkTaskAndProgress) {
        when (task.mRoomOkTask.status) {
            RoomOkTask.ERROR -> {
                synchronized(errorTaskList) {
                    errorTaskList.remove(task.tag)
                }
            }
            RoomOkTask.FINISH -> {
                synchronized(finishTaskList) {
                    finishTaskList.remove(task.tag)
                }
            }
            else -> {
                synchronized(runningTaskList) {
                    runningTaskList.remove(task.tag)
                }
                updateWipLiveData()
            }
        }

    }

    /**
     * remove returns the old value or null, and the synchronized block returns that result. The
     * elvis chain therefore tries the error map only when the running map had no such tag, then
     * tries the finished map.
     */
    override fun deleteTasks(tasks: List<RoomOkTaskAndProgress>) {
        tasks.forEach { p ->
            synchronized(runningTaskList) {
                runningTaskList.remove(p.tag)
            } ?: synchronized(errorTaskList) {
                errorTaskList.remove(p.tag)
            } ?: synchronized(finishTaskList) {
                finishTaskList.remove(p.tag)
            }
        }
        updateWipLiveData()
    }

    override fun deleteTasksByState(
        taskType: RoomOkTaskType,
        owner: String,
        state: Int
    ) {
        // ERROR and FINISH clear their whole map. Any other state removes only the running entries
        // with exactly that status. For example, state 3 drops paused tasks and keeps waiting ones
        // with status 1.
        when (state) {
            RoomOkTask.ERROR -> {
                synchronized(errorTaskList) {
                    errorTaskList.clear()
                }
            }
            RoomOkTask.FINISH -> {
                synchronized(finishTaskList) {
                    finishTaskList.clear()
                }
            }
            else -> {
                synchronized(runningTaskList) {
                    deleteTaskByState(runningTaskList.iterator(), state)

                }
                updateWipLiveData()
            }
        }

    }

    /**
     * Removes entries through the iterator, so the map is not changed outside the loop, which
     * would end the iteration with ConcurrentModificationException. The caller must hold the
     * runningTaskList lock.
     */
    private fun deleteTaskByState(
        iterator: MutableIterator<MutableMap.MutableEntry<String, RoomOkTaskAndProgress>>,
        state: Int
    ) {
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.value.mRoomOkTask.status == state) {
                iterator.remove()
            }
        }
    }

    override fun deleteAll(taskType: RoomOkTaskType, owner: String) {
        synchronized(finishTaskList) {
            finishTaskList.clear()
        }
        synchronized(errorTaskList) {
            errorTaskList.clear()
        }
        synchronized(runningTaskList) {
            runningTaskList.clear()
        }
        updateWipLiveData()
    }


    /**
     * Copies the maps one after another in the order running, finished, error. A task that moves
     * between maps during the call can be missed or listed twice.
     */
    override fun getAllTasks(taskType: RoomOkTaskType, owner: String): List<RoomOkTaskAndProgress> {
        val tasks = mutableListOf<RoomOkTaskAndProgress>()
        synchronized(runningTaskList) {
            tasks.addAll(runningTaskList.values)
        }
        synchronized(finishTaskList) {
            tasks.addAll(finishTaskList.values)
        }
        synchronized(errorTaskList) {
            tasks.addAll(errorTaskList.values)
        }
        return tasks
    }

    override fun getFinishTasks(
        taskType: RoomOkTaskType,
        owner: String
    ): List<RoomOkTaskAndProgress> {
        // Copies the values while the lock is held, and copies them again before returning, so the
        // result shares no storage with the map.
        val finishTaskList = synchronized(finishTaskList) {
            ArrayList(finishTaskList.values)
        }
        return ArrayList(finishTaskList)
    }

    /**
     * Error tasks count as running here, which matches getRunningCount.
     */
    override fun getRunningTasks(
        taskType: RoomOkTaskType,
        owner: String
    ): List<RoomOkTaskAndProgress> {
        val runningTasks = mutableListOf<RoomOkTaskAndProgress>()
        synchronized(runningTaskList) {
            runningTasks.addAll(runningTaskList.values)
        }
        synchronized(errorTaskList) {
            runningTasks.addAll(errorTaskList.values)
        }
        return runningTasks
    }

    override fun updateTasksProgress(tasks: List<RoomOkTaskAndProgress>) {
        TODO("Not yet implemented")
    }

    /**
     * Moves each task to the map that fits its new status. PAUSE goes from error back to running,
     * while ERROR and FINISH go out of running. Any other status, such as WAITING, changes
     * nothing, so a new waiting task must come in through addTask.
     */
    override fun updateTasksWithoutSave(tasks: List<RoomOkTaskAndProgress>) {
        Log.d(getTAG(), "pauseTasks:${tasks.size}")
        tasks.forEach { p ->
            when (p.mRoomOkTask.status) {
                RoomOkTask.PAUSE -> {
                    synchronized(errorTaskList) {
                        errorTaskList.remove(p.tag)
                    }
                    synchronized(runningTaskList) {
                        runningTaskList[p.tag] = p
                    }
                }
                RoomOkTask.ERROR -> {
                    synchronized(runningTaskList) {
                        runningTaskList.remove(p.tag)
                    }
                    synchronized(errorTaskList) {
                        errorTaskList[p.tag] = p
                    }
                }
                RoomOkTask.FINISH -> {
                    synchronized(runningTaskList) {
                        runningTaskList.remove(p.tag)
                    }
                    synchronized(finishTaskList) {
                        finishTaskList[p.tag] = p
                    }
                }
                else -> {

                }
            }

        }
        updateWipLiveData()
    }

    override fun updateTaskState(task: RoomOkTaskAndProgress) {
        updateTasksWithoutSave(arrayListOf(task))
    }

    override fun getTaskCountByState(
        taskType: RoomOkTaskType,
        owner: String,
        state: Int
    ): Int {
        // Reads the size without taking the lock, so the count can be out of date while another
        // thread is changing the map.
        when (state) {
            RoomOkTask.ERROR -> {
                return errorTaskList.size
            }
            RoomOkTask.FINISH -> {
                return finishTaskList.size
            }
            else -> {
                return runningTaskList.size
            }
        }
    }

    override fun getTaskListByState(
        taskType: RoomOkTaskType,
        owner: String,
        state: Int
    ): List<RoomOkTaskAndProgress> {
        return when (state) {
            RoomOkTask.ERROR -> {
                synchronized(errorTaskList) {
                    errorTaskList.values.toMutableList()
                }
            }
            RoomOkTask.FINISH -> {
                synchronized(finishTaskList) {
                    finishTaskList.values.toMutableList()
                }
            }
            else -> {
                synchronized(runningTaskList) {
                    runningTaskList.values.toMutableList()
                }
            }
        }

    }


    override fun getRunningCount(): Int {
        return runningTaskList.size + errorTaskList.size
    }

    /**
     * Returns a two-element array: index 0 is the running count and index 1 is the error count.
     */
    override fun getRunningCountAsync(): IntArray {
        return intArrayOf(runningTaskList.size) + intArrayOf(errorTaskList.size)
    }

    /**
     * Holds the running lock for the whole loop. pauseTask only sets status fields and changes no
     * map, so the loop over values stays valid.
     */
    override fun pauseAllTask() {
        synchronized(runningTaskList) {
            runningTaskList.values.forEach {
                pauseTask(it)

            }
        }
    }

    override fun pauseTask(task: RoomOkTaskAndProgress) {
        pauseTasks(arrayListOf(task))
    }

    /**
     * Changes only the status field and never moves a task between maps. An ERROR task set to
     * PAUSE stays in errorTaskList until updateTaskState moves it back to the running map.
     */
    override fun pauseTasks(tasks: List<RoomOkTaskAndProgress>) {
        Log.d(getTAG(), "pauseTasks:${tasks.size}")
        tasks.forEach { p ->
            if (p.mRoomOkTask.status != RoomOkTask.FINISH) {
                p.mRoomOkTask.status = RoomOkTask.PAUSE
            }
        }
    }

    /**
     * The ERROR check has to come before the status is overwritten. If the status were set to
     * WAITING first, the check would fail and the task would stay in errorTaskList.
     */
    override fun resumeTasks(tasks: List<RoomOkTaskAndProgress>) {
        Log.d(getTAG(), "resumeAllTask:${tasks.size}")
        tasks.forEach { p ->
            if (p.mRoomOkTask.status == RoomOkTask.ERROR) {
                synchronized(errorTaskList) {
                    errorTaskList.remove(p.tag)
                }
                synchronized(runningTaskList) {
                    runningTaskList[p.tag] = p
                }
            }
            if (p.mRoomOkTask.status != RoomOkTask.FINISH) {
                p.mRoomOkTask.status = RoomOkTask.WAITING
            }

        }
    }

    override fun resumeTask(task: RoomOkTaskAndProgress) {
        resumeTasks(arrayListOf(task))
    }

    /**
     * Clears the same three maps as deleteAll, but locks them in a different order. Each lock is
     * released before the next is taken, so the order cannot cause a deadlock.
     */
    override fun reset() {
        synchronized(runningTaskList) {
            runningTaskList.clear()
        }
        synchronized(errorTaskList) {
            errorTaskList.clear()
        }
        synchronized(finishTaskList) {
            finishTaskList.clear()
        }
        updateWipLiveData()
    }

    /**
     * Writes a debug log line. It is called after deletes, state updates and reset, but addTasks
     * and resumeTasks do not call it.
     */
    private fun updateWipLiveData() {
        Log.d(getTAG(), "updateWipLiveData")
    }
}
