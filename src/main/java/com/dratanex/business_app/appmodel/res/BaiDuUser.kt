/*
 * Holds a token reply that Gson maps from snake_case JSON keys, with the account profile nested
 * under uinfo. Every field is nullable and defaults to null, so a missing key leaves null.
 */
package com.dratanex.business_app.appmodel.res

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BaiDuUser(

    @SerializedName("access_token")
    var accessToken: String? = null,

    @SerializedName("expires_in")
    var expiresIn: Long? = null,

    @SerializedName("refresh_token")
    var refreshToken: String? = null,

    @SerializedName("scope")
    var scope: String? = null,

    @SerializedName("uinfo")
    var userInfo: BaiDuUserInfo? = null,

    @SerializedName("device_id")
    var deviceId: String? = null
) : Serializable
