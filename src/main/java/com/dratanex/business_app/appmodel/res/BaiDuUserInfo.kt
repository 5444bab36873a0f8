/*
 * Holds the account profile found under the uinfo key of a BaiDuUser reply; the JSON key uk is
 * read into userId, and absent keys stay null.
 */
package com.dratanex.business_app.appmodel.res

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BaiDuUserInfo(
    @SerializedName("baidu_name")
    var baiDuName: String? = null,

    @SerializedName("netdisk_name")
    var netDiskName: String? = null,

    @SerializedName("avatar_url")
    var avatarUrl: String? = null,

    @SerializedName("vip_type")
    var vipType: Int? = null,

    @SerializedName("uk")
    var userId: Long? = null
) : Serializable
