/*
 * Gson entry for one cloud-drive item to download: its path, file name, isdir flag, numeric fs_id
 * and thumb string.
 */
package com.dratanex.business_app.appmodel.req

import com.google.gson.annotations.SerializedName

data  class DownloadBaiDuBean(
    @SerializedName("baidu_path") var baidu_path: String,
    @SerializedName("filename") var filename: String,
    @SerializedName("isdir") var isdir: Int,
    @SerializedName("fs_id") var fs_id:Long,
    @SerializedName("thumb") var thumb:String
)
