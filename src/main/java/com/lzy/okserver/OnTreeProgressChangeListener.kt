/*
 * Callbacks for a task-and-progress record: one for state changes, and one that pairs the record
 * with a single progress update.
 */
package com.lzy.okserver

import com.lzy.okserver.roomdb.RoomOkTaskAndProgress
import com.lzy.okserver.roomdb.RoomProgress

interface OnTreeProgressChangeListener {
    fun onTreeStatesChange(task: RoomOkTaskAndProgress)
    fun onTreeProgressChange(task: RoomOkTaskAndProgress, progress: RoomProgress)
}
