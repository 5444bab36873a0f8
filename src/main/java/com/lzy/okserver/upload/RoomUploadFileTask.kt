/*
 * Uploads one block of a file, the byte range start..end from pointInfo, as a POST to the server's
 * multipart data endpoint, with the block's MD5 and file identifiers as parameters. run() repeats
 * uploadByBlock() until a block succeeds, a failure rules out another attempt, or MAX_RETRY_COUNT
 * attempts have been made. Success and final failure go to the RoomPointListener; stop() drops the
 * listener, ends the retry loop and cancels the HTTP call in flight.
 */
package com.lzy.okserver.upload

import android.os.SystemClock

import com.lzy.okgo.OkGo
import com.lzy.okgo.adapter.Call
import com.lzy.okgo.convert.StringConvert
import com.lzy.okgo.exception.HttpException
import com.lzy.okgo.exception.OkGoException
import com.lzy.okgo.exception.ServerException
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.base.ProgressRequestBody
import com.lzy.okgo.utils.FileListUtil
import com.lzy.okgo.utils.IOUtils
import com.lzy.okgo.utils.OkLogger
import com.lzy.okserver.roomdb.PointInfo
import com.lzy.okserver.roomdb.RoomProgress
import com.lzy.unitprogress.upload.RoomPointListener

import java.io.File
import java.io.IOException

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

class RoomUploadFileTask(val pointInfo: PointInfo, val progress: RoomProgress, var listener: RoomPointListener?) : Runnable {

    @Volatile
    private var mRequestCall: Call<*>?= null
    /**
     * Set only when the body is null and the response holds an IOException; the next attempt then
     * starts after a 2 s pause.
     */
    private var needSleep = false

    @Volatile
    private var needRetry = true

    companion object {
        /**
         * Counts attempts, not retries, as retryCount rises at the start of each attempt: three
         * attempts in total.
         */
        const val MAX_RETRY_COUNT = 3
        private const val USE_MD5 = true
    }

    init {
        // The counter lives on pointInfo, so it is reset here and each new task gets the full
        // number of attempts.
        pointInfo.retryCount = 0
        needRetry = true
    }

    override fun run() {

        while (needRetry && pointInfo.retryCount < MAX_RETRY_COUNT) {
            OkLogger.d("dzp", "pointInfo.retryCount：" + pointInfo.retryCount)
            if (needSleep) {
                OkLogger.d("dzp", "sleep(2000)")
                Thread.sleep(2000)
            }
            // Checked again because stop() may have cleared it during the sleep.
            if (needRetry) {
                val uploaded = uploadByBlock(pointInfo, listener)
                if (uploaded) {
                    break
                }
            }
        }
        releaseHttpSource()
    }

