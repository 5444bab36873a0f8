/*
 * Gson body that carries only a task_type value.
 */
package com.dratanex.business_app.appmodel.req

import com.google.gson.annotations.SerializedName

data class BaiDuTaskRetry(
    @SerializedName("task_type") var task_type:Int
)
