/*
 * Gson request that joins an access token, a target nas_path and a uuid to the list of
 * DownloadBaiDuBean entries.
 */
package com.dratanex.business_app.appmodel.req

import com.google.gson.annotations.SerializedName

data class DownloadFromBaiDu(
    @SerializedName("access_token") var access_token: String,
    @SerializedName("nas_path") var nas_path: String,
    @SerializedName("uuid") var uuid: String,
    @SerializedName("list") var list: List<DownloadBaiDuBean>
)
