/*
 * Holds the result of creating a file; the SerializedName values, not the differing property
 * names, decide which JSON key fills each field.
 */
package com.dratanex.business_app.appmodel.res

import com.google.gson.annotations.SerializedName

data class BaiDuReturnCreateFile(
    @SerializedName("errno") var errNo: Int,
    @SerializedName("fs_id") var fileId: Long,
    @SerializedName("md5") var md5: String?,
    @SerializedName("server_filename") var serverFileName: String?,
    @SerializedName("category") var avatarUrl: Int,
    @SerializedName("path") var path: String,
    @SerializedName("size") var size: Long?,
    @SerializedName("ctime") var createTime: Long,
    @SerializedName("mtime") var modifyTime: Long,
    @SerializedName("isdir") var isDir: Int,
    @SerializedName("name") var name: String,
)
