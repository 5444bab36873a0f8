package com.lzy.okserver.upload

import com.lzy.okgo.task.PriorityRunnable
import com.lzy.okserver.OnTreeProgressChangeListener
import com.lzy.okserver.manager.OkTaskManager
import com.lzy.okserver.manager.ThreadPoolUtils
import com.lzy.okserver.operation.IProgressTaskHandler
import com.lzy.okserver.roomdb.RoomOkTaskAndProgress
import com.lzy.okserver.roomdb.RoomOkTaskKind
import com.lzy.okserver.roomdb.RoomOkTaskType
import com.lzy.unitprogress.upload.RoomFolderListFileTaskForUpload
import com.lzy.unitprogress.upload.RoomUploadAddFolderRunnable
import com.lzy.unitprogress.upload.UploadAddFileRequest

/**
 * Uploads to the NAS: each task is a MultiProgressUploadOperation on the upload pool. Reach it
 * through uploadManagerWrapper, which hands every call to this manager's thread.
 */
class UploadManagerImpl : OkTaskManager(RoomOkTaskType.HTTP_UPLOAD, "Upload-Handler-Thread"),
    UploadManager<RoomOkTaskAndProgress> {

    val uploadManagerWrapper: UploadManager<RoomOkTaskAndProgress> = UploadManagerWrapper(this, handler)

    override fun createOperation(
        task: RoomOkTaskAndProgress,
        treeListener: OnTreeProgressChangeListener?
    ): IProgressTaskHandler<RoomOkTaskAndProgress> = MultiProgressUploadOperation(task, treeListener)

    override fun setTreeListener(
        operation: IProgressTaskHandler<RoomOkTaskAndProgress>,
        listener: OnTreeProgressChangeListener?
    ) {
        (operation as MultiProgressUploadOperation).treeNodeListener = listener
    }

    /**
     * A folder task that has no progress yet is listed on the list-file pool first, which adds it
     * when done; any other task is added as it is.
     */
    override fun addFolderUploadTask(task: RoomOkTaskAndProgress) {
        if (task.mRoomOkTask.taskKindClass == RoomOkTaskKind.FOLDER && !task.hasProgress()) {
            ThreadPoolUtils.instance.listFileThreadPool.execute(
                PriorityRunnable(task.mRoomOkTask.priority.toInt(), RoomFolderListFileTaskForUpload(task))
            )
        } else {
            addTask(task)
        }
    }

    override fun addCreateFolderUploadTask(baseUrl: String, request: UploadAddFileRequest) {
        ThreadPoolUtils.instance.serverRemoteTaskPool.execute(RoomUploadAddFolderRunnable(baseUrl, request))
    }
}
