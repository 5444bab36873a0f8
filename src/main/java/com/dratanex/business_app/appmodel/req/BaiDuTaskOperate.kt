/*
 * Gson body that applies an operate code to a single task, chosen by task_id within task_type.
 */
package com.dratanex.business_app.appmodel.req

import com.google.gson.annotations.SerializedName

data class BaiDuTaskOperate(
    @SerializedName("task_type") var task_type:Int,
    @SerializedName("operate") var operate: Int,
    @SerializedName("task_id") var task_id:Long
)
