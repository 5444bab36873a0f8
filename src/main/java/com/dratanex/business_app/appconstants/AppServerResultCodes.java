/*
 * Result codes held as plain int constants: 200 and 401 alongside an 8xxx range for account and
 * token-parameter errors, a 99xx range for parameter, token and login-state errors, and 9999 for
 * an unknown error.
 */
package com.dratanex.business_app.appconstants;

/**
 * @Description: 结果Code
 */
public class AppServerResultCodes {
    public static final int SERVER_UNKNOWN_ERR = 9999;
    public static final int SUCCESS = 200;
    public static final int USERNAME_OR_PWD_EMPTY = 8001;//用户名或密码为空
    public static final int PHONE_ALREADY_EXIST = 8003;//手机号码已经存在
    public static final int USERNAME_ALREADY_EXIST = 8004;//用户名已经存在
    /**
     * 8006 is declared before 8005, so the list is not in numeric order; check the existing values
     * before adding a code.
     */
    public static final int GET_ALI_TOKEN_ERROR = 8006;//获取阿里token失败
    public static final int PARAMETER_ACCESS_TOKEN_EMPTY = 8005;//AccessToken为空
    public static final int AUTHORIZATION_FAIL = 401;//授权失败
    public static final int PARAMETER_EMPTY = 9901;//参数为空
    public static final int ACCESSTOKEN_EXPIRED = 9902;//AccessToken已过期
    public static final int REFRESHTOKEN_EXPIRED = 9903;//RefreshToken已过期
    public static final int UNLOGIN = 9904;//用户未登录
    public static final int TOKEN_PLATFORM_MUTEX = 9906;//token与术云互斥状态错误,需要用户重新登录

}
