package com.dratanex.business_app.apprequest;

/**
 * Function: 邮箱验证码请求参数
 */

public class EmailVerificationCodeRequest {
}
