/*
 * Downloads one file described by a RoomProgress over HTTP, resuming from its saved byte offset
 * with a Range header and writing into a RandomAccessFile at that offset. execute queues a
 * priority runnable on the shared thread pool. beforeRun settles the target path and reports the
 * start. runTask requests the bytes, checks the response and the resume point, streams the body
 * into the file, and ends in pause, finish or error. Each outcome goes through a post helper that
 * writes the progress row to the Room database and then tells the optional listener; the volatile
 * needStop flag, set by stop from another thread, silences every helper except postOnFinish.
 */
package com.lzy.okserver.download

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log

import com.lzy.okgo.OkGo
import com.lzy.okgo.convert.StringConvert
import com.lzy.okgo.exception.HttpException
import com.lzy.okgo.exception.OkGoException
import com.lzy.okgo.exception.ServerException
import com.lzy.okgo.exception.StorageException
import com.lzy.okgo.listener.RoomProgressListener
import com.lzy.okgo.request.GetRequest
import com.lzy.okgo.utils.FileListUtil
import com.lzy.okgo.utils.HttpUtils
import com.lzy.okgo.utils.IOUtils
import com.lzy.okgo.utils.OkLogger
import com.lzy.okserver.operation.IProgressTaskHandler
import com.lzy.okserver.roomdb.RoomOkDataBase
import com.lzy.okserver.roomdb.RoomProgress
import com.lzy.okserver.thread.TagPriorityRunnable
import com.lzy.unitprogress.task.AbstractOkTask

import java.io.BufferedInputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.util.concurrent.ThreadPoolExecutor

import okhttp3.Response
import okhttp3.ResponseBody

import org.json.JSONObject

