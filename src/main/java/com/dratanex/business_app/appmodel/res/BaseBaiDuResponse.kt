/*
 * Holds a Baidu API reply whose errno field lands in code, which filterData checks. Only guidInfo
 * and listData are declared nullable.
 */
package com.dratanex.business_app.appmodel.res

import com.google.gson.annotations.SerializedName

data class BaseBaiDuResponse(
    @SerializedName("errno") var code: Int,
    @SerializedName("guid_info") var guidInfo: String?,
    @SerializedName("request_id") var requestId: Long,
    @SerializedName("guid") var guid: Int,
    @SerializedName("list") var listData: List<BaiDuReturnFileInfo>?
)
