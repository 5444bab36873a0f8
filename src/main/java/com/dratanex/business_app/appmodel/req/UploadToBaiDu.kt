/*
 * Upload request carrying a token, a target path, a uuid and a string list; Kotlin types require
 * every field when it is built in code.
 */
package com.dratanex.business_app.appmodel.req

import com.google.gson.annotations.SerializedName

data class UploadToBaiDu (
    @SerializedName("access_token") var access_token: String,
    @SerializedName("baidu_path") var baidu_path: String,
    @SerializedName("uuid") var uuid: String,
    @SerializedName("list") var list: List<String>,
)