class ProgressDownloadTask(
    progress: RoomProgress,
    val threadPool: ThreadPoolExecutor,
    var listener: RoomProgressListener<RoomProgress>? = null
) : AbstractOkTask(),
    IProgressTaskHandler<RoomProgress> {

    private var progress: RoomProgress = progress
    /**
     * Written by stop on the caller's thread and read by the worker thread, hence volatile; while
     * true, postPause, postOnStart, postLoading and postOnError return without touching the
     * database or listener.
     */
    @Volatile
    var needStop = false

    val MAX_RETRY_COUNT: Int = 3
    /**
     * Shared by the BufferedInputStream and the copy buffer, so each loop pass writes at most 8192
     * bytes.
     */
    private val BUFFER_SIZE: Int = 8192
    var retryCount: Int = 0
    val TAG = "DownloadProgressTask"

    /**
     * Built once, so stop can pass this same instance to threadPool.remove.
     */
    private val tagPriorityRunnable =
        TagPriorityRunnable(progress.tag, this.progress.priority, this)

    override fun execute() {
        // Clears an earlier stop so callbacks flow again when a paused task is queued anew.
        needStop = false
        threadPool.execute(tagPriorityRunnable)
    }

    override fun stop() {
        needStop = true
        // remove only takes out a runnable still waiting in the queue; a running download is
        // halted by the status change below instead.
        threadPool.remove(tagPriorityRunnable)
        if (progress.status == RoomProgress.WAITING) {
            postPause(progress)
        } else if (progress.status == RoomProgress.LOADING) {
            // Setting PAUSE makes the copy loop in download exit after its current read, and
            // runTask then takes its pause branch.
            progress.speed = 0
            progress.status = RoomProgress.PAUSE
        } else {
            OkLogger.w("only the task with status WAITING(1) or LOADING(2) can pause, current status is " + progress.status)
        }
    }

    override fun beforeRun() {
        Log.d("OkGo", "beforeRun:" + progress.fileName)
        // With no target path yet, a non-empty previousPath is passed through createOrRenameFile
        // and both the path and the name come from the file it returns.
        if (progress.filePathTo.length == 0) {
            progress.previousPath?.let {
                if (it.isNotEmpty()) {
                    val createOrRenameFile: File = FileListUtil.createOrRenameFile(File(it))
                    progress.filePathTo = createOrRenameFile.absolutePath
                    progress.fileName = createOrRenameFile.name
                }
            }
        }
        postOnStart(progress)
    }

    override fun runTask() {
        val response: Response
        val randomAccessFile: RandomAccessFile
        // currentSize is the resume point; a negative value cannot be resumed.
        var currentOffset: Long = progress.currentSize
        if (currentOffset < 0) {
            val e: OkGoException = OkGoException.BREAKPOINT_EXPIRED()
            postOnError(progress, e)
            return
        }
        // A partial download whose file has vanished restarts from zero: progress is reset and
        // saved, so the Range header below asks for "bytes=0-".
        if (currentOffset > 0 && !TextUtils.isEmpty(progress.filePathTo)
            && !File(progress.filePathTo).exists()
        ) {
            progress.filePathTo = FileListUtil.createOrRenameFile(progress.previousPath)
            progress.status = RoomProgress.NONE
            progress.currentSize = 0
            currentOffset = 0
            progress.fraction = 0f
            progress.speed = 0
            updateDatabase(progress)
        }
        try {
            // Encrypted downloads use their own endpoint and add the crypto token; both kinds send
            // the source path and uuid as parameters.
            val request: GetRequest<String> = if (progress.encrypt) {
                OkGo.get<String>(progress.url + "/v1/crypto/download")
                    .params("path", progress.filePathFrom)
                    .params("uuid", progress.uuid)
                    .params("crypto_token", progress.encryptToken)
            } else {
                OkGo.get<String>(progress.url + "/v1/file/download")
                    .params("path", progress.filePathFrom)
                    .params("uuid", progress.uuid)
            }
            retryCount =  2
            // An open-ended range asks for everything from the offset, e.g. offset 500 gives
            // "bytes=500-".
            request.headers("Range", "bytes=$currentOffset-")
            response = request.execute()
        } catch (e: IOException) {
            postOnError(progress, e)
            return
        }

        val code = response.code
        // Only 404 and 5xx codes are rejected here; other codes go on to the body checks.
        if (code == 404 || code >= 500) {
            postOnError(progress, HttpException(response))
            IOUtils.closeQuietly(response)
            return
        }
        val body: ResponseBody? = response.body
        if (body == null) {
            postOnError(progress, HttpException("response body is null"))
            return
        }
        try {
            // json error
            if (body.contentType()!!.toString().contains("application/json")) {
                val json = StringConvert().convertResponse(response)
                val jsonObject = JSONObject(json)
                val error: ServerException =
                    OkGoException.DOWNLOAD_FAILED(jsonObject.getInt("code"), jsonObject.getString("msg"))
                postOnError(progress, error)
                OkGo.getInstance().handleServerException(error);
                IOUtils.closeQuietly(body)
                return
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }

        // contentLength is -1 when unknown. It fills totalSize only when none is stored, so a
        // resumed task keeps the full size: resuming at 500 of 1000, the server's 500 is ignored
        // and totalSize stays 1000.
        val totalLength: Long = body.contentLength()
        if (progress.totalSize <= 0) {
            progress.totalSize = totalLength
        }

        if (TextUtils.isEmpty(progress.fileName)) {
            progress.fileName = HttpUtils.getNetFileName(response, progress.url)
        }
        if (!IOUtils.createFolder(progress.folder)) {
            postOnError(progress, StorageException.NOT_AVAILABLE())
            IOUtils.closeQuietly(body)
            return
        }
        if (TextUtils.isEmpty(progress.filePathTo)) {
            progress.filePathTo =
                FileListUtil.createOrRenameFile(progress.previousPath)
        }
        val file = File(progress.filePathTo)
        // A non-zero offset needs the partial file on disk to append to.
        if (currentOffset > 0 && !file.exists()) {
            val e: OkGoException = OkGoException.BREAKPOINT_EXPIRED()
            postOnError(progress, e)
            IOUtils.closeQuietly(body)
            return
        }
        // An offset past the known size cannot be a valid resume point.
        if (progress.totalSize >= 0 && currentOffset > progress.totalSize) {
            postOnError(progress, OkGoException.BREAKPOINT_EXPIRED())
            IOUtils.closeQuietly(body)
            return
        }
        // A fresh start deletes any old file so stale bytes past the new data cannot remain.
        if (currentOffset == 0L && file.exists()) IOUtils.delFileOrFolder(file)
        // Offset equal to the total leaves nothing to fetch; the file counts as done only if its
        // length matches.
        if (currentOffset == progress.totalSize && currentOffset > 0) {
            if (file.exists() && currentOffset == file.length()) { //已经下载完了
                postOnFinish(progress, file)
            } else {
                postOnError(progress, OkGoException.BREAKPOINT_EXPIRED())
            }
            IOUtils.closeQuietly(body)
            return
        }
        try {
            // "rw" creates the file if absent, and seek puts the first write at the resume offset.
            randomAccessFile = RandomAccessFile(file, "rw")
            randomAccessFile.seek(currentOffset)
            progress.currentSize = currentOffset
        } catch (e: Exception) {
            postOnError(progress, e)
            IOUtils.closeQuietly(body)
            return
        }
        try {
            // Saves the resolved size, path and name before any bytes arrive.
            updateDatabase(progress)
            download(body.byteStream(), randomAccessFile, progress)
        } catch (e: IOException) {
            // The return skips the close at the end, so the file is closed here; finally closes
            // the body on every path.
            IOUtils.closeQuietly(randomAccessFile)
            postOnError(progress, e)
            return
        } finally {
            IOUtils.closeQuietly(body)
        }
        // Status 3 here means stop() ended the loop. Status 2 means the stream reached its end, so
        // the file length must equal a known total. For example, 800 of 1000 bytes is an error.
        if (progress.status == RoomProgress.PAUSE) {
            postPause(progress)
        } else if (progress.status == RoomProgress.LOADING) {
            // A negative totalSize means the length was unknown, so any stream that reached its
            // end is accepted.
            if (progress.totalSize < 0 || randomAccessFile.length() == progress.totalSize) {
                postOnFinish(progress, file)
            } else {
                postOnError(progress, OkGoException.BREAKPOINT_EXPIRED())
            }
        } else {
            // Reached when download returned before setting LOADING, as with a null stream, or
            // when the status became something other than PAUSE or LOADING.
            postOnError(progress, OkGoException.UNKNOWN())
        }
        IOUtils.closeQuietly(randomAccessFile)
    }

    @Throws(IOException::class)
    private fun download(
        input: InputStream?, out: RandomAccessFile?, progress: RoomProgress
    ) {
        if (input === null || out === null) {
            return
        }
        progress.status = RoomProgress.LOADING
        val buffer = ByteArray(BUFFER_SIZE)
        var len: Int
        val bufferedInput = BufferedInputStream(input, BUFFER_SIZE)
        try {
            // The read comes before the status check, so once the status leaves LOADING the chunk
            // just read is neither written nor counted.
            while (bufferedInput.read(buffer, 0, BUFFER_SIZE).also { len = it } != -1 && progress.status == RoomProgress.LOADING) {
                out.write(buffer, 0, len)
                // The chunk length and total go to changeProgress, and the callback routes its
                // updates through postLoading, which saves the row and notifies the listener.
                RoomProgress.changeProgress(progress, len.toLong(), progress.totalSize,
                    object : RoomProgress.Action {
                        override fun call(progress: RoomProgress) {
                            this@ProgressDownloadTask.postLoading(progress)
                        }
                    })
            }
        } finally {
            // Both streams are closed even when a write throws; the RandomAccessFile stays open
            // for runTask to check its length.
            IOUtils.closeQuietly(bufferedInput)
            IOUtils.closeQuietly(input)
        }
    }

    override fun afterTask() {
        Log.d("OkGo", "afterTask:" + progress.fileName)
    }

    /**
     * Lets a handler read or replace the record that every later step and post helper uses.
     */
    override var task: RoomProgress
        get() = progress
        set(value) {
            progress = value
        }

    private fun postPause(progress: RoomProgress) {
        // After stop this returns at once, so nothing is saved or reported here.
        if (needStop) {
            return
        }
        progress.speed = 0
        progress.status = RoomProgress.PAUSE
        progress.exception = null
        updateDatabase(progress)
        listener?.onProgress(progress)
    }

    private fun postOnStart(progress: RoomProgress) {
        if (needStop) {
            return
        }
        updateDatabase(progress)
        listener?.onStart(progress)
    }

    private fun postLoading(progress: RoomProgress) {
        if (needStop) {
            return
        }
        // 更新数据库
        updateDatabase(progress)
        listener?.onProgress(progress)
    }

    private fun postOnError(progress: RoomProgress, throwable: Throwable?) {
        if (needStop) {
            return
        }
        // Speed is zeroed and the exception kept on the record, so the saved row shows why the
        // task failed.
        progress.speed = 0
        progress.status = RoomProgress.ERROR
        progress.exception = throwable
        updateDatabase(progress)
        listener?.onError(progress)
    }

    /**
     * Unlike the other helpers there is no needStop check, so a finished download is always saved
     * and reported.
     */
    private fun postOnFinish(progress: RoomProgress, file: File?) {
        progress.speed = 0
        progress.fraction = 1.0f
        progress.status = RoomProgress.FINISH
        progress.finishDate = System.currentTimeMillis()
        progress.exception = null
        updateDatabase(progress)
        // Sent after the database write so the saved row already shows FINISH when the file is
        // announced.
        noticeSystemScan(progress.filePathTo)
        listener?.onFinish(progress)
    }

    private fun updateDatabase(progress: RoomProgress) {
        val roomProgressDao = RoomOkDataBase.getInstance().roomProgressDao
        roomProgressDao.update(progress)
    }

    fun noticeSystemScan(filePath: String) {
        val uri = Uri.parse("file://$filePath")
        val intent = Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri)
        val okGo = OkGo.getInstance()
        val context = okGo.getContext()
        context.sendBroadcast(intent)
    }

}
