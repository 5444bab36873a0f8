/*
 * Pairs a Boolean KResult from an SMS request with an optional error message.
 */
package com.dratanex.nas.ui.activity.login

import com.dratanex.common.ext.KResult

data class SmsResult(val result: KResult<Boolean>, val errorMessage: String? = null)
