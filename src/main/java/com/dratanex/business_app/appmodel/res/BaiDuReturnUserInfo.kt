package com.dratanex.business_app.appmodel.res

import com.google.gson.annotations.SerializedName

/**
 * The drive account (GET nas?method=uinfo); errno 0 is success.
 */
data class BaiDuReturnUserInfo(
    @SerializedName("errno") var errNo: Int,
    @SerializedName("baidu_name") var baiDuName: String?,
    @SerializedName("netdisk_name") var netDiskName: String?,
    @SerializedName("avatar_url") var avatarUrl: String?,
    @SerializedName("vip_type") var vipType: Int?,
    @SerializedName("uk") var userId: Long?
)
