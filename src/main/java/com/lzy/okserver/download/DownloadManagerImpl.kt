package com.lzy.okserver.download

import android.os.Environment
import com.lzy.okserver.OnTreeProgressChangeListener
import com.lzy.okserver.manager.OkTaskManager
import com.lzy.okserver.operation.IProgressTaskHandler
import com.lzy.okserver.roomdb.RoomOkTaskAndProgress
import com.lzy.okserver.roomdb.RoomOkTaskType
import java.io.File

/**
 * Downloads from the NAS: each task is a MultiProgressDownloadOperation on the download pool.
 * Reach it through downloadManagerWrapper, which hands every call to this manager's thread.
 */
class DownloadManagerImpl : OkTaskManager(RoomOkTaskType.HTTP_DOWNLOAD, "Download-Handler-Thread"),
    DownloadManager<RoomOkTaskAndProgress> {

    val downloadManagerWrapper: DownloadManager<RoomOkTaskAndProgress> = DownloadManagerWrapper(this, handler)

    override fun createOperation(
        task: RoomOkTaskAndProgress,
        treeListener: OnTreeProgressChangeListener?
    ): IProgressTaskHandler<RoomOkTaskAndProgress> = MultiProgressDownloadOperation(task, treeListener)

    override fun setTreeListener(
        operation: IProgressTaskHandler<RoomOkTaskAndProgress>,
        listener: OnTreeProgressChangeListener?
    ) {
        (operation as MultiProgressDownloadOperation).treeNodeListener = listener
    }

    /** Download/Dratanex on the phone's shared storage. */
    override fun getFolder(): String =
        File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Dratanex").absolutePath
}
