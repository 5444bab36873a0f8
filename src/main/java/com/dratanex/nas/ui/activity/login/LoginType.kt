package com.dratanex.nas.ui.activity.login

/**
 * index follows declaration order, 0 to 4.
 */
enum class LoginType(val index: Int) {
    ACCOUNT(0),//账号登录
    SMS_CODE(1),//验证码登录
    WEIXIN(2),//微信登录
    QQ(3),//QQ登录
    ALI(4),//阿里登录
}
