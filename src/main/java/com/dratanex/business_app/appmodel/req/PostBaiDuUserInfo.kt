/*
 * Nested user profile inside PostBaiDuUser, also Serializable so the outer object serializes
 * whole; every field is nullable, so absent keys stay null.
 */
package com.dratanex.business_app.appmodel.req

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PostBaiDuUserInfo(
    @SerializedName("baidu_name") var baidu_name: String?,
    @SerializedName("netdisk_name") var netdisk_name: String?,
    @SerializedName("avatar_url") var avatar_url: String?,
    @SerializedName("vip_type") var vip_type: Int?,
    @SerializedName("uk") var uk: Long?
): Serializable
