/*
 * Declares storage operations over two record kinds: parent tasks P, which are looked up by tag or
 * by task type, owner and state, and child records C, which are looked up by owner and state alone
 * or by tag. Parent and child writes are declared separately, so each implementation decides
 * whether writing one also writes the other. Both getTask and getChildTask return null when no
 * record has the tag.
 */
package com.lzy.okserver.manager

import com.lzy.okserver.roomdb.RoomOkTaskType

interface ITaskDbProcessor<P,C> {
    fun updateTaskProgress(task: P)
    fun updateTasksProgress(tasks: List<P>)
    /**
     * Null when no task has this tag, as for getChildTask.
     */
    fun getTask(taskTag: String): P?
    fun deleteTask(task: P)
    fun deleteTasks(tasks: List<P>)
    fun addTask(task: P)
    fun addTasks(tasks: List<P>)
    fun getTaskListByState(
        taskType: RoomOkTaskType,
        owner: String,
        state: Int): List<P>
    fun getRunningTasks(taskType: RoomOkTaskType, owner: String): List<P>
    fun getFinishTasks(taskType: RoomOkTaskType, owner: String): List<P>
    fun getAllTasks(taskType: RoomOkTaskType, owner: String): List<P>
    /**
     * Despite the "Tasks" names, these four methods return child records C, filtered only by owner
     * and, where given, state, never by task type.
     */
    fun getAllFinishTasks(owner:String):List<C>
    fun getAllRunningTasks(owner:String):List<C>
    fun getChildAllTasks(owner:String):List<C>
    fun getChildTaskListByState(owner:String,state:Int):List<C>
    /**
     * 根据类型删除P
     */
    fun deleteTasksByState(taskType:RoomOkTaskType, owner:String, state:Int)
    /**
     * 根据owner以及类型删除所有Tasks
     */
    fun deleteAll(taskType:RoomOkTaskType, owner:String)

    /**
     * 根据类型进行数量查询
     */
    fun getTaskCountByState(taskType: RoomOkTaskType,owner:String,state: Int): Int

    fun resetTasksLastRefreshTime(taskType: RoomOkTaskType,owner:String)

    fun resetTasksStatus(taskType: RoomOkTaskType,owner:String)

    fun deleteChildAll(owner:String)

    fun deleteChildTasksByState(owner:String,state:Int)

    fun deleteChildTask(task: C)

    fun deleteChildTasks(tasks: List<C>)
    /**
     * Null when no child has this tag.
     */
    fun getChildTask(taskTag: String): C?
    fun addChildTask(task: C)
    fun addChildTasks(tasks: List<C>)
    /**
     * Takes child records, unlike updateTasksProgress, which takes parents.
     */
    fun updateAllTasksProgress(tasks: List<C>)
    fun updateChildTaskProgress(task: C)
    fun updateParentTasks(tasks: List<P>)
    fun updateParentTask(task: P)
}
