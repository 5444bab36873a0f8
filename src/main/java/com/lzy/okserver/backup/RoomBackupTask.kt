/*
 * Uploads one local file to a backup server in byte ranges, keeping a RoomBackupProgress record in
 * a Room database and a listener up to date along the way. execute() queues a TagPriorityRunnable
 * built around this task on the shared pool. When the task runs, runTask checks the path and the
 * saved resume position, computes an MD5 if none is stored, and asks the server whether an
 * identical file already exists; if not, it posts chunks in order and advances currentSize after
 * each accepted one. Every post helper writes the record to the database before calling the
 * listener. stop() sets the status to PAUSE, which ends the chunk loop and makes the upload
 * interceptor cancel the request in flight.
 */
package com.lzy.okserver.backup

import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.Log
import com.lzy.okgo.OkGo
import com.lzy.okgo.R
import com.lzy.okgo.adapter.Call
import com.lzy.okgo.convert.StringConvert
import com.lzy.okgo.exception.HttpException
import com.lzy.okgo.exception.OkGoException
import com.lzy.okgo.exception.ServerException
import com.lzy.okgo.listener.RoomProgressListener
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Progress
import com.lzy.okgo.request.base.ProgressRequestBody
import com.lzy.okgo.utils.DeviceUtils
import com.lzy.okgo.utils.FileListUtil
import com.lzy.okgo.utils.IOUtils
import com.lzy.okgo.utils.OkLogger
import com.lzy.okserver.Transfer
import com.lzy.okserver.TransferConfig
import com.lzy.okserver.operation.IProgressTaskHandler
import com.lzy.okserver.roomdb.RoomBackupProgress
import com.lzy.okserver.roomdb.RoomOkDataBase
import com.lzy.okserver.thread.TagPriorityRunnable
import com.lzy.unitprogress.task.AbstractOkTask
import com.lzy.unitprogress.task.OkTaskCallBack
import com.dratanex.base.utils.ContextUtils
import java.io.File
import java.util.concurrent.ThreadPoolExecutor
import kotlin.math.min
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

class RoomBackupTask : AbstractOkTask, IProgressTaskHandler<RoomBackupProgress> {
    /**
     * The one mutable record that the chunk loop, the upload interceptor, stop() and the database
     * writes all act on; the task setter can swap it out.
     */
    private var progress: RoomBackupProgress
    var listener: RoomProgressListener<RoomBackupProgress>?
    private val tagPriorityRunnable: TagPriorityRunnable
    /**
     * Counts restarts made through redoTaskFromZero; both upload paths only restart while it is
     * below 3, and nothing in this class resets it.
     */
    var retryCount = 0

    /**
     * Fills in path, size and name only when the trimmed path is non-empty and names a readable
     * regular file; otherwise it logs and leaves the record untouched. The restart path calls it
     * again to reread totalSize.
     */
    fun setFilePath(filePath: String) {
        if (!TextUtils.isEmpty(filePath.trim())) {
            val file = File(filePath)
            if (file.exists() && file.isFile && file.canRead()) {
                progress.filePathFrom = filePath
                progress.totalSize = file.length()
                progress.fileName = file.name
            } else {
                OkLogger.w("file not exist or not a file")
            }
        } else {
            OkLogger.w("filePath is null, ignored!")
        }
    }

    val threadPool: ThreadPoolExecutor
    private var type = 0

    /**
     * Set by stop() and cleared again by execute() and by the restart callback.
     */
    var needStop = false

    /**
     * The call for the chunk being sent, kept so releaseResource can cancel it.
     */
    private var mRequestCall: Call<*>? = null

    constructor(progress: RoomBackupProgress, threadPool: ThreadPoolExecutor, listener: RoomProgressListener<RoomBackupProgress>? = null) {
        this.progress = progress
        this.threadPool = threadPool
        this.listener = listener
        // The runnable is built once from the current tag and priority, so stop() can remove this
        // same object from the pool queue.
        tagPriorityRunnable = TagPriorityRunnable(progress.tag, progress.priority, this)
    }

    override fun beforeRun() {}

