/*
 * Registers one folder entry on the server for a progress row. run() maps the local path into the
 * task's target path, posts it as JSON and turns the reply into a FINISH or ERROR state. execute()
 * hands the task to the shared pool, and stop() can only pull it from the pool's queue before it
 * starts. Every outcome is written to TaskProgress before the listener is told.
 */
package com.lzy.okserver.upload

import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.convert.StringConvert
import com.lzy.okgo.exception.HttpException
import com.lzy.okgo.exception.OkGoException
import com.lzy.okgo.exception.ServerException
import com.lzy.okgo.listener.RoomProgressListener
import com.lzy.okgo.model.Response
import com.lzy.okgo.request.PostRequest
import com.lzy.okgo.utils.OkLogger
import com.lzy.okserver.operation.IProgressTaskHandler
import com.lzy.okserver.roomdb.RoomOkDataBase
import com.lzy.okserver.roomdb.RoomOkTask
import com.lzy.okserver.roomdb.RoomProgress
import com.lzy.unitprogress.upload.UploadAddFileRequest

import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONException
import org.json.JSONObject

/**
 * 功能描述：调用 /v1/file/add 接口，在服务器目标路径下添加对应条目
 */
class FolderProgressUploadTask(
    private val okTask: RoomOkTask,
    var progress: RoomProgress,
    val threadPool: ThreadPoolExecutor,
    var listener: RoomProgressListener<RoomProgress>? = null
) :
    Runnable, IProgressTaskHandler<RoomProgress> {
    /**
     * Alias for progress, so IProgressTaskHandler callers read and replace the same row that run()
     * works on.
     */
    override var task: RoomProgress
        get() = progress
        set(value) {
            progress = value
        }

    private var postRequest: PostRequest<String>? = null
    private val running: AtomicBoolean = AtomicBoolean(true)
    override fun execute() {
        running.set(true)
        threadPool.execute(this)
    }

    override fun stop() {
        running.set(false)
        threadPool.remove(this)
    }

    override fun run() {
        // Example: with okTask.filePathFrom /a and filePathTo /b, progress /a/x/y gives
        // relativePath x/y and path /b/x/y. The root folder, equal to filePathFrom, is sent as is.
        val filePathFrom:String = if(progress.filePathFrom == okTask.filePathFrom){
            progress.filePathFrom
        }else{
            val relativePath = progress.filePathFrom.replaceFirst("${okTask.filePathFrom}/","" )
            OkLogger.d("relativePath:${relativePath}")
            // The trailing-slash check avoids a double slash when filePathTo already ends in one.
            if(okTask.filePathTo.endsWith("/"))
                okTask.filePathTo+relativePath
            else
                "${okTask.filePathTo}/${relativePath}"
        }
        val uploadAddFileRequest = UploadAddFileRequest()
        uploadAddFileRequest.path = filePathFrom
        uploadAddFileRequest.type = 2
        uploadAddFileRequest.uuid = progress.uuid
        val response : Response<String>
        try {
            postRequest = OkGo.post(progress.url + "/v1/file/add")
            val params = postRequest!!.params
            postRequest!!.params(params)
            postRequest!!.isSpliceUrl(true)
            val gson = Gson()
            val jsonStr = gson.toJson(uploadAddFileRequest)
            postRequest!!.converter(StringConvert())
            postRequest!!.upJson(jsonStr)

            // A synchronous call on the pool thread. Any network or conversion exception becomes
            // an ERROR state and ends the run.
            response = postRequest!!.adapt().execute()
        } catch (e: Exception) {
            postOnError(progress, e)
            OkLogger.e(
                e.message
            )
            return
        }
        val code = response.code()
        // Only 404 and 5xx count as transport errors here; any other HTTP code goes on to body
        // parsing.
        if (code == 404 || code >= 500) {
            val httpException = HttpException(response)
            postOnError(progress, httpException)
            return
        }
        val body = response.body()
        if(body == null){
            val httpException = HttpException("response body is null")
            postOnError(progress, httpException)
            return
        }
        try {
            val jsonObject = JSONObject(body)
            val code = jsonObject.getInt("code")
            val msg = jsonObject.getString("msg")
            // The JSON code, not the HTTP status, decides the result. Codes 200 and 4061 count as
            // success, the three storage codes map to STORAGE_NOT_FOUND, and anything else maps to
            // UPLOAD_FAILED.
            when (code) {
                200, 4061 -> { // 成功
                    postOnFinish(progress)
                }

                ServerException.SERVER_CODE_4112, ServerException.SERVER_CODE_4113, ServerException.SERVER_CODE_4004 -> { // 存储异常
                    val kalleError = OkGoException.STORAGE_NOT_FOUND(code, msg)
                    postOnError(progress, kalleError)
                }

                else -> { // 其他异常
                    val kalleError = OkGoException.UPLOAD_FAILED(code, msg)
                    postOnError(progress, kalleError)
                }
            }
        } catch (e: JSONException) {
            // A body without code or msg also ends up here, because getInt and getString throw
            // JSONException for missing keys.
            e.printStackTrace()
            val httpException = HttpException("response body is not json")
            postOnError(progress, httpException)
        }
    }

    /**
     * The row is persisted before the listener is notified, so a listener that reloads from the
     * database sees the ERROR state and its cause.
     */
    private fun postOnError(
        progress: RoomProgress, throwable: Throwable
    ) {
        progress.apply {
            speed = 0
            status = RoomProgress.ERROR
            exception = throwable
        }
        updateDatabase(progress)
        listener?.onError(progress)
    }

    private fun postOnFinish(
        progress: RoomProgress
    ) {
        progress.apply {
            speed = 0
            fraction = 1f
            status = RoomProgress.FINISH
            finishDate = System.currentTimeMillis()
            exception = null
        }
        updateDatabase(progress)
        listener?.onFinish(progress)
    }


    private fun updateDatabase(progress: RoomProgress) {
        // update matches the row by primary key and changes nothing if the row has been deleted in
        // the meantime.
        RoomOkDataBase.getInstance().roomProgressDao.update(progress)
    }
}