    /** 分块上传 */
    private fun uploadByBlock(pointInfo: PointInfo, listener: RoomPointListener?): Boolean {
        // 首先进行上传的参数设置
        needSleep = false
        // Incremented before the request, so on the third attempt retryCount is 3 and a retryable
        // failure is then reported instead of retried.
        pointInfo.retryCount++
        val startTime = SystemClock.elapsedRealtime()
        pointInfo.startTime = startTime

        val response: Response<String>
        try {
            val start: Long = pointInfo.start
            val end: Long = pointInfo.end

            val request = OkGo.post<String>(progress.url + "/v1/file/multipart/data")
            val httpParams = request.getParams()
            httpParams.put("start", start)
            httpParams.put("end", end)
            httpParams.put("uuid", progress.uuid)
            httpParams.put("path", progress.filePathTo)
            // The range is inclusive: start 0 and end 1023 give a size of 1024.
            httpParams.put("size", end - start + 1)
            if (progress.encrypt)
                httpParams.put("crypto_token", progress.encryptToken)
            request.params(httpParams)
                .isSpliceUrl(true)

            // Reads contentLength bytes of the source file from offset start.
            val block = IOUtils.getBlock(start, File(progress.filePathFrom), pointInfo.contentLength.toInt())
            httpParams.put("md5", FileListUtil.getByteArrayMD5(block))

            request.upRequestBody(block.toRequestBody("application/octet-stream".toMediaTypeOrNull(), 0, block.size))
                .converter(StringConvert())
            // Checked while the body is written: once the progress leaves LOADING, for example on
            // pause, the call is cancelled.
            request.uploadInterceptor(ProgressRequestBody.UploadInterceptor { innerProgress ->
                val call = mRequestCall ?: return@UploadInterceptor
                if (call.isCanceled) return@UploadInterceptor
                if (progress.status != Progress.LOADING) {
                    call.cancel()
                }
            })
            val call = request.adapt()
            // Kept so the interceptor and stop() can cancel this request.
            mRequestCall = call
            response = call.execute()
        } catch (e: Exception) {
            // Network errors and cancellation are retried; only a failure on the last attempt is
            // reported.
            if (needRetry && pointInfo.retryCount >= MAX_RETRY_COUNT) {
                needRetry = false
                noticeTaskFailed(e)
            }
            OkLogger.w(e.message)
            return false
        }

        val code = response.code()
        // A 404 or any 5xx status fails the block at once without another attempt.
        if (code == 404 || code >= 500) {
            needRetry = false
            val httpException: HttpException = HttpException(response)
            noticeTaskFailed(httpException)
            OkLogger.w("404 500")
            return false
        }

        val responseBody = response.body()
        if (responseBody == null) {
            if (needRetry && pointInfo.retryCount >= MAX_RETRY_COUNT) {
                needRetry = false
                val httpException: HttpException = HttpException("response body is null")
                noticeTaskFailed(httpException)
            }
            if (needRetry && response.exception is IOException) {
                needSleep = true
            }
            OkLogger.w("response body is null")
            return false
        }
        try {
            val jsonObject = JSONObject(responseBody)
            val workCode = jsonObject.getInt("code")
            val message = jsonObject.getString("msg")
            when (workCode) {
                200 -> {
                    val endTime: Long = SystemClock.elapsedRealtime()
                    pointInfo.endTime = endTime
                    // Bytes per second: 1,048,576 bytes sent in 512 ms gives 2,048,000.
                    pointInfo.speed = pointInfo.contentLength * 1000 / (endTime - startTime)
                    listener?.onPointSuccess(pointInfo)
                    return true
                }
                // An MD5 mismatch is retried; it is reported only after the last attempt.
                ServerException.SERVER_CODE_4501 -> { // md5 校验错误
                    if (needRetry && pointInfo.retryCount >= MAX_RETRY_COUNT) {
                        needRetry = false
                        val httpException: HttpException = HttpException("md5 error")
                        noticeTaskFailed(httpException)
                    }
                    OkLogger.w("md5 error")
                    return false
                }
                else -> {
                    // Any other server code fails the block at once with the server's code and
                    // message.
                    needRetry = false
                    val serverException: ServerException = OkGoException.UPLOAD_FAILED(workCode, message)
                    noticeTaskFailed(serverException)
                    OkLogger.w("workCode:$workCode message:$message")
                    return false
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            // A body that is not JSON, or lacks code or msg, fails the block without another
            // attempt.
            if (needRetry) {
                needRetry = false
                val httpException: HttpException = HttpException("response body is not json")
                noticeTaskFailed(httpException)
            }
            OkLogger.w("response body is not json")
        }
        return false
    }

    /**
     * The listener is cleared first so that no success or failure is reported after the stop.
     */
    fun stop() {
        listener = null
        needRetry = false
        releaseHttpSource()
    }

    private fun releaseHttpSource() {
        // The call is cancelled and cleared only if it is not already cancelled.
        if (mRequestCall != null) {
            if (!mRequestCall!!.isCanceled) {
                mRequestCall!!.cancel()
                mRequestCall = null
            }
        }
    }

    private fun noticeTaskFailed(e: Exception) {
        listener?.onPointFailure(pointInfo, e)
    }

}
