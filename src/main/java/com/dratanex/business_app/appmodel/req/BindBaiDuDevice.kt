/*
 * Gson body that sends one access_token, serialized under that same key.
 */
package com.dratanex.business_app.appmodel.req

import com.google.gson.annotations.SerializedName

data class BindBaiDuDevice(
    @SerializedName("access_token") var access_token:String)
