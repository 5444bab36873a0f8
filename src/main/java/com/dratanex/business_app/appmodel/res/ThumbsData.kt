/*
 * Holds three nullable URL strings mapped from the JSON keys url1, url2 and url3.
 */
package com.dratanex.business_app.appmodel.res

import com.google.gson.annotations.SerializedName

data class ThumbsData(
    @SerializedName("url3")
    var url3:String?,
    @SerializedName("url2")
    var url2:String?,
    @SerializedName("url1")
    var url1:String?
)
