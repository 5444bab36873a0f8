/*
 * Carries one login attempt's type, outcome and optional message to LoginActivity's observer.
 */
package com.dratanex.nas.ui.activity.login

import com.dratanex.business_app.appmodel.LoggedInfo
import com.dratanex.common.ext.KResult

data class LoginResult(
    val loginType: LoginType,
    val result: KResult<LoggedInfo>, val errorMessage: String? = null) {
}
