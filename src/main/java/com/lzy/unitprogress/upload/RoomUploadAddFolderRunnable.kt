/*
 * Sends one create-folder request by serializing mRequest with Gson and posting it as JSON to
 * mBaseUrl plus "/v1/file/add", blocking the thread that runs it. Any exception while building or
 * sending is logged and ends the run. A body that is present is read as JSON for "code" and "msg",
 * and a parse error is printed rather than thrown. Nothing is returned or reported to a caller.
 */
package com.lzy.unitprogress.upload

import com.google.gson.Gson
import com.lzy.okgo.OkGo
import com.lzy.okgo.convert.StringConvert
import com.lzy.okgo.model.Response
import com.lzy.okgo.utils.OkLogger
import org.json.JSONException
import org.json.JSONObject

class RoomUploadAddFolderRunnable(private val mBaseUrl: String, private val mRequest: UploadAddFileRequest) : Runnable {
    override fun run() {
        var response: Response<String>? = null
        try {
            val postRequest = OkGo.post<String>("$mBaseUrl/v1/file/add")
            postRequest.params(postRequest.params)
            postRequest.isSpliceUrl(true)
            val json = Gson().toJson(mRequest)
            postRequest.converter(StringConvert())
            postRequest.upJson(json)
            response = postRequest.adapt().execute()
        } catch (e: Exception) {
            OkLogger.e(e.message)
            return
        }
        response!!.code()
        val responseString: String? = response.body()
        if (responseString != null) {
            try {
                val jsonObject = JSONObject(responseString)
                jsonObject.getInt("code")
                jsonObject.getString("msg")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
