/*
 * Holds the server endpoint paths the app calls, as string constants in two static nested classes
 * that carry no state or logic. ServerUrls gathers account, login, SMS, device, feedback,
 * update-check and help-center paths, and Token holds a separate refresh path and a key name.
 * Every ServerUrls value and Token.PATH begins with a slash and has no scheme or host, so whatever
 * builds a request has to supply those.
 */
package com.dratanex.business_app.appconstants;

/**
 * @Description: 服务器接口地址
 */
public final class AppServerConstants {
    /**
     * Paths sit under /api/user or /api/system followed by a version segment, which is v1 for all
     * but RESET_PASSWORD and CHECK_SMS, and those two use v2.
     */
    public static final class ServerUrls {
        // 基础
        public static final String CHECK_CLOUD_CONNECTION = "/api/user/v1/msg";//检测连接云
        public static final String UPLOAD_TRACK = "/api/system/v1/track/report"; //追踪上报

        public static final String USER_REGISTER = "/api/user/v1/reg";//注册(用户名密码)
        public static final String USER_REGISTER_PHONE_PASSWORD = "/api/user/v1/reg/phone";//注册(手机号密码)
        /**
         * Holds the same path as USER_REGISTER_PHONE_PASSWORD above. They are separate constants,
         * so editing one leaves the other unchanged.
         */
        public static final String USER_REGISTER_PHONE = "/api/user/v1/reg/phone";//注册(手机号验证码)
        public static final String USER_ACCOUNT_CHECK = "/api/user/v1/check/info";//检测账号是否存在
        /**
         * A v2 path, distinct from USER_RESET_PASSWORD below (/api/user/v1/resetPwd), although
         * both are labelled as password resets.
         */
        public static final String RESET_PASSWORD = "/api/user/v2/user/pwd";//重置密码
        public static final String USER_USERINFO_UPDATE = "/api/user/v1/update/info";//更新用户信息
        public static final String USER_PORTRAIT_UPDATE = "/api/user/v1/head/upload";//上传用户头像
        /**
         * Unlike the other paths it ends with a slash, so a further segment can be joined to it
         * without adding a separator.
         */
        public static final String USER_DOWNLOAD_PORTRAIT = "/api/user/v1/downloadFile/";//获取用户头像
        public static final String USER_LOGOUT = "/api/user/v1/logout";//退出登录
        public static final String USER_QUERY_BIND_DEVICE = "/api/user/v1/bind/device";//查询绑定设备

        public static final String SET_MASTER_LOGIN_DEVICE = "/api/user/v1/client/master"; //主设备登录
        public static final String CLIENT_LOG_OUT = "/api/user/v1/client/logout";//根据id退出登录
        public static final String LOGIN_DEVICE_LIST = "/api/user/v1/client/list";//获取登录设备列表
        public static final String UPLOAD_AND_ATTACHMENT = "/api/user/v1/upload/attachment";//上传意见或建议的图片附件
        public static final String SUMIT_SUGGEST = "/api/system/v1/feedbacks/feedback";//提交意见或建议

        public static final String LOG_OFF = "/api/user/v1/user";//注销账号
        public static final String SCAN_LOGIN_QRCODE = "/api/user/v1/scan/qrCode";//获取二维码
        public static final String SCAN_LOGIN_QRCODE_AUTH = "/api/user/v1/basic/authorize/qrLogin"; //二维码登录
        /**
         * Uses the v2 segment, as RESET_PASSWORD does, while USER_SEND_SMS_AUTH and USER_SEND_SMS
         * stay on v1.
         */
        public static final String CHECK_SMS = "/api/user/v2/check/sms"; //   安全校验：密码修改 -> 安全短信
        public static final String USER_SEND_SMS_AUTH = "/api/user/v1/send/short/sms";  // 发送短信验证码

        // cloud
        public static final String USER_LOGIN = "/api/user/v1/login";//登录
        public static final String USER_LOGIN_BY_SMS = "/api/user/v1/login/byCode";//短信验证码登录
        public static final String USER_GET_USER_DETAIL = "/api/user/v1/detail";//获取用户详细信息
        public static final String USER_REFRESH_TOKEN = "/api/user/v1/token/refresh";//刷新用户token
        public static final String USER_SEND_SMS = "/api/user/v1/sendSms";//具体业务发送验证码
        public static final String USER_EMAIL_VERIFICATION_CODE = "/api/user/v1/send/email/vcode";//邮箱验证码
        public static final String USER_RESET_PASSWORD = "/api/user/v1/resetPwd";//重置用户密码
        public static final String USER_GET_SIGN = "/api/user/v1/login/sign"; //获取签名
        public static final String USER_THIRD_PARTY_LOGIN = "/api/user/v1/login/v3";  //第三方登录
        public static final String USER_THIRD_PARTY_QQ_LOGIN = "/api/user/v1/login/byQQ";  //qq登录
        public static final String USER_GET_THIRD_BIND_LIST = "/api/user/v1/cur/third/lists";//获取第三方绑定列表
        public static final String USER_UNBIND_THIRD = "/api/user/v1/unbind/third/users";
        public static final String USER_SAVE_SECRET_KEY = "/api/user/v1/file/secretKey";
        public static final String USER_FIND_USERNAME_BY_EMAIL = "/api/user/v1/findName/byEmail";

        public static final String USER_THIRD_LOGIN_BIND_PHONE = "/api/user/v1/bind/phone"; // 第三方登录绑定手机号
        public static final String APP_UPDATE_CHECK = "/api/system/v1/softVer/latest"; //app更新检测
        public static final String ROM_UPDATE_CHECK = "/api/system/v1/firmware/latest";//rom更新检测
        public static final String USER_UPDATE_PWD = "/api/user/v1/updatePwd"; //更新密码

        //帮助中心
        public static final String GET_HELP_CATEGORY = "/api/system/v1/pms/category";//获取问题类型
        public static final String GET_HELP_ITEM = "/api/system/v1/pms/list";//获取问题列表
        public static final String GET_QUESTION_DETAIL = "/api/system/v1/pms/detail";//获取问题详情
        public static final String GUESS_YOU_LIKE = "/api/system/v1/recommend/list";//你可能喜欢

        public static final String APP_PULL_NEWEST_AGREEMENT = "/api/system/v1/resource/agreement"; //获取最新版用户协议
    }

    /**
     * PATH has no /api prefix and differs from ServerUrls.USER_REFRESH_TOKEN, so the two refresh
     * paths are not interchangeable. AUTH_MODEL is a bare key name, not a path.
     */
    public static final class Token {
        public static final String PATH = "/v1/account/token/refresh";
        public static final String AUTH_MODEL = "authModel";
    }
}
