/*
 * Uploads one local file to an HTTP server as a multipart upload, saving its RoomProgress row to
 * Room on each posted change. The step field orders the work: beforeRun validates the file and
 * creates the remote upload (0 to 1), runTask cuts the file into byte ranges run on the piece pool
 * (1 to 2), and afterTask completes it (2 to 3); each acts only at its expected step. runTask's
 * producer loop and the piece callbacks share the piece list under synchronized(task) and a lock
 * whose full and empty conditions throttle production and report completion. Clearing running
 * stops most status posts and wakes waiters.
 */
package com.lzy.okserver.upload

import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.adapter.Call
import com.lzy.okgo.convert.StringConvert
import com.lzy.okgo.exception.HttpException
import com.lzy.okgo.exception.OkGoException
import com.lzy.okgo.exception.ServerException
import com.lzy.okgo.listener.RoomProgressListener
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.task.PriorityRunnable
import com.lzy.okgo.utils.OkLogger
import com.lzy.okserver.TransferConfig
import com.lzy.okserver.manager.ThreadPoolUtils
import com.lzy.okserver.operation.IProgressTaskHandler
import com.lzy.okserver.roomdb.PointInfo
import com.lzy.okserver.roomdb.RoomOkDataBase
import com.lzy.okserver.roomdb.RoomProgress
import com.lzy.okserver.thread.TagPriorityRunnable
import com.lzy.unitprogress.task.AbstractOkTask
import com.lzy.unitprogress.task.OkTaskCallBack
import com.lzy.unitprogress.upload.RoomPointListener
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.util.LinkedList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock

/**
 * progress is the persisted state this task changes in place. threadPool runs the whole task
 * through tagPriorityRunnable, while single pieces run on ThreadPoolUtils'
 * uploadProgressPointPool. listener receives each posted change when it is not null.
 */
