/*
 * Holds the value of the last_user JSON key, which may be null.
 */
package com.dratanex.business_app.appmodel.res

import com.google.gson.annotations.SerializedName

data class LastUser(
    @SerializedName("last_user")
    var lastUser: String?
)
