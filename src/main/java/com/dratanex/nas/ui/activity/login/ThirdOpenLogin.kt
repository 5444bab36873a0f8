/*
 * Holds an open ID together with the login type string it belongs to.
 */
package com.dratanex.nas.ui.activity.login

data class ThirdOpenLogin(val openId: String, val loginType: String)