class ProgressUploadTask(
    progress: RoomProgress,
    val threadPool: ThreadPoolExecutor,
    var listener: RoomProgressListener<RoomProgress>? = null
) : AbstractOkTask(), IProgressTaskHandler<RoomProgress> {

    companion object {
        val TAG = "ProgressUploadTask"
    }

    /**
     * The same object is the monitor for every synchronized block here, taken by the producer
     * thread and by piece callbacks on pool threads.
     */
    override var task: RoomProgress = progress

    /**
     * Upper bound on pieces listed in task.pointInfo before getNextPointInfo blocks; the initial 4
     * is replaced in beforeRun by TransferConfig's uploadConcurrentPiecesCount.
     */
    private var MAX_THREAD_COUNT = 4
    /**
     * Maps each listed piece to the runnable submitted for it, so stop and onPointFailure can pull
     * queued ones from the pool and stop started ones; onPointSuccess removes a piece's entry. It
     * is concurrent because callbacks write it from pool threads.
     */
    private val uploadFileTaskMap = ConcurrentHashMap<PointInfo, PriorityRunnable>()
    /**
     * The latest create or complete call, kept so stop and onPointFailure can cancel it from
     * another thread while execute blocks.
     */
    private var mRequestCall: Call<*>? = null
    /**
     * Wraps this task with its tag and priority; execute submits it to threadPool, and stop and
     * onPointFailure remove it from that pool.
     */
    private val tagPriorityRunnable = TagPriorityRunnable(task.tag, task.priority, this)
    /**
     * Counts restarts made through redoTaskFromZero; onPointFailure asks for a restart only while
     * it is below 3, so at most three restarts happen.
     */
    var retryCount: Int = 0

    /**
     * Called on piece-pool threads by each RoomUploadFileTask. Both callbacks take lock before
     * touching shared state, and runTask and getNextPointInfo check the list size under the same
     * lock, so a signal cannot fall between a check and its await.
     */
    private val mRoomPointListener = object : RoomPointListener {
        override fun onPointSuccess(pointInfo: PointInfo) {
            Log.d(
                TAG,
                "${Thread.currentThread().name} onPointSuccess-- progress.currentSize:${task.currentSize}  totalSize:${task.totalSize}  pointInfo:${pointInfo.contentLength}"
            )
            // Only logged; nothing is corrected when reported progress passes the file size.
            if (task.currentSize > task.totalSize) {
                Log.d(TAG, "${Thread.currentThread().name} out of length")
            }
            try {
                lock.lock()
                // When running is false the piece stays listed and both conditions are signalled,
                // so a waiting producer wakes, sees running false and leaves its loop.
                if (running.get()) {
                    synchronized(task) {
                        // A piece that ends after a pause or error is not counted, so progress
                        // grows only in LOADING.
                        if (task.status == RoomProgress.LOADING) {
                            Log.d(
                                TAG,
                                "changeProgress-- pointInfo:${pointInfo.toString()}"
                            )
                            Log.d(
                                TAG,
                                "changeProgress-- progress.pointInfo:${Gson().toJson(task.pointInfo)}"
                            )
                            // Removing the piece frees one slot under MAX_THREAD_COUNT; the
                            // piece's contentLength and totalSize then go to
                            // RoomProgress.changeProgress, whose callback posts through
                            // postLoading.
                            uploadFileTaskMap.remove(pointInfo)
                            task.pointInfo!!.remove(pointInfo)
                            RoomProgress.changeProgress(task, pointInfo.contentLength, task.totalSize,
                                object : RoomProgress.Action {
                                    override fun call(progress: RoomProgress) {
                                        postLoading(progress)
                                    }
                                })
                        }
                        // full is signalled on every success, even outside LOADING, so
                        // getNextPointInfo re-reads the list size; empty is signalled only once
                        // the list is drained, which releases runTask's wait.
                        full.signalAll()
                        Log.d(TAG, "${Thread.currentThread().name} full.signalAll();")
                        if (task.pointInfo!!.size == 0) {
                            empty.signalAll()
                            Log.d(TAG, "${Thread.currentThread().name} empty.signalAll();")
                        }
                    }
                } else {
                    full.signalAll()
                    Log.d(TAG, "${Thread.currentThread().name} full.signalAll();")
                    empty.signalAll()
                    Log.d(TAG, "${Thread.currentThread().name} empty.signalAll();")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                lock.unlock()
            }
        }

        override fun onPointFailure(pointInfo: PointInfo, throwable: Throwable) {
            Log.d(
                TAG,
                "${Thread.currentThread().name} onPointFailure-- progress.currentSize:${task.currentSize}  totalSize:${task.totalSize}  pointInfo:${pointInfo.contentLength}" +
                        "changeProgress-- pointInfo:${pointInfo.toString()}"
            )

            try {
                lock.lock()
                // Only a failure while running acts; this branch then clears running, so failures
                // from other pieces fall to the else branch and only wake waiters.
                if (running.get()) {
                    synchronized(task) {
                        throwable.printStackTrace()
                        OkLogger.w("remoteExit Exception:${throwable.message}")
                        // Step 1 keeps the remote create counted as done, so beforeRun skips it on
                        // a later run.
                        task.step = 1
                        // Server codes 4004 and 5015 with fewer than 3 retries schedule a full
                        // restart instead of an error; any other throwable, or such a code once
                        // retryCount reaches 3, posts ERROR.
                        if (throwable is ServerException && retryCount < 3) {
                            when (throwable.code) {
                                ServerException.SERVER_CODE_4004, ServerException.SERVER_CODE_5015 -> redoTaskFromZero(retryCount)
                                else -> {
                                    postOnError(task, throwable)
                                }
                            }
                        } else {
                            postOnError(task, throwable)
                        }
                        uploadFileTaskMap.values.forEach {
                            // 取消任务
                            ThreadPoolUtils.getInstance().uploadProgressPointPool.remove(it)
                            (it.obj as RoomUploadFileTask).stop()
                        }
                        threadPool.remove(tagPriorityRunnable)
                        mRequestCall?.let {
                            if (!it.isCanceled) {
                                it.cancel()
                            }
                        }
                        // Cleared only after postOnError, because the posts it gates return early
                        // once running is false.
                        running.set(false)
                        empty.signalAll()
                        full.signalAll()
                        Log.d(TAG, "${Thread.currentThread().name} empty.signalAll();")
                        Log.d(TAG, "${Thread.currentThread().name} full.signalAll();")
                        callServerExceptionHandler(throwable)
                    }
                } else {
                    full.signalAll()
                    Log.d(TAG, "${Thread.currentThread().name} full.signalAll();")
                    empty.signalAll()
                    Log.d(TAG, "${Thread.currentThread().name} empty.signalAll();")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                lock.unlock()
            }
        }
    }

    private val lock = ReentrantLock()
    private val full: Condition = lock.newCondition()
    private val empty: Condition = lock.newCondition()
    private val running = AtomicBoolean(true)

    /**
     * running is set before submitting, since runTask and most posts do nothing while it is false;
     * this is how a stopped task resumes.
     */
    override fun execute() {
        running.set(true)
        threadPool.execute(tagPriorityRunnable)
    }

    /**
     * Holds lock and the task monitor while stopping pieces, so no piece callback can remove a
     * piece or count progress midway. WAITING posts a pause directly, LOADING also zeroes speed
     * first, and any other status only logs and keeps its value.
     */
    override fun stop() {
        // 如果已经在执行的任务并不能取消
        threadPool.remove(tagPriorityRunnable)
        Log.d(TAG, "${task.fileName} pause()")
        try {
            lock.lock()
            synchronized(task) {
                // 停止所有任务
                uploadFileTaskMap.values.forEach {
                    // 取消任务
                    ThreadPoolUtils.getInstance().uploadProgressPointPool.remove(it)
                    (it.obj as RoomUploadFileTask).stop()
                }
                // With the map cleared, a later runTask resubmits every range still listed in
                // task.pointInfo, since pieces leave that list only on success.
                uploadFileTaskMap.clear()
                if (task.status == RoomProgress.WAITING) {
                    postPause(task)
                } else if (task.status == RoomProgress.LOADING) {
                    task.speed = 0
                    task.status = RoomProgress.PAUSE
                    postPause(task)
                } else {
                    OkLogger.w("only the task with status WAITING(1) or LOADING(2) can pause, current status is ${task.status}")
                }
                // running is cleared after postPause, which returns early once it is false, and
                // before the create or complete call is cancelled, so that its failure is not
                // posted as an error over the pause.
                running.set(false)
                mRequestCall?.let {
                    if (!it.isCanceled) {
                        it.cancel()
                    }
                }
            }
            // Signalled after running is false, so runTask's empty wait and getNextPointInfo's
            // full wait return and the producer ends.
            full.signalAll()
            empty.signalAll()
        } finally {
            lock.unlock()
        }
    }

    /**
     * Every early return leaves step 0 with ERROR posted, so runTask and afterTask, which need
     * step 1 or more, do nothing afterwards.
     */
    override fun beforeRun() {
        this.MAX_THREAD_COUNT = TransferConfig.getInstance().uploadConcurrentPiecesCount
        Log.d(TAG, "${task.fileName} beforeRun()")
        // A path that is blank after trimming is FILE_PATH_WRONG; a missing, non-file or
        // unreadable path is FILE_PATH_NOT_EXIST.
        if (!TextUtils.isEmpty(task.filePathFrom.trim())) {
            val file = File(task.filePathFrom)
            if (!file.exists() || !file.isFile || !file.canRead()) {
                task.step = 0
                postOnError(task, OkGoException.FILE_PATH_NOT_EXIST())
                return
            }
            // Saved breakpoints are checked: a negative currentSize is treated as expired, and an
            // endPosition past totalSize as out of range.
            if (task.currentSize < 0) {
                task.step = 0
                postOnError(task, OkGoException.BREAKPOINT_EXPIRED())
                return
            }
            if (task.endPosition > task.totalSize) {
                task.step = 0
                postOnError(task, OkGoException.BREAKPOINT_OUT_OF_RANGE())
                return
            }
            val tempFile = File(task.filePathFrom)
            // When the file length differs from the saved totalSize, all progress is reset and
            // setFilePath rereads totalSize and name; step 0 forces a new remote create below.
            // E.g. saved 1000, file now 1200: totalSize becomes 1200 and endPosition 0.
            if (task.totalSize != tempFile.length()) {
                // 本地文件大小变化，从头开始上传
                task.status = RoomProgress.NONE
                task.currentSize = 0
                task.step = 0
                task.pointInfo = null
                task.endPosition = 0
                setFilePath(task.filePathFrom)
                task.fraction = 0f
                task.speed = 0
            }
        } else {
            task.step = 0
            postOnError(task, OkGoException.FILE_PATH_WRONG())
            return
        }

        // Posted as LOADING even when the create is skipped because step is already 1 or more.
        task.status = RoomProgress.LOADING
        this@ProgressUploadTask.postLoading(task)
        // A resumed task at step 1 or 2 keeps its uuid and remote path and sends no create
        // request.
        if (task.step < 1) {
            try {
                val remoteCreated = createRemoteUploadFile()
                OkLogger.d("remoteExit remoteCreated:$remoteCreated")
                if (remoteCreated) {
                    task.step = 1
                }
            } catch (e: Exception) {
                e.printStackTrace()
                OkLogger.w("remoteExit Exception:${e.message}")
                task.step = 0
                postOnError(task, e)
                callServerExceptionHandler(e)
            }

        }
    }

    /**
     * Sends a blocking GET to url plus /v1/file/multipart/create with uuid, path and size, adding
     * flag only when identityId is positive, dir when dir is set and crypto_token when encrypt is
     * set. HTTP 404 or any code of 500 and above throws; other codes go on to the body, whose JSON
     * code must be 200. The server's uuid and path replace the task's. It either returns true or
     * throws, and a non-JSON body becomes an HttpException.
     */
    @Throws(Exception::class)
    private fun createRemoteUploadFile(): Boolean {
        val threeStrategyHost = task.url.toString()
        val createUploadFileRequest =
            OkGo.get<String>("$threeStrategyHost/v1/file/multipart/create")
        val params = HttpParams()
        val serviceCreatePath = task.filePathTo
        params.put("uuid", task.uuid)
        params.put("path", serviceCreatePath)
        if (task.identityId > 0) {
            params.put("flag", task.identityId)
        }
        if (task.dir) {
            params.put("dir", task.parentRemotePath)
        }
        if (task.encrypt) {
            params.put("crypto_token", task.encryptToken)
        }
        params.put("size", task.totalSize)
        createUploadFileRequest.params(params)
        createUploadFileRequest.converter(StringConvert())
        val call = createUploadFileRequest.adapt()
        // Stored before execute so stop or a piece failure can cancel the call while it blocks.
        mRequestCall = call
        val response = call.execute()
        val responseCode = response.code()
        if (responseCode == 404 || responseCode >= 500) {
            throw HttpException(response)
        }
        val responseData = response.body() ?: throw HttpException("response body is null")
        try {
            val jsonObject = JSONObject(responseData)
            val code = jsonObject.getInt("code")
            val msg = jsonObject.getString("msg")
            if (code != 200) {
                throw OkGoException.UPLOAD_FAILED(code, msg)
            }

            val data = jsonObject.getJSONObject("data")
            task.uuid = data.getString("uuid")
            task.filePathTo = data.getString("path")
            // flag is optional in the reply; without it identityId keeps its earlier value.
            try {
                task.identityId = data.getInt("flag")
            } catch (e: JSONException) {
                // ignored
            }
            postLoading(task)
            return true
        } catch (e: JSONException) {
            e.printStackTrace()
            throw HttpException("response body is not json")
        }

    }

    /**
     * Follows the create call's pattern against /v1/file/multipart/complete, sending uuid, path,
     * optional crypto_token and dir, the file's modification time and a fixed origin; it returns
     * true or throws.
     */
    @Throws(Exception::class)
    private fun completeUploadFile(): Boolean {
        val threeStrategyHost = task.url.toString()
        val createUploadFileRequest =
            OkGo.get<String>("$threeStrategyHost/v1/file/multipart/complete")
        val params = HttpParams()
        params.put("uuid", task.uuid)
        params.put("path", task.filePathTo)
        if (task.encrypt) {
            params.put("crypto_token", task.encryptToken)
        }
        if (task.dir) {
            params.put("dir", task.parentRemotePath)
        }
        // lastModified is in milliseconds and is sent in whole seconds, e.g. 5500 becomes 5.
        params.put("mtime", File(task.filePathFrom).lastModified() / 1000)
        params.put(
            "origin",
            "Android"
        )
        createUploadFileRequest.params(params)
        createUploadFileRequest.converter(StringConvert())
        val call = createUploadFileRequest.adapt()
        mRequestCall = call
        val response = call.execute()
        val responseCode = response.code()
        if (responseCode == 404 || responseCode >= 500) {
            throw HttpException(response)
        }
        val responseData = response.body() ?: throw HttpException("response body is null")
        try {
            val jsonObject = JSONObject(responseData)
            val code = jsonObject.getInt("code")
            val msg = jsonObject.getString("msg")
            if (code != 200) {
                throw OkGoException.UPLOAD_FAILED(code, msg)
            }

            postLoading(task)
            return true
        } catch (e: JSONException) {
            e.printStackTrace()
            throw HttpException("response body is not json")
        }

    }

    /**
     * Runs on a threadPool thread as the producer. Ranges still listed from an earlier run are
     * resubmitted first, then new ranges are appended until the file end, each new one waiting
     * while MAX_THREAD_COUNT are listed. The thread then blocks until every piece has ended and
     * moves to step 2, which afterTask needs.
     */
    override fun runTask() {
        if (!running.get()) return
        Log.d(TAG, "${task.fileName}runTask()")
        if (task.pointInfo == null) {
            // A fresh task, or one reset by beforeRun or a restart, starts with an empty piece
            // list.
            task.pointInfo = LinkedList()
        }
        // Only the piece phase acts here; step 0 means the remote create has not succeeded and
        // step 3 means finished.
        if (task.step <= 2
            && task.step >= 1
        ) {
            Log.d(
                TAG,
                "MAX_THREAD_COUNT:${MAX_THREAD_COUNT} pointInfo size:${task.pointInfo!!.size}"
            )
            task.status = RoomProgress.LOADING
            task.lastRefreshTime = SystemClock.elapsedRealtime()
            this@ProgressUploadTask.postLoading(task)
            // An empty file has no pieces and goes straight to step 2, so afterTask can still
            // complete it.
            if (task.totalSize > 0) {
                try {
                    // In p2p mode each listed range with contentLength above 262144 is cut into
                    // ranges of at most 262144 bytes, both ends inclusive. E.g. 0..599999 becomes
                    // 0..262143, 262144..524287 and 524288..599999; the loop stops when begin
                    // reaches 786432. Shorter ranges are kept as they are.
                    if (TransferConfig.getInstance().useP2p) {
                        val iterator = task.pointInfo!!.iterator()
                        val newPointInfo = LinkedList<PointInfo>()
                        while (iterator.hasNext()) {
                            val next = iterator.next()
                            if (next.contentLength > 262144L) {
                                // p2p 模式下把大分片切成 256KB 的小分片
                                var begin = next.start
                                do {
                                    newPointInfo.add(
                                        PointInfo(
                                            begin,
                                            Math.min(
                                                next.end,
                                                begin + 262144L - 1
                                            )
                                        )
                                    )
                                    begin += 262144L
                                } while (begin < next.end + 1)
                            } else {
                                newPointInfo.add(next)
                            }
                        }
                        task.pointInfo = newPointInfo
                    }
                    // The cap of MAX_THREAD_COUNT is applied only when new ranges are produced in
                    // getNextPointInfo, not to these resubmitted ones.
                    task.pointInfo!!.forEach { pointInfo ->
                        uploadFileTaskMap[pointInfo] =
                                getPriorityRunnable(pointInfo, task, mRoomPointListener)
                    }

                    // getNextPointInfo blocks while the list is full and returns null once running
                    // clears, the status leaves LOADING or the file end is reached, which ends the
                    // loop.
                    while (needProducePoint()) {
                        getNextPointInfo()?.let {
                            addPointInfo(it)
                        } ?: break
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (running.get() && task.status == RoomProgress.LOADING) {
                    try {
                        lock.lock()
                        // Checked under lock, as every piece callback runs under it, so the empty
                        // signal for the last piece cannot be missed before the await.
                        if (task.pointInfo!!.size > 0) {
                            empty.await()
                            Log.d(TAG, "${Thread.currentThread().name}empty.await()")
                        }
                        // Also reached when stop or a failure wakes the wait; the running check
                        // then keeps step below 2, so a stopped task does not advance.
                        if (task.pointInfo!!.size <= 0) {
                            if (running.get()) {
                                task.step = 2
                                task.status = RoomProgress.LOADING
                                this@ProgressUploadTask.postLoading(task)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        lock.unlock()
                    }
                }
            } else {
                task.step = 2
                task.status = RoomProgress.LOADING
                this@ProgressUploadTask.postLoading(task)
            }

        }
    }

    /**
     * Submits the piece at once to uploadProgressPointPool at the task's priority and returns the
     * runnable so it can later be removed or stopped; the piece reports back through
     * roomPointListener.
     */
    private fun getPriorityRunnable(
        pointInfo: PointInfo,
        progress: RoomProgress,
        roomPointListener: RoomPointListener?
    ): PriorityRunnable {
        val runnable = PriorityRunnable(
            progress.priority,
            RoomUploadFileTask(pointInfo, progress, roomPointListener)
        )
        ThreadPoolUtils.getInstance().uploadProgressPointPool.execute(runnable)
        return runnable
    }

    /**
     * Acts only while running; endPosition moves one past the range's last byte, e.g. a range
     * 2000..2499 sets it to 2500, where the next range starts.
     */
    private fun addPointInfo(nextPointInfo: PointInfo) {
        synchronized(task) {
            if (running.get()) {
                task.pointInfo!!.addLast(nextPointInfo)
                uploadFileTaskMap[nextPointInfo] =
                        getPriorityRunnable(nextPointInfo, task, mRoomPointListener)
                task.endPosition = nextPointInfo.end + 1
            }
        }
    }

    /**
     * More ranges are wanted while running, in LOADING and with endPosition below totalSize; with
     * totalSize 2500 and endPosition 2500 it returns false.
     */
    private fun needProducePoint(): Boolean {
        synchronized(task) {
            if (running.get()) {
                Log.d(
                    TAG,
                    "endPosition:${task.endPosition}  totalSize:${task.totalSize}"

                )
                return task.endPosition < task.totalSize && task.status == RoomProgress.LOADING
            }
            return false
        }
    }

    /**
     * Does not restart at once; it registers a callback for onTaskStop. That callback clears
     * itself and, if retryCount is still below 3, resets all progress as beforeRun does for a
     * changed file, posts WAITING, increments retryCount, sets running and calls run() again with
     * step 0, which makes beforeRun create the remote file again.
     */
    private fun redoTaskFromZero(count: Int) {
        if (count < 3) {
            setOkTaskCallBack(object : OkTaskCallBack {
                override fun onTaskStart() {

                }

                override fun onTaskStop() {
                    setOkTaskCallBack(null)
                    if (retryCount < 3) {
                        task.status = RoomProgress.NONE
                        task.currentSize = 0
                        task.step = 0
                        task.pointInfo = null
                        task.endPosition = 0
                        setFilePath(task.filePathFrom)
                        task.fraction = 0f
                        task.speed = 0
                        // postStart is used because it does not check running, which is still
                        // false after the failure.
                        postStart(task)
                        retryCount++
                        running.set(true)
                        run()
                    }
                }
            })
        }
    }

    /**
     * Waits on full while running and the list holds MAX_THREAD_COUNT or more; each success or
     * stop signals full so the size is re-read. Then, while running and in LOADING, it builds the
     * next range from endPosition: with a chunk size of 1000 and totalSize 2500, endPosition 2000
     * gives 2000..2499, as the end is capped at totalSize minus one. null means stop producing,
     * including after an exception.
     */
    private fun getNextPointInfo(): PointInfo? {
        var waitWhile = false
        try {
            lock.lock()
            var pointInfo: PointInfo? = null
            do {
                synchronized(task) {
                    waitWhile = task.pointInfo != null && task.pointInfo!!.size >= MAX_THREAD_COUNT
                }
                if (running.get() && waitWhile) {
                    full.await()
                    Log.d(TAG, "${Thread.currentThread().name} full:await")
                }
            } while (running.get() && waitWhile)
            synchronized(task) {
                if (running.get() && task.status == RoomProgress.LOADING) {
                    val startPosition = task.endPosition
                    if (startPosition < task.totalSize) {
                        OkLogger.d("pointInfo:p2p:${TransferConfig.getInstance().useP2p} size:${TransferConfig.UPLOAD_CHUNK_SIZE}")
                        pointInfo = PointInfo(
                            startPosition,
                            Math.min(
                                task.totalSize,
                                startPosition + TransferConfig.UPLOAD_CHUNK_SIZE
                            ) - 1
                        )
                    }
                }
            }
            return pointInfo
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            lock.unlock()

        }

        return null
    }

    /**
     * Acts only for a running task at step 2 or beyond. A step above 2 means the remote upload was
     * already completed, so FINISH is posted without a request. At step 2 the complete call is
     * sent only in LOADING when every byte was produced or the file is empty; on failure step
     * stays 2, keeping the pieces counted as done.
     */
    override fun afterTask() {
        if (!running.get()) return
        if (task.step < 2) {
            return
        }
        if (task.step > 2) {
            task.step = 3
            this@ProgressUploadTask.postOnFinish(task)
            return
        }
        Log.d(TAG, "${task.fileName}afterTask()")
        if (task.status == RoomProgress.LOADING && task.step == 2
            && (task.endPosition == task.totalSize || task.totalSize == 0L)
        ) {
            try {
                val completed = completeUploadFile()
                OkLogger.d("remote completed:$completed")
                if (completed) {
                    task.step = 3
                    this@ProgressUploadTask.postOnFinish(task)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                OkLogger.w("remoteExit Exception:${e.message}")
                task.step = 2
                postOnError(task, e)
                callServerExceptionHandler(e)
            }

        }
    }

    /**
     * Passes only a ServerException to OkGo's global handler and returns its result; other
     * throwables give false.
     */
    internal fun callServerExceptionHandler(e: Throwable): Boolean {
        return if (e is ServerException) OkGo.getInstance().handleServerException(e) else false
    }

    /**
     * Leaves the task unchanged when the path is blank or not a readable file; otherwise sets the
     * source path, totalSize from the file length and fileName.
     */
    fun setFilePath(filePath: String) {
        if (TextUtils.isEmpty(filePath.trim())) {
            OkLogger.w("filePath is null, ignored!")
            return
        }
        val file = File(filePath)
        if (!file.exists() || !file.isFile || !file.canRead()) {
            OkLogger.w("file not exist or not a file")
            return
        }
        task.filePathFrom = filePath
        task.totalSize = file.length()
        task.fileName = file.name
    }

    /**
     * Like most posts below, it sets status fields, writes the row and notifies listener,
     * returning at once when running is false.
     */
    private fun postOnStart(progress: RoomProgress) {
        if (!running.get()) return
        progress.speed = 0
        progress.status = RoomProgress.NONE
        progress.exception = null
        updateDatabase(progress)
        listener?.onStart(progress)
    }

    private fun postWaiting(progress: RoomProgress) {
        if (!running.get()) return
        progress.speed = 0
        progress.status = RoomProgress.WAITING
        updateDatabase(progress)
        listener?.onProgress(progress)
    }

    /**
     * Unlike postOnStart it sets WAITING and skips the running check, so redoTaskFromZero can post
     * while running is still false.
     */
    private fun postStart(progress: RoomProgress) {
        progress.speed = 0
        progress.status = RoomProgress.WAITING
        progress.exception = null
        updateDatabase(progress)
        listener?.onStart(progress)
    }

    private fun postPause(progress: RoomProgress) {
        if (!running.get()) return
        progress.speed = 0
        progress.status = RoomProgress.PAUSE
        progress.exception = null
        updateDatabase(progress)
        listener?.onProgress(progress)
    }

    /**
     * Writes the task as it stands without changing status, so callers set any status first.
     */
    internal fun postLoading(progress: RoomProgress) {
        if (!running.get()) return
        // 更新数据库
        updateDatabase(progress)
        listener?.onProgress(progress)
    }

    internal fun postOnError(progress: RoomProgress, throwable: Throwable) {
        if (!running.get()) return
        progress.speed = 0
        progress.status = RoomProgress.ERROR
        progress.exception = throwable
        // 更新数据库
        updateDatabase(progress)
        listener?.onError(progress)
    }

    /**
     * Sets fraction to 1 and stamps finishDate with the current time in milliseconds.
     */
    private fun postOnFinish(progress: RoomProgress) {
        if (!running.get()) return
        progress.speed = 0
        progress.fraction = 1f
        progress.status = RoomProgress.FINISH
        progress.finishDate = System.currentTimeMillis()
        progress.exception = null
        updateDatabase(progress)
        listener?.onFinish(progress)
    }

    private fun postOnRemove(progress: RoomProgress) {
        // 更新数据库
        updateDatabase(progress)
        listener?.onRemove(progress)
    }

    /**
     * Every post writes the whole row through the Room DAO's update.
     */
    private fun updateDatabase(progress: RoomProgress) {
        RoomOkDataBase.getInstance().roomProgressDao.update(progress)
    }
}
