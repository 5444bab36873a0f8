/*
 * Sends one blocking POST that registers a backup folder on the server, built from a
 * BackupAddFolderRequest, and then parses the JSON reply. All the work happens inside run(), so it
 * belongs on a worker thread such as the backup pool's executor.
 */
package com.lzy.unitprogress.backup

import android.text.TextUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.convert.StringConvert
import com.lzy.okgo.model.Response
import com.lzy.okgo.utils.OkLogger
import org.json.JSONException
import org.json.JSONObject

class RoomBackupAddFolderRunnable(
    private val mBaseUrl: String,
    private val mRequest: BackupAddFolderRequest
) : Runnable {

    override fun run() {

        var response: Response<String>? = null
        try {
            // The endpoint path is appended as is, so a base URL that ends in a slash yields a
            // double slash before v1.
            response = OkGo.post<String>(mBaseUrl + "/v1/file/backup/create")
                .apply {
                    val params = this.params
                    params.put("alias", mRequest.alias)
                    params.put("id", mRequest.id)
                    params.put("path", mRequest.path)
                    // uuid is sent only when it is neither null nor empty; the other three fields
                    // are always sent.
                    if (!TextUtils.isEmpty(mRequest.uuid)) {
                        params.put("uuid", mRequest.uuid)
                    }
                    this.params(params)

                    isSpliceUrl(true)
                    converter(StringConvert())
                }.adapt().execute()
        } catch (e: Exception) {
            OkLogger.e(e.message)
        }
        // the request failed and was already logged
        if (response == null) return

        val body = response.body()
        if (body != null) {
            try {
                val jsonObject = JSONObject(body)
                jsonObject.getInt("code")
                jsonObject.getString("msg")

            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

}
