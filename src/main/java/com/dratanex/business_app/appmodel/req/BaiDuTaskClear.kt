/*
 * Gson body with a task_type and an operate code, but no task id.
 */
package com.dratanex.business_app.appmodel.req

import com.google.gson.annotations.SerializedName

data class BaiDuTaskClear(
    @SerializedName("task_type") var task_type:Int,
    @SerializedName("operate") var operate: Int,
)
