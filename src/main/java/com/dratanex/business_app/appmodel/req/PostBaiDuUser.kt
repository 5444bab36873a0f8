/*
 * Carries an access token, its lifetime, its scope and nested user info, which Gson maps from
 * snake_case JSON keys.
 */
package com.dratanex.business_app.appmodel.req

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PostBaiDuUser(
    @SerializedName("access_token") var access_token: String?,
    @SerializedName("expires_in") var expires_in: Long?,
    @SerializedName("scope") var scope: String?,
    @SerializedName("uinfo") var uinfo: PostBaiDuUserInfo?,
) : Serializable