    override fun execute() {
        // Cleared before queueing so a task that was stopped earlier can be queued again.
        needStop = false
        threadPool.execute(tagPriorityRunnable)
    }

    override fun runTask() {
        Log.d("dzp", Thread.currentThread().name + "beforeRun()")
        val filePath = progress.filePathFrom
        // An empty or whitespace-only path fails at once, with step reset to 0.
        if (TextUtils.isEmpty(filePath.trim())) {
            progress.step = 0
            postOnError(progress, OkGoException.FILE_PATH_WRONG())
            return
        }

        val file = File(progress.filePathFrom)
        if (!file.exists() || !file.isFile || !file.canRead()) {
            progress.step = 0
            postOnError(progress, OkGoException.FILE_PATH_NOT_EXIST())
            deleteChildTask(progress)
            return
        }

        // A negative currentSize means the saved breakpoint can't be used, and an endPosition past
        // totalSize lies beyond the file's current length; both fail without sending anything.
        if (progress.currentSize < 0) {
            progress.step = 0
            postOnError(progress, OkGoException.BREAKPOINT_EXPIRED())
            return
        } else if (progress.endPosition > progress.totalSize) {
            progress.step = 0
            postOnError(progress, OkGoException.BREAKPOINT_OUT_OF_RANGE())
            return
        }

        progress.status = Progress.LOADING
        postLoading(progress)

        // Computed only when missing and then kept on the record, so a resumed task reuses it;
        // getHttpParams sends it with both the check and the uploads.
        if (TextUtils.isEmpty(progress.md5)) {
            progress.md5 = FileListUtil.getFileMD5(File(progress.filePathFrom))
        }

        // check remote whether file exist
        try {
            // Any failure in remoteCheckFile arrives here as an exception, so the error is posted
            // and the task ends. A true result finishes the task without uploading a byte.
            val remoteExit = remoteCheckFile()
            OkLogger.w("remoteExit exits:$remoteExit")
            if (remoteExit) {
                postOnFinish(progress)
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            OkLogger.w("remoteExit Exception:" + e.message)
            postOnError(progress, e)
            return
        }
        progress.status = Progress.LOADING
        postLoading(progress)

        // upload file
        if (progress.step >= 1) {
            releaseResource()
            return
        }
        var currentSize = progress.currentSize
        // A zero-length file takes a single empty request, because the loop below would never run
        // when totalSize is 0.
        if (currentSize == 0L && progress.totalSize == 0L) {
            if (uploadZeroSizeFile()) {
                postOnFinish(progress)
            }
        } else {
            // Ranges are inclusive, hence end - 1. For example, totalSize 10 with a chunk size of
            // 4 sends 0..3, 4..7 and 8..9. The loop also ends when stop() moves the status away
            // from LOADING or when a chunk fails.
            while (progress.status == Progress.LOADING && currentSize < progress.totalSize) {
                val uploadSizePerRequest = min(progress.totalSize - currentSize, TransferConfig.UPLOAD_CHUNK_SIZE)
                val end = currentSize + uploadSizePerRequest
                if (uploadByBlock(currentSize, end - 1)) {
                    currentSize = end
                    progress.currentSize = currentSize
                    // The action ignores its argument and posts this task's own record.
                    RoomBackupProgress.changeProgress(progress, uploadSizePerRequest, progress.totalSize, object : RoomBackupProgress.Action {
                        override fun call(progress: RoomBackupProgress) {
                            postLoading(this@RoomBackupTask.progress)
                        }
                    })
                } else {
                    break
                }
            }
            // Finishes only when every byte has been accepted. After a pause or a failure,
            // currentSize stays at the end of the last accepted chunk, ready for a resume.
            if (progress.currentSize == progress.totalSize) {
                postOnFinish(progress)
            }
        }
        releaseResource()
    }

    /**
     * Sends start=0 and end=0 with an empty body, and returns true only when the JSON reply
     * carries code 200.
     */
    private fun uploadZeroSizeFile(): Boolean {
        val response = try {
            val post = OkGo.post<String>(progress.url + "/v1/file/backup/upload")
            val params = getHttpParamsWithMTime(progress)
            params.put("start", 0)
            params.put("end", 0)
            post.params(params)
            post.isSpliceUrl(true)
            post.upRequestBody(ByteArray(0).toRequestBody("application/octet-stream".toMediaTypeOrNull(), 0, 0))
            post.converter(StringConvert())
            post.adapt().execute()
        } catch (e: Exception) {
            postOnError(progress, e)
            return false
        }
        val code = response.code()
        // Only 404 and 5xx statuses count as HTTP failures here; any other status goes on to the
        // JSON check.
        if (code == 404 || code >= 500) {
            progress.currentSize = 0
            progress.fraction = 0f
            postOnError(progress, HttpException(response))
            return false
        }
        val s: String? = response.body()
        if (s == null) {
            progress.currentSize = 0L
            progress.fraction = 0f
            postOnError(progress, HttpException("response body is null"))
            return false
        }
        try {
            val jsonObject = JSONObject(s)
            val resCode = jsonObject.getInt("code")
            val msg = jsonObject.getString("msg")
            if (resCode == 200) {
                progress.currentSize = 0L
                progress.fraction = 1f
                postLoading(progress)
                return true
            } else {
                progress.currentSize = 0L
                progress.fraction = 0f
                // For the listed codes, while retryCount is below 3, no error is posted. The
                // restart is only registered for when the task stops, and this method still
                // returns false.
                if (retryCount < 3 && (resCode == ServerException.SERVER_CODE_4004 || resCode == ServerException.SERVER_CODE_5015 || resCode == ServerException.SERVER_CODE_4100)) {
                    redoTaskFromZero(retryCount)
                } else {
                    postOnError(progress, OkGoException.UPLOAD_FAILED(resCode, msg))
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            progress.currentSize = 0L
            progress.fraction = 0f
            postOnError(progress, HttpException("response body is not json"))
        }
        return false
    }

    /**
     * mtime is sent in whole seconds: a lastModified of 1700000000123 ms becomes 1700000000.
     */
    private fun getHttpParamsWithMTime(progress: RoomBackupProgress): HttpParams {
        val params = getHttpParams(progress)
        params.put("size", progress.totalSize)
        params.put("mtime", File(progress.filePathFrom).lastModified() / 1000)
        params.put("origin", "Android")
        params.put("uuid", Transfer.getInstance().backupStateManager.userConfig.diskBean?.uuid)
        return params
    }

    /**
     * backupType 1000 and above builds the remote path as "/" + folder + "/" + file name and takes
     * id and alias from two string resources. Lower types send the local path without the
     * external-storage root, so "<root>/DCIM/a.jpg" becomes "/DCIM/a.jpg".
     */
    private fun getHttpParams(progress: RoomBackupProgress): HttpParams {
        val params = HttpParams()
        if (progress.backupType >= 1000) {
            var deviceName = DeviceUtils.getDeviceName(ContextUtils.getContext())
            if (TextUtils.isEmpty(deviceName)) deviceName = Build.MODEL
            var comeFrom = ContextUtils.getString(R.string.ok_wx_comefrom, deviceName)
            comeFrom = comeFrom + ContextUtils.getString(R.string.ok_wx)
            val path = "/" + progress.folder + "/" + File(progress.filePathFrom).name
            params.put("id", comeFrom)
            params.put("path", path)
            OkLogger.d("device:$comeFrom")
            params.put("alias", comeFrom)
            params.put("md5", progress.md5)
            OkLogger.d("device:$comeFrom")
        } else {
            var deviceName = DeviceUtils.getDeviceName(ContextUtils.getContext())
            if (TextUtils.isEmpty(deviceName)) deviceName = Build.MODEL
            val comeFrom = ContextUtils.getString(R.string.ok_comefrom, deviceName)
            params.put("path", progress.filePathFrom.replace(SDCARD_ROOT, ""))
            params.put("md5", progress.md5)
            params.put("id", comeFrom)
            params.put("alias", comeFrom)
            OkLogger.d("device:$comeFrom")
        }
        return params
    }

    /**
     * Doesn't restart at once. It installs an OkTaskCallBack whose onTaskStop resets offsets,
     * pointInfo and endPosition, rereads the size, posts WAITING, bumps retryCount and calls run()
     * on the calling thread; when onTaskStop fires is up to AbstractOkTask.
     */
    private fun redoTaskFromZero(retryCount: Int) {
        if (retryCount >= 3) {
            return
        }
        setOkTaskCallBack(object : OkTaskCallBack {
            override fun onTaskStop() {
                // Cleared first so this callback can fire only once for this restart.
                setOkTaskCallBack(null)
                if (this@RoomBackupTask.retryCount >= 3) {
                    return
                }
                progress.status = Progress.NONE
                progress.currentSize = 0
                progress.step = 0
                progress.pointInfo = null
                progress.endPosition = 0
                setFilePath(progress.filePathFrom)
                progress.fraction = 0f
                progress.speed = 0
                postStart(progress)
                this@RoomBackupTask.retryCount++
                this@RoomBackupTask.needStop = false
                run()

            }

            override fun onTaskStart() {

            }
        })

    }

    /**
     * 上传时检查文件有没有存在
     */
    @Throws(Exception::class)
    private fun remoteCheckFile(): Boolean {
        try {
            val get = OkGo.get<String>(progress.url + "/v1/file/backup/check")
            val params = getHttpParams(progress)
            params.put("uuid", Transfer.getInstance().backupStateManager.userConfig.diskBean?.uuid)
            get.params(params)
            get.converter(StringConvert())
            val response = get.adapt().execute()
            val code = response.code()
            // This path throws, so the caller posts the error and stops the task.
            if (code == 404 || code >= 500) {
                throw HttpException(response)
            }
            val s: String? = response.body()
            if (s == null) {
                throw HttpException("response body is null")
            }
            try {
                val jsonObject = JSONObject(s)
                val resCode = jsonObject.getInt("code")
                val msg = jsonObject.getString("msg")
                if (resCode == 200) {
                    val data = jsonObject.getJSONObject("data")
                    //0:不存在 1:存在
                    val exit = data.getInt("identical")
                    return exit == 1
                } else {
                    throw HttpException("response code is not 200")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                throw HttpException("response body is not json")
            }
        } catch (e: Exception) {
            throw HttpException(e.message)
        }
    }

    /**
     * start and end are inclusive, so 0..3 reads 4 bytes. The length goes through toInt, so one
     * chunk must fit in an Int.
     */
    private fun uploadByBlock(start: Long, end: Long): Boolean {
        val response = try {
            val post = OkGo.post<String>(progress.url + "/v1/file/backup/upload")
            val params = getHttpParamsWithMTime(progress)
            params.put("start", start)
            params.put("end", end)
            post.params(params)
            post.isSpliceUrl(true)
            val bytes = IOUtils.getBlock(start, File(progress.filePathFrom), (end - start + 1).toInt())
            post.upRequestBody(bytes.toRequestBody("application/octet-stream".toMediaTypeOrNull(), 0, bytes.size))
            post.converter(StringConvert())
            val call = post.adapt()
            // Runs on each upload progress callback and cancels the call once the record has left
            // LOADING, for example after stop().
            post.uploadInterceptor(object : ProgressRequestBody.UploadInterceptor {
                override fun uploadProgress(progress: Progress) {
                    if (call.isCanceled) {
                        return
                    }
                    if (this@RoomBackupTask.progress.status != Progress.LOADING) {
                        call.cancel()
                    }
                }
            })
            // Stored before execute() so releaseResource can reach it while the upload is still
            // running.
            mRequestCall = call
            call.execute()
        } catch (e: Exception) {
            postOnError(progress, e)
            return false
        }
        val code = response.code()
        if (code == 404 || code >= 500) {
            postOnError(progress, HttpException(response))
            return false
        }
        val s: String? = response.body()
        if (s == null) {
            postOnError(progress, HttpException("response body is null"))
            return false
        }
        try {
            val jsonObject = JSONObject(s)
            val resCode = jsonObject.getInt("code")
            val msg = jsonObject.getString("msg")
            if (resCode == 200) {
                postLoading(progress)
                return true
            } else {
                // Restartable codes are checked first, so 4004 only reaches STORAGE_NOT_FOUND once
                // retries are used up.
                if (retryCount < 3 && (resCode == ServerException.SERVER_CODE_4004 || resCode == ServerException.SERVER_CODE_5015 || resCode == ServerException.SERVER_CODE_4100)) {
                    redoTaskFromZero(retryCount)
                } else if (resCode == ServerException.SERVER_CODE_4004 || resCode == ServerException.SERVER_CODE_4112 || resCode == ServerException.SERVER_CODE_4113) {
                    postOnError(progress, OkGoException.STORAGE_NOT_FOUND(resCode, msg))
                } else {
                    postOnError(progress, OkGoException.UPLOAD_FAILED(resCode, msg))
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            postOnError(progress, HttpException("response body is not json"))
        }
        return false
    }

    override fun afterTask() {
        Log.d("OkGo", "afterTask:" + progress.fileName)
    }

    /**
     * Each post helper sets status and exception, then writes to the database before telling the
     * listener, so the stored record is never behind what listeners have seen.
     */
    private fun postStart(progress: RoomBackupProgress) {
        progress.speed = 0L
        progress.status = Progress.WAITING
        progress.exception = null
        updateDatabase(progress)
        listener?.onProgress(progress)
    }

    private fun postPause(progress: RoomBackupProgress) {
        progress.speed = 0L
        progress.status = Progress.PAUSE
        progress.exception = null
        updateDatabase(progress)
        listener?.onProgress(progress)
    }

    private fun postLoading(progress: RoomBackupProgress) {
        updateDatabase(progress)
        listener?.onProgress(progress)
    }

    private fun postOnError(progress: RoomBackupProgress, throwable: Throwable) {
        progress.speed = 0L
        progress.status = Progress.ERROR
        progress.exception = throwable
        updateDatabase(progress)
        listener?.onError(progress)
    }

    private fun postOnFinish(progress: RoomBackupProgress) {
        progress.speed = 0L
        progress.fraction = 1.0f
        progress.status = Progress.FINISH
        progress.finishDate = System.currentTimeMillis()
        progress.exception = null
        updateDatabase(progress)
        listener?.onFinish(progress)
    }

    private fun updateDatabase(progress: RoomBackupProgress) {
        // Updates the stored row for this record through the Room DAO; every post helper ends up
        // here.
        RoomOkDataBase.getInstance().roomBackupProgressDao.update(progress)
    }

    private fun deleteChildTask(progress: RoomBackupProgress) {}

    private fun releaseResource() {
        // Cancels the stored call if it isn't already cancelled, then drops the reference.
        if (mRequestCall != null) {
            if (!mRequestCall!!.isCanceled) {
                mRequestCall!!.cancel()
                mRequestCall = null
            }
        }
    }


    /**
     * Swapping the record doesn't rebuild tagPriorityRunnable, which keeps the tag and priority it
     * was built with.
     */
    override var task: RoomBackupProgress
        get() = progress
        set(value) {
            progress=value
        }


    /**
     * Removes the runnable if it is still queued. A WAITING task is paused, saved and reported at
     * once. A LOADING task only has its status changed in memory, which the chunk loop and the
     * upload interceptor pick up.
     */
    override fun stop() {
        needStop = true
        threadPool.remove(tagPriorityRunnable)
        if (progress.status == Progress.WAITING) {
            postPause(progress)
        } else if (progress.status == Progress.LOADING) {
            progress.speed = 0L
            progress.status = Progress.PAUSE
        } else {
            OkLogger.w("only the task with status WAITING(1) or LOADING(2) can pause, current status is " + progress.status)
        }
    }

    companion object {
        val TAG = "RoomBackupTask"
        /**
         * Read once, when the companion object is initialized, and stripped from local paths in
         * getHttpParams.
         */
        private val SDCARD_ROOT = Environment.getExternalStorageDirectory().absolutePath
    }
}
